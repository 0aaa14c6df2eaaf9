/*
 * Holds one image's id, path, label, name and high-resolution path. Gson's @SerializedName maps
 * each field to its JSON key, and the class is a Parcelable so it can pass between Android
 * components. The Parcel constructor reads the five strings in exactly the order writeToParcel
 * writes them, and CREATOR calls that constructor. Any field added or moved must change both
 * methods together.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageShowInfo implements Parcelable {


    /**
     * Leaves every field null until a setter or a mapper fills it.
     */
    public ImageShowInfo() {
    }

    /**
     * 图片的id
     */
    @SerializedName("id")
    private String id;

    /**
     * 图片的URL
     */
    @SerializedName("imgPath")
    private String imgPath;

    /**
     * 图片的标签
     */
    @SerializedName("imgType")
    private String imgType;
    /**
     * 图片的名称
     */
    @SerializedName("imgName")
    private String imgName;


    /**
     * 高清图片的URL
     */
    @SerializedName("largeImgPath")
    private String largeImgPath;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    /**
     * Also overwrites largeImgPath with the same value, so after this call both path getters
     * return one path. There is no separate setter for largeImgPath.
     */
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
        this.largeImgPath = imgPath;
    }

    public String getLargeImgPath() {
        return largeImgPath;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.imgPath);
        dest.writeString(this.imgType);
        dest.writeString(this.imgName);
        dest.writeString(this.largeImgPath);
    }

    /**
     * Field order here must mirror writeToParcel. Parcel strings are read back by position, not by
     * name, so a mismatch would silently shift values into the wrong fields.
     */
    public ImageShowInfo(Parcel in) {
        this.id = in.readString();
        this.imgPath = in.readString();
        this.imgType = in.readString();
        this.imgName = in.readString();
        this.largeImgPath = in.readString();
    }

    public static final Parcelable.Creator<ImageShowInfo> CREATOR = new Parcelable.Creator<ImageShowInfo>() {
        @Override
        public ImageShowInfo createFromParcel(Parcel source) {
            return new ImageShowInfo(source);
        }

        @Override
        public ImageShowInfo[] newArray(int size) {
            return new ImageShowInfo[size];
        }
    };

    /**
     * Returns 0 because only strings, and no file descriptors, are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
