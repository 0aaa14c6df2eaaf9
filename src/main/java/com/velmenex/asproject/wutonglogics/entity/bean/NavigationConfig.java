/*
 * Keeps a set of on/off flags, all true by default, and persists the whole set as one Gson JSON
 * string in private SharedPreferences. createNavigationConfig writes a fresh default,
 * getNavigationConfig reads and deserializes the stored string, and updateNavigationConfig writes
 * back a changed instance, so a caller changes a flag by reading, setting and then updating. Each
 * write replaces the whole stored string, so the last update wins for every flag.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class NavigationConfig {
    /**
     * Gson stores flags under their field names and builds objects through the no-argument
     * constructor, so a stored JSON that lacks a key leaves that flag at its true initializer, and
     * renaming a field drops its saved value back to true.
     */
    private boolean homeLocation = true;
    private boolean catchOrder = true;
    private boolean mapToList = true;
    private boolean frequent = true;
    private boolean longDistance = true;
    private boolean findGood = true;
    private boolean findLogic = true;
    private boolean findAllot = true;
    private boolean showImage = true;
    private boolean selectUnit = true;
    private boolean addPrice = true;
    private boolean findCarByMap = true;
    private boolean goodPlate = true;
    private boolean invite = true; //邀请好友
    private boolean consignee = true;  //收货人信息
    private boolean firstToos = true;  //新人试玩
    private boolean bidSetup = true;  //抢单设置

    public boolean isFirstToos() {
        return this.firstToos;
    }

    public void setFirstToos(boolean firstToos) {
        this.firstToos = firstToos;
    }

    public boolean isInvite() {
        return this.invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public boolean isFindAllot() {
        return findAllot;
    }

    public void setFindAllot(boolean findAllot) {
        this.findAllot = findAllot;
    }

    public boolean isFindCarByMap() {
        return findCarByMap;
    }

    public void setFindCarByMap(boolean findCarByMap) {
        this.findCarByMap = findCarByMap;
    }

    public boolean isFindGood() {
        return findGood;
    }

    public void setFindGood(boolean findGood) {
        this.findGood = findGood;
    }

    public boolean isFindLogic() {
        return findLogic;
    }

    public void setFindLogic(boolean findLogic) {
        this.findLogic = findLogic;
    }

    public boolean isFrequent() {
        return frequent;
    }

    public void setFrequent(boolean frequent) {
        this.frequent = frequent;
    }

    public boolean isLongDistance() {
        return longDistance;
    }

    public void setLongDistance(boolean longDistance) {
        this.longDistance = longDistance;
    }

    public boolean isGoodPlate() {
        return goodPlate;
    }

    public void setGoodPlate(boolean goodPlate) {
        this.goodPlate = goodPlate;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public boolean isAddPrice() {
        return addPrice;
    }

    public void setAddPrice(boolean addPrice) {
        this.addPrice = addPrice;
    }

    public boolean isCatchOrder() {
        return catchOrder;
    }

    public void setCatchOrder(boolean catchOrder) {
        this.catchOrder = catchOrder;
    }

    public boolean isHomeLocation() {
        return homeLocation;
    }

    public void setHomeLocation(boolean homeLocation) {
        this.homeLocation = homeLocation;
    }

    public boolean isMapToList() {
        return mapToList;
    }

    public void setMapToList(boolean mapToList) {
        this.mapToList = mapToList;
    }

    public boolean isSelectUnit() {
        return selectUnit;
    }

    public void setSelectUnit(boolean selectUnit) {
        this.selectUnit = selectUnit;
    }

    public boolean isBidSetup() {
        return bidSetup;
    }

    public void setBidSetup(boolean bidSetup) {
        this.bidSetup = bidSetup;
    }

    public boolean isConsignee() {
        return consignee;
    }

    public void setConsignee(boolean consignee) {
        this.consignee = consignee;
    }

    /**
     * Overwrites any stored config with a new all-true default. The file name and the key are both
     * "velmeNexNavigationConfig".
     */
    public static void createNavigationConfig(Context context) {
        SharedPreferences settings = context.getSharedPreferences("velmeNexNavigationConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        NavigationConfig configs = new NavigationConfig();
        Gson sGson = new Gson();
        // Gson writes one key per field, so the stored JSON holds seventeen keys.
        String user = sGson.toJson(configs);
        editor.putString("velmeNexNavigationConfig", user);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getNavigationConfig in the same process already sees the new JSON.
        editor.apply();
    }

    public static NavigationConfig getNavigationConfig(Context context) {
        SharedPreferences settings = context.getSharedPreferences("velmeNexNavigationConfig", Context.MODE_PRIVATE);
        // When nothing has been stored, userString is the empty default, and Gson's fromJson
        // returns null for empty input, so callers must handle a null config.
        String userString = settings.getString("velmeNexNavigationConfig", "");
        if (!TextUtils.isEmpty("velmeNexNavigationConfig")) {
            Gson sGson = new Gson();
            // Each call builds a new object from the stored JSON; changing it has no effect on
            // storage until it is passed to updateNavigationConfig.
            NavigationConfig user = sGson.fromJson(userString, NavigationConfig.class);
            return user;
        }
        return null;
    }

    public static void updateNavigationConfig(Context context, NavigationConfig config) {
        // A null config is ignored and leaves the stored JSON unchanged.
        if (config == null) {
            return;
        }
        SharedPreferences settings = context.getSharedPreferences("velmeNexNavigationConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson sGson = new Gson();
        // The whole object is written, replacing every stored flag, including any changed by
        // another caller since this instance was read.
        String user = sGson.toJson(config);
        editor.putString("velmeNexNavigationConfig", user);
        editor.apply();
    }

}
