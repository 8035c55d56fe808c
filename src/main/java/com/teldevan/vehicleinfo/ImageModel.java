package com.teldevan.vehicleinfo;

/**
 * One slide of the main screen's promo slider: the page it opens and the image it shows.
 */
public class ImageModel {
    private String link;
    private String icon;

    public ImageModel(String link, String icon) {
        this.link = link;
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public String getIcon() {
        return icon;
    }
}
