/*
 * A Parcelable record of three strings: Gson maps it from JSON through the SerializedName keys,
 * and Android passes it between components through a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HuoDan implements Parcelable {
    @SerializedName("state")
    private String state;
    @SerializedName("time")
    private String time;
    /**
     * The JSON key is "context" but the field is content; the accessors use the key's name,
     * getContext and setContext.
     */
    @SerializedName("context")
    private String content;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return content;
    }

    public void setContext(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order state, time, content must match the reads in HuoDan(Parcel); swapping either
        // side exchanges the values.
        dest.writeString(state);
        dest.writeString(time);
        dest.writeString(content);
    }

    public HuoDan(Parcel in) {
        this.state = in.readString();
        this.time = in.readString();
        this.content = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that no special objects, such as file descriptors, are in the
        // parcel.
        return 0;
    }


    /**
     * Android looks up this field by the exact name CREATOR when rebuilding HuoDan objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<HuoDan> CREATOR = new Creator<HuoDan>() {
        @Override
        public HuoDan createFromParcel(Parcel source) {
            return new HuoDan(source);
        }

        @Override
        public HuoDan[] newArray(int size) {
            return new HuoDan[size];
        }
    };

    @Override
    public String toString() {
        return "HuoDan{" +
                "state='" + state + '\'' +
                ", time='" + time + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
