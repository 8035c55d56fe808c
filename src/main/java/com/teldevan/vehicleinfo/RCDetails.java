package com.teldevan.vehicleinfo;

/**
 * One RC record as the parsers fill it (NexJSONParser, JSONParser). status is set once a reply
 * carried details.
 */
public class RCDetails {
    private boolean status;
    private String regNo;
    private String regDate;
    private String ownerSr;
    private String ownerName;
    private String fatherName;
    private String presentAddr;
    private String permanentAddr;
    private String vehicleClassDesc;
    private String vehicleClass;
    private String chasisNo;
    private String engineNo;
    private String makerDesc;
    private String makerModel;
    private String bodyTypeDesc;
    private String fuelType;
    private String color;
    private String normsDesc;
    private String fitUpTo;
    private String taxUpTo;
    private String permitNo;
    private String permitUpTo;
    private String financer;
    private String insuranceCompany;
    private String insurancePolicyNo;
    private String insuranceUpto;
    private String manufecturingMonth;
    private String unladenWeight;
    private String ladenWeight;
    private String noOfCylender;
    private String cublicCap;
    private String seatingCap;
    private String sleeperCap;
    private String standingCap;
    private String wheelbase;
    private String registeredAt;
    private String statusAsOn;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setOwnerSr(String ownerSr) {
        this.ownerSr = ownerSr;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setPresentAddr(String presentAddr) {
        this.presentAddr = presentAddr;
    }

    public void setPermanentAddr(String permanentAddr) {
        this.permanentAddr = permanentAddr;
    }

    public void setVehicleClassDesc(String vehicleClassDesc) {
        this.vehicleClassDesc = vehicleClassDesc;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public String getChasisNo() {
        return chasisNo;
    }

    public void setChasisNo(String chasisNo) {
        this.chasisNo = chasisNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setMakerDesc(String makerDesc) {
        this.makerDesc = makerDesc;
    }

    public String getMakerModel() {
        return makerModel;
    }

    public void setMakerModel(String makerModel) {
        this.makerModel = makerModel;
    }

    public void setBodyTypeDesc(String bodyTypeDesc) {
        this.bodyTypeDesc = bodyTypeDesc;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setNormsDesc(String normsDesc) {
        this.normsDesc = normsDesc;
    }

    public void setFitUpTo(String fitUpTo) {
        this.fitUpTo = fitUpTo;
    }

    public void setTaxUpTo(String taxUpTo) {
        this.taxUpTo = taxUpTo;
    }

    public void setPermitNo(String permitNo) {
        this.permitNo = permitNo;
    }

    public void setPermitUpTo(String permitUpTo) {
        this.permitUpTo = permitUpTo;
    }

    public String getFinancer() {
        return financer;
    }

    public void setFinancer(String financer) {
        this.financer = financer;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public void setInsurancePolicyNo(String insurancePolicyNo) {
        this.insurancePolicyNo = insurancePolicyNo;
    }

    public String getInsuranceUpto() {
        return insuranceUpto;
    }

    public void setInsuranceUpto(String insuranceUpto) {
        this.insuranceUpto = insuranceUpto;
    }

    public void setManufecturingMonth(String manufecturingMonth) {
        this.manufecturingMonth = manufecturingMonth;
    }

    public void setUnladenWeight(String unladenWeight) {
        this.unladenWeight = unladenWeight;
    }

    public void setLadenWeight(String ladenWeight) {
        this.ladenWeight = ladenWeight;
    }

    public void setNoOfCylender(String noOfCylender) {
        this.noOfCylender = noOfCylender;
    }

    public void setCublicCap(String cublicCap) {
        this.cublicCap = cublicCap;
    }

    public void setSeatingCap(String seatingCap) {
        this.seatingCap = seatingCap;
    }

    public void setSleeperCap(String sleeperCap) {
        this.sleeperCap = sleeperCap;
    }

    public void setStandingCap(String standingCap) {
        this.standingCap = standingCap;
    }

    public void setWheelbase(String wheelbase) {
        this.wheelbase = wheelbase;
    }

    public String getRegisteredAt() {
        return registeredAt;
    }

    public void setRegisteredAt(String registeredAt) {
        this.registeredAt = registeredAt;
    }

    public void setStatusAsOn(String statusAsOn) {
        this.statusAsOn = statusAsOn;
    }
}
