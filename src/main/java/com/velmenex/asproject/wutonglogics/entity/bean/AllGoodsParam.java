/*
 * Wraps one list of AllGoods. The getter hands back the stored list itself, so changes made
 * through it alter this object, and the list is null until set.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AllGoodsParam implements Serializable{
    private ArrayList<AllGoods> AllGoods;

    public ArrayList<AllGoods> getAllGoodsList() {
        return AllGoods;
    }

    public void setAllGoodsList(ArrayList<AllGoods> allGoodsList) {
        AllGoods = allGoodsList;
    }
}
