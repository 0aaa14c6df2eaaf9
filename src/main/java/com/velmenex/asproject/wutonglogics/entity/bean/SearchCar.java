/*
 * Describes one vehicle found by a search, together with its owner and contact data, as string
 * fields. Gson fills it from JSON keys that mostly differ from the Java field names. Parcelable
 * support lets the object travel inside an Intent or Bundle. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel stores values by
 * position, not by name.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchCar implements Parcelable {
    /**
     * Field names here differ from the JSON keys, for example plateNumber reads carNumber and
     * imgPath reads carPic. A change to the server key belongs in the annotation only, while
     * renaming the Java field needs no annotation change.
     */
    @SerializedName("carNumber")
    private String plateNumber;
    @SerializedName("carType")
    private String carType;
    @SerializedName("carLength")
    private String carLength;
    @SerializedName("carLoad")
    private String carLoad;
    @SerializedName("carPic")
    private String imgPath;
    /**
     * Gson fills this field only when the JSON key is exactly carContect as written here.
     */
    @SerializedName("carContect")
    private String accessoryContacts;
    @SerializedName("vyear")
    private String wuXinTongDuration;
    @SerializedName("vip")
    private String wuXinTongState;
    @SerializedName("shimingstate")
    private String realNameAuthentication;
    @SerializedName("carOfenStation")
    private String residentArea;
    @SerializedName("carOfenRunLine")
    private String inCommonUseLine;
    @SerializedName("carPhone")
    private String accessoryContactsPhone;
    /**
     * ownerName, codeName, carId and ownerId are all mapped from keys with unrelated names
     * (carPublisher, carIdentify, cheid, custId). Searching the code by JSON key will not find the
     * getters.
     */
    @SerializedName("carPublisher")
    private String ownerName;
    @SerializedName("carOwnerPhone")
    private String ownerPhone;
    @SerializedName("carIdentify")
    private String codeName;
    @SerializedName("cheid")
    private String carId;
    @SerializedName("custId")
    private String ownerId;
    @SerializedName("custKind")
    private String custKind;

    /**
     * Android calls CREATOR to rebuild instances on the receiving side. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<SearchCar> CREATOR = new Creator<SearchCar>() {
        @Override
        public SearchCar createFromParcel(Parcel in) {
            return new SearchCar(in);
        }

        @Override
        public SearchCar[] newArray(int size) {
            return new SearchCar[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; all the fields are strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.plateNumber);
        dest.writeString(this.carType);
        dest.writeString(this.carLength);
        dest.writeString(this.carLoad);
        dest.writeString(this.imgPath);
        dest.writeString(this.accessoryContacts);
        dest.writeString(this.wuXinTongDuration);
        dest.writeString(this.wuXinTongState);
        dest.writeString(this.realNameAuthentication);
        dest.writeString(this.residentArea);
        dest.writeString(this.inCommonUseLine);
        dest.writeString(this.accessoryContactsPhone);
        dest.writeString(this.ownerName);
        dest.writeString(this.ownerPhone);
        dest.writeString(this.codeName);
        dest.writeString(this.carId);
        dest.writeString(this.ownerId);
        dest.writeString(this.custKind);
    }

    /**
     * A no-arg constructor for Gson and for callers that fill the fields through setters; all
     * fields start as null.
     */
    public SearchCar() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; this order is the only
     * link between the two methods.
     */
    public SearchCar(Parcel in) {
        this.plateNumber = in.readString();
        this.carType = in.readString();
        this.carLength = in.readString();
        this.carLoad = in.readString();
        this.imgPath = in.readString();
        this.accessoryContacts = in.readString();
        this.wuXinTongDuration = in.readString();
        this.wuXinTongState = in.readString();
        this.realNameAuthentication = in.readString();
        this.residentArea = in.readString();
        this.inCommonUseLine = in.readString();
        this.accessoryContactsPhone = in.readString();
        this.ownerName = in.readString();
        this.ownerPhone = in.readString();
        this.codeName = in.readString();
        this.carId = in.readString();
        this.ownerId = in.readString();
        this.custKind = in.readString();
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarLoad() {
        return carLoad;
    }

    public void setCarLoad(String carLoad) {
        this.carLoad = carLoad;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getAccessoryContacts() {
        return accessoryContacts;
    }

    public void setAccessoryContacts(String accessoryContacts) {
        this.accessoryContacts = accessoryContacts;
    }

    public String getWuXinTongDuration() {
        return wuXinTongDuration;
    }

    public void setWuXinTongDuration(String wuXinTongDuration) {
        this.wuXinTongDuration = wuXinTongDuration;
    }

    public String getWuXinTongState() {
        return wuXinTongState;
    }

    public void setWuXinTongState(String wuXinTongState) {
        this.wuXinTongState = wuXinTongState;
    }

    public String getRealNameAuthentication() {
        return realNameAuthentication;
    }

    public void setRealNameAuthentication(String realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }

    public String getResidentArea() {
        return residentArea;
    }

    public void setResidentArea(String residentArea) {
        this.residentArea = residentArea;
    }

    public String getInCommonUseLine() {
        return inCommonUseLine;
    }

    public void setInCommonUseLine(String inCommonUseLine) {
        this.inCommonUseLine = inCommonUseLine;
    }

    public String getAccessoryContactsPhone() {
        return accessoryContactsPhone;
    }

    public void setAccessoryContactsPhone(String accessoryContactsPhone) {
        this.accessoryContactsPhone = accessoryContactsPhone;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCustKind() {
        return custKind;
    }

    public void setCustKind(String custKind) {
        this.custKind = custKind;
    }

}
