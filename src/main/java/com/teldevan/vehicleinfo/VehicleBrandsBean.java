package com.teldevan.vehicleinfo;

/**
 * One brand from the brands list. type is the brand type it was fetched for: "1" cars, "2" bikes,
 * "3" scooty.
 */
public class VehicleBrandsBean {
    private String brand_name;
    private String brand_id;
    private String brand_image;
    private String brand_type;

    /**
     * Arguments follow field order: name, id, image URL, type.
     */
    public VehicleBrandsBean(String brand_name, String brand_id, String brand_image, String brand_type) {
        this.brand_name = brand_name;
        this.brand_id = brand_id;
        this.brand_image = brand_image;
        this.brand_type = brand_type;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_image() {
        return brand_image;
    }

    public String getBrand_type() {
        return brand_type;
    }
}
