/*
 * Holds four strings for one color: the color and model ids, a display name, and a code string.
 * Nothing is validated, and after the no-argument constructor every field is null until its setter
 * is called.
 */
package com.teldevan.vehicleinfo;

public class ColorsBean {
    private String color_id;
    private String model_id;
    private String name_color;
    /**
     * ColorsAdapter removes "background-color:" and ";" from this value and tints the row only
     * when exactly seven characters remain.
     */
    private String code_color;

    public ColorsBean() {
    }

    /**
     * Arguments are taken in field order: color id, model id, name, code.
     */
    public ColorsBean(String color_id,String model_id,String name_color,String code_color) {
        this.color_id = color_id;
        this.model_id = model_id;
        this.name_color = name_color;
        this.code_color = code_color;
    }

    public String getColor_id() {
        return color_id;
    }

    public void setColor_id(String color_id) {
        this.color_id = color_id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getName_color() {
        return name_color;
    }

    public void setName_color(String name_color) {
        this.name_color = name_color;
    }

    public String getCode_color() {
        return code_color;
    }

    public void setCode_color(String code_color) {
        this.code_color = code_color;
    }
}
