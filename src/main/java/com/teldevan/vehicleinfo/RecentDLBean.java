/*
 * Plain holder for the twelve string fields of one recent driving licence record. RecentDl fills
 * it from stored JSON through the full constructor, and RecentDLAdapter reads it back through the
 * getters to rebuild that JSON for DLSpecifics. Every field is a String, and nothing here checks
 * or converts its value.
 */
package com.teldevan.vehicleinfo;

public class RecentDLBean {
    /**
     * Read from and written back under the JSON key "dl_no"; each of the other fields uses its own
     * name as its key.
     */
    private String dl_number; 
    private String dl_tranact_at;
    private String dl_name;
    private String dl_date;
    private String dl_nontrans;
    private String dl_nontrans_to;
    private String dl_trans_from;
    private String dl_trans_to; 
    private String dl_hazor;
    private String dl_hill;
    private String dl_cov;
    private String dl_status;

    /**
     * Leaves all twelve fields null until the setters are called; a record built this way yields
     * JSON with no keys, because put drops null values.
     */
    public RecentDLBean(){

    }

    /**
     * Arguments are assigned by position, so callers must keep this exact order; RecentDl passes
     * the JSON values in this order, and swapping two would silently put values in the wrong
     * fields.
     */
    RecentDLBean(String dl_number, String dl_tranact_at, String dl_name, String dl_date, String dl_nontrans, String dl_nontrans_to, String dl_trans_from, String dl_trans_to, String dl_hazor, String dl_hill, String dl_cov, String dl_status){
        this.dl_number=dl_number;
        this.dl_tranact_at=dl_tranact_at;
        this.dl_name=dl_name;
        this.dl_date=dl_date;
        this.dl_nontrans=dl_nontrans;
        this.dl_nontrans_to=dl_nontrans_to;
        this.dl_trans_from=dl_trans_from;
        this.dl_trans_to=dl_trans_to;
        this.dl_hazor=dl_hazor;
        this.dl_hill=dl_hill;
        this.dl_cov=dl_cov;
        this.dl_status=dl_status;
    }

    /**
     * The getters return the stored strings and the setters replace one field each. Nothing is
     * validated, so any field may be null or empty and is shown or sent on as given.
     */
    public String getDl_number() {
        return dl_number;
    }

    public void setDl_number(String dl_number) {
        this.dl_number = dl_number;
    }

    public String getDl_tranact_at() {
        return dl_tranact_at;
    }

    public void setDl_tranact_at(String dl_tranact_at) {
        this.dl_tranact_at = dl_tranact_at;
    }

    public String getDl_name() {
        return dl_name;
    }

    public void setDl_name(String dl_name) {
        this.dl_name = dl_name;
    }

    public String getDl_date() {
        return dl_date;
    }

    public void setDl_date(String dl_date) {
        this.dl_date = dl_date;
    }

    public String getDl_nontrans() {
        return dl_nontrans;
    }

    public void setDl_nontrans(String dl_nontrans) {
        this.dl_nontrans = dl_nontrans;
    }

    public String getDl_nontrans_to() {
        return dl_nontrans_to;
    }

    public void setDl_nontrans_to(String dl_nontrans_to) {
        this.dl_nontrans_to = dl_nontrans_to;
    }

    public String getDl_trans_from() {
        return dl_trans_from;
    }

    public void setDl_trans_from(String dl_trans_from) {
        this.dl_trans_from = dl_trans_from;
    }

    public String getDl_trans_to() {
        return dl_trans_to;
    }

    public void setDl_trans_to(String dl_trans_to) {
        this.dl_trans_to = dl_trans_to;
    }

    public String getDl_hazor() {
        return dl_hazor;
    }

    public void setDl_hazor(String dl_hazor) {
        this.dl_hazor = dl_hazor;
    }

    public String getDl_hill() {
        return dl_hill;
    }

    public void setDl_hill(String dl_hill) {
        this.dl_hill = dl_hill;
    }

    public String getDl_cov() {
        return dl_cov;
    }

    public void setDl_cov(String dl_cov) {
        this.dl_cov = dl_cov;
    }

    public String getDl_status() {
        return dl_status;
    }

    public void setDl_status(String dl_status) {
        this.dl_status = dl_status;
    }
}
