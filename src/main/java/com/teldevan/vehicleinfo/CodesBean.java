/*
 * Holds one record of five strings (code, name, rtoAdd, rtoPin, phone), filled by the
 * five-argument constructor or the setters, and orders records by the number formed from the
 * digits in their codes, so Collections.sort can arrange a list of them.
 */
package com.teldevan.vehicleinfo;

public class CodesBean implements Comparable<CodesBean> {
    private String rtoCode;
    private String rtoName;
    private String rtoAdd;
    private String rtoPin;
    private String rtoPhone;

    public CodesBean() {
    }

    public CodesBean(String rtoCode, String rtoName, String rtoAdd,
                     String rtoPin,String rtoPhone) {
        this.rtoCode = rtoCode;
        this.rtoName = rtoName;
        this.rtoAdd = rtoAdd;
        this.rtoPin= rtoPin;
        this.rtoPhone = rtoPhone;

    }

    public String getRtoCode() {
        return rtoCode;
    }

    public void setRtoCode(String rtoCode) {
        this.rtoCode = rtoCode;
    }

    public String getRtoName() {
        return rtoName;
    }

    public void setRtoName(String rtoName) {
        this.rtoName = rtoName;
    }

    public String getRtoAdd() {
        return rtoAdd;
    }

    public void setRtoAdd(String rtoAdd) {
        this.rtoAdd = rtoAdd;
    }

    public String getRtoPin() {
        return rtoPin;
    }

    public void setRtoPin(String rtoPin) {
        this.rtoPin = rtoPin;
    }

    public String getRtoPhone() {
        return rtoPhone;
    }

    public void setRtoPhone(String rtoPhone) {
        this.rtoPhone = rtoPhone;
    }

    @Override
    public int compareTo(CodesBean o) {
        String otherCode = o.getRtoCode();
        String thisCode = this.getRtoCode();
        String otherDigits = "";
        String thisDigits = "";

        for (int i = 0; i < otherCode.length(); i++)
        {
            if (Character.isDigit(otherCode.charAt(i)))
            {
                otherDigits += otherCode.charAt(i);
            }

        }
        for (int i = 0; i < thisCode.length(); i++)
        {
            if (Character.isDigit(thisCode.charAt(i)))
            {
                thisDigits += thisCode.charAt(i);
            }

        }

        if (otherDigits.equals("") || thisDigits.equals("")) {
            return 0;
        }
        return Integer.parseInt(thisDigits) - Integer.parseInt(otherDigits);

    }
}
