/*
 * Gson binds same-named JSON keys to three public location strings and an int id; the id stays 0
 * when its key is absent.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable{
    @SerializedName("pro") public String pro; // 省
    @SerializedName("city") public String city; // 市
    @SerializedName("area") public String area;
    @SerializedName("id") public int id;
}
