/*
 * Holds one vehicle's registration number, maker, owner name and vehicle class as plain mutable
 * properties with no checks or defaults. A reader fills it through the setters and a display reads
 * it back through the getters, so any field that is never set stays null.
 */
package com.teldevan.vehicleinfo;

/**
 * The RC status that XmlPullParserHandler reads from the status reply; RC.setRCDetails shows its
 * four fields.
 */
public class RCStatus {
    private String regNo;
    private String maker;
    private String ownerName;
    private String vehicleClass;

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getMaker() {
        return maker;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }
}
