/*
 * Holds one document lookup: a flag for whether it is an RC, its number, an update time kept as
 * text, and an RCDetails object. Each field is read and written only through its plain getter and
 * setter, with no checks, and each starts as false or null.
 */
package com.teldevan.vehicleinfo;

public class DocumentDetails {
    private boolean isRC;
    private String documentNo;
    private String updateTime;
    private RCDetails rcDetails;

    public boolean isRC() {
        return isRC;
    }

    public void setRC(boolean RC) {
        isRC = RC;
    }


    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public RCDetails getRcDetails() {
        return rcDetails;
    }

    public void setRcDetails(RCDetails rcDetails) {
        this.rcDetails = rcDetails;
    }
}
