/*
 * Holds a city's name with its petrol and diesel prices as strings; the no-argument constructor
 * with setters fills it field by field, the three-argument one fills it at once.
 */
package com.teldevan.vehicleinfo;

public class PriceFuelBean {

    private String city_name;
    /**
     * Prices are kept as text, so any number format is whatever the source supplied.
     */
    private String petrol_price;
    private String diesel_price;

    public PriceFuelBean() {
    }

    public PriceFuelBean(String city_name, String petrol_price, String diesel_price) {
        this.city_name = city_name;
        this.petrol_price = petrol_price;
        this.diesel_price = diesel_price;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getPetrol_price() {
        return petrol_price;
    }

    public void setPetrol_price(String petrol_price) {
        this.petrol_price = petrol_price;
    }

    public String getDiesel_price() {
        return diesel_price;
    }

    public void setDiesel_price(String diesel_price) {
        this.diesel_price = diesel_price;
    }
}
