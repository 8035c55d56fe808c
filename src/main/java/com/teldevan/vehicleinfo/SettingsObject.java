/*
 * Carries one saved vehicle record as private values that are fixed by the single constructor and
 * only read back afterwards. There are no setters, so changing a record means building a new
 * object. Nothing is checked on the way in, so any String may be null or empty exactly as the
 * caller passed it.
 */
package com.teldevan.vehicleinfo;

/**
 * One stored vehicle record (recent search or favourite) as the lists show it. position is the
 * entry's place in the list it was read for.
 */
public class SettingsObject {
    private String reg_no;
    private String reg_at;
    private String owner_name;
    private String reg_date;
    private String maker_model;
    private String vehicle_class;
    private String fuel_type;
    private String chasi_no;
    private String engine_no;
    /**
     * The one primitive field, so unlike the Strings it can never be null; it is the tenth
     * constructor argument.
     */
    private int position;
    private String owner_status;
    private String financier_status;
    private String fitness_upto;
    private String tax_upto;
    private String status;
    private String body_type;
    private String color;
    private String seatcapacity;
    private String cylindercapacity;
    private String wheelbase;
    private String unload;
    private String insurence;

    /**
     * Takes all twenty-two values in declaration order. Since almost all of them are Strings, two
     * swapped neighbours still compile, so callers must match this exact order. For example,
     * position goes between engine_no and owner_status, and insurence is last.
     */
    public SettingsObject(String reg_no, String reg_at, String owner_name, String reg_date, String maker_model, String vehicle_class, String fuel_type, String chasi_no, String engine_no, int position, String owner_status, String financier_status, String fitness_upto, String tax_upto, String status, String body_type, String color, String seatcapacity, String cylindercapacity, String wheelbase, String unload, String insurence) {
        this.reg_no = reg_no;
        this.reg_at = reg_at;
        this.owner_name = owner_name;
        this.reg_date = reg_date;
        this.maker_model = maker_model;
        this.vehicle_class = vehicle_class;
        this.fuel_type = fuel_type;
        this.chasi_no = chasi_no;
        this.engine_no = engine_no;
        this.position = position;
        this.owner_status = owner_status;
        this.financier_status = financier_status;
        this.fitness_upto = fitness_upto;
        this.tax_upto = tax_upto;
        this.status = status;
        this.body_type = body_type;
        this.color = color;
        this.seatcapacity = seatcapacity;
        this.cylindercapacity = cylindercapacity;
        this.wheelbase = wheelbase;
        this.unload = unload;
        this.insurence = insurence;
    }

    /**
     * Each getter hands back the stored value unchanged, null included, so code that displays a
     * record must cope with missing values itself.
     */
    public String getReg_no() {
        return reg_no;
    }

    public String getReg_at() {
        return reg_at;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getReg_date() {
        return reg_date;
    }

    public String getMaker_model() {
        return maker_model;
    }

    public String getVehicle_class() {
        return vehicle_class;
    }

    public String getFuel_type() {
        return fuel_type;
    }

    public String getChasi_no() {
        return chasi_no;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public String getOwner_status() {
        return owner_status;
    }

    public String getFinancier_status() {
        return financier_status;
    }

    public String getFitness_upto() {
        return fitness_upto;
    }

    public String getTax_upto() {
        return tax_upto;
    }

    public String getStatus() {
        return status;
    }

    public String getBody_type() {
        return body_type;
    }

    public String getColor() {
        return color;
    }

    public String getSeatcapacity() {
        return seatcapacity;
    }

    public String getCylindercapacity() {
        return cylindercapacity;
    }

    public String getWheelbase() {
        return wheelbase;
    }

    public String getUnload() {
        return unload;
    }

    public String getInsurence() {
        return insurence;
    }
}
