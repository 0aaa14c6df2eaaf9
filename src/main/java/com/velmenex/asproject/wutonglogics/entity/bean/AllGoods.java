/*
 * Describes one goods item as eleven string values, each bound by Gson to a JSON key spelled
 * exactly like its capitalised field, with a getter and setter for each. The class is
 * Serializable, so an instance can travel whole through Java serialization, for example inside the
 * list that AllGoodsParam holds.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllGoods implements Serializable{
    /**
     * Every value is a String, the size, weight, count and volume ones included. Code that does
     * arithmetic with them must parse each one and handle null or non-numeric text itself.
     */
    @SerializedName("GoodsType") private String GoodsType;
    @SerializedName("Name") private String Name;
    @SerializedName("Weight") private String Weight;
    @SerializedName("WeightUnit") private String WeightUnit;
    @SerializedName("Length") private String Length;
    @SerializedName("Width") private String Width;
    @SerializedName("Height") private String Height;
    @SerializedName("Count") private String Count;
    @SerializedName("OneWeight") private String OneWeight;
    /**
     * Nothing here derives OneVol or Vol from the dimensions and Count, or Weight from OneWeight.
     * Each value is stored exactly as it was set or received.
     */
    @SerializedName("OneVol") private String OneVol;
    @SerializedName("Vol") private String Vol;

    public void setGoodsType(String GoodsType){
        this.GoodsType = GoodsType;
    }
    public String getGoodsType(){
        return this.GoodsType;
    }
    public void setName(String Name){
        this.Name = Name;
    }
    public String getName(){
        return this.Name;
    }
    public void setWeight(String Weight){
        this.Weight = Weight;
    }
    public String getWeight(){
        return this.Weight;
    }
    public void setWeightUnit(String WeightUnit){
        this.WeightUnit = WeightUnit;
    }
    public String getWeightUnit(){
        return this.WeightUnit;
    }
    public void setLength(String Length){
        this.Length = Length;
    }
    public String getLength(){
        return this.Length;
    }
    public void setWidth(String Width){
        this.Width = Width;
    }
    public String getWidth(){
        return this.Width;
    }
    public void setHeight(String Height){
        this.Height = Height;
    }
    public String getHeight(){
        return this.Height;
    }
    public void setCount(String Count){
        this.Count = Count;
    }
    public String getCount(){
        return this.Count;
    }
    public void setOneWeight(String OneWeight){
        this.OneWeight = OneWeight;
    }
    public String getOneWeight(){
        return this.OneWeight;
    }
    public void setOneVol(String OneVol){
        this.OneVol = OneVol;
    }
    public String getOneVol(){
        return this.OneVol;
    }
    public void setVol(String Vol){
        this.Vol = Vol;
    }
    public String getVol(){
        return this.Vol;
    }

}
