package com.teldevan.vehicleinfo.billing;

/**
 * Prices of the two subscriptions as the store formats them (currency included). Null until
 * SubcriptionServices has had an answer from the store for that subscription.
 */
public class ProductPrice {
    private static ProductPrice productPrice;
    private String weekprice;
    private String yearprice;

    public static ProductPrice getProductPrice() {
        return productPrice;
    }

    /** Keeps the price of a subscription by its billing period: "P1W" weekly, "P1Y" yearly. */
    static void setPrice(String subscriptionPeriod, String price) {
        if (productPrice == null) {
            productPrice = new ProductPrice();
        }
        if ("P1W".equals(subscriptionPeriod)) {
            productPrice.weekprice = price;
        } else if ("P1Y".equals(subscriptionPeriod)) {
            productPrice.yearprice = price;
        }
    }

    public String getWeekprice() {
        return weekprice;
    }

    public String getYearprice() {
        return yearprice;
    }
}
