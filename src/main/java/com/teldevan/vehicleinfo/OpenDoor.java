/*
 * Holds two strings, a news list and fuel data, in one eagerly created shared instance that
 * screens set and read through getInstance. The news list starts as an empty string, while the
 * fuel data stays null until set.
 */
package com.teldevan.vehicleinfo;

public class OpenDoor {

    private static final OpenDoor instance = new OpenDoor();

    private String newsList = "";
    private String fuelDataOpen;
    public static OpenDoor getInstance()
    {
        return instance;
    }

    private OpenDoor(){}

    public String getNewsList() {
        return newsList;
    }

    public void setNewsList(String newsList) {
        this.newsList = newsList;
    }

    public String getFuelDataOpen() {
        return fuelDataOpen;
    }

    public void setFuelDataOpen(String fuelDataOpen) {
        this.fuelDataOpen = fuelDataOpen;
    }
}
