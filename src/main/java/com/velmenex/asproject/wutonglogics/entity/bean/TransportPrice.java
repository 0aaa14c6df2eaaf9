/*
 * Carries one freight price entry as three strings, the weight and the price before and after
 * award, and lets it cross Android component boundaries as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel work as a pair: the writer puts weight, price and priceAgree in that
 * order, and the reader takes them back in the same order.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 运输进度中：制定价格中的运费信息
 */

public class TransportPrice implements Parcelable {
    @SerializedName("weight")
    private String weight;   //重量

    @SerializedName("price")
    private String price;    //未定标价格

    @SerializedName("priceAgree")
    private String priceAgree;    //定标后价格

    public String getPriceAgree() {
        return priceAgree;
    }

    public void setPriceAgree(String priceAgree) {
        this.priceAgree = priceAgree;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added later must be written and read at the same position in both methods, or
        // the values shift into the wrong fields.
        dest.writeString(this.weight);
        dest.writeString(this.price);
        dest.writeString(this.priceAgree);
    }

    public static final Creator<TransportPrice> CREATOR = new Creator<TransportPrice>() {
        @Override
        public TransportPrice createFromParcel(Parcel source) {
            TransportPrice transportPrice = new TransportPrice();
            transportPrice.weight = source.readString();
            transportPrice.price = source.readString();
            transportPrice.priceAgree = source.readString();
            return transportPrice;
        }

        @Override
        public TransportPrice[] newArray(int size) {
            return new TransportPrice[size];
        }
    };
}
