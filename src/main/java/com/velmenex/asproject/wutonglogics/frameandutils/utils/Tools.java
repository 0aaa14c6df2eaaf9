/*
 * Static helpers used across the app for formatting prices, phone numbers, place names and times,
 * for turning filter choices in string-array resources into values, for comparing coordinates, for
 * paging lists, for keyboard and focus control, for video thumbnails and for device queries such
 * as headset state and installed packages. The class has no fields, so calls share no state.
 * Several helpers build on each other: getStarPhone masks through subString, formatDouble,
 * getPrice and getYunjia trim through replaceLing, formatMsgTime uses formatTime and getLongTime,
 * and formatCarSendTime starts from getString. Many methods catch exceptions, print them and
 * return a fallback value instead of throwing.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.ImageSpanCenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.SearchMileageNewActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @描述 工具类
 */
public class Tools {
    /**
     * Puts a centred line icon over each '|' in name and leaves the text itself unchanged. The
     * loop scans a shrinking copy of name, and index counts the characters already cut off, so
     * start maps back to the original string. Example: for "a|bc|d" the first pass finds position
     * 1 (start 1) and cuts to "bc|d" with index 2; the next pass finds position 2, so start is 4,
     * the second '|'.
     */
    public static SpannableString formatShu(Context mContext, String name) {
        int index = 0;
        SpannableString spannableString = new SpannableString(name);
        while (name.contains("|")) {
            int position = name.indexOf("|");
            int start = position + index;
            // Each span covers exactly one character, the '|' it replaces on screen.
            ImageSpanCenter imageSpan = new ImageSpanCenter(mContext, R.mipmap.icon_list_line, 2);
            spannableString.setSpan(imageSpan, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // When '|' is the last character there is nothing left to scan, so clearing name ends
            // the loop.
            if (name.length() <= position + 1) {
                name = "";
            } else {
                name = name.substring(position + 1);
                index += position + 1;
            }

        }
        return spannableString;

    }

    /**
     * Returns "" for anything TextUtilWT.isEmpty treats as empty, and the input unchanged
     * otherwise.
     */
    public static String getStringNull(String str) {
        String dst = "";
        if (TextUtilWT.isEmpty(str)) {
            return dst;
        }
        return str;
    }

    /**
     * Joins the first two colon-separated fields with no separator when there are at least three
     * fields, so "08:30:00" becomes "0830". Input with fewer than two colons is returned as it is,
     * and null or empty input becomes "" through getString.
     */
    public static String formatCarSendTime(String time) {
        String carTime = getString(time);
        try {
            String[] strTime = carTime.split(":");
            if (strTime.length > 2) {
                carTime = strTime[0] + strTime[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
            return carTime;
        }
        return carTime;
    }

    /**
     * Turns a filter choice into a value. index 0 reads the vehicle type from car_type_more, 1 the
     * length from car_length_search, and any other value the load from car_load_more, and type is
     * the position in that array; a position outside the array throws
     * ArrayIndexOutOfBoundsException. An empty entry or "不限" means no limit: the vehicle type then
     * gives "", while length and load give "0" as the lower bound and "120" or "400" as the upper
     * bound. part picks the lower end (0 or less) or the upper end (above 0) of a range and is
     * ignored for the vehicle type.
     */
    public static String getNoBuXianString(Context mContext,int index,int type,int part){
        if(index == 0){
            String vehicle = mContext.getResources().getStringArray(R.array.car_type_more)[type];
            if (!TextUtils.isEmpty(vehicle) && !"不限".equals(vehicle) ) {
                return vehicle;
            }else{
                return "";
            }
        }else if(index == 1){
            String [] filter = mContext.getResources().getStringArray(R.array.car_length_search);
            String go = filter[type];
            if (!TextUtils.isEmpty(go) && !"不限".equals(go) ) {
                // An entry ending in "米以上" has no upper bound in its text, so part above 0 gets
                // the fixed 120 and part 0 gets the number before the suffix.
                if(go.contains("以上")){
                    if(part > 0){
                        return "120";
                    }else{
                        return go.replace("米以上","");
                    }
                }else {
                    // A range such as "9-13米" splits on '-'; part 0 yields "9" and part 1 yields
                    // "13" once "米" is stripped. An entry without '-' splits into a single
                    // element, so part 1 falls through to the else branch and returns the whole
                    // entry without "米".
                    String[] gos = go.split("-");
                    if (gos.length > part) {
                        go = gos[part];
                        go = go.replace("米","");
                    }else{
                        go = go.replace("米","");
                    }
                    return go;
                }
            }else{
                if(part <= 0){
                    return "0";
                }else {
                    return "120";
                }
            }
        }else{
            // Load entries follow the same rules as lengths, with "吨" as the unit and 400 as the
            // open upper bound.
            String [] filter = mContext.getResources().getStringArray(R.array.car_load_more);
            String go = filter[type];
            if (!TextUtils.isEmpty(go) && !"不限".equals(go) ) {
                if(go.contains("以上")){
                    if(part > 0){
                        return "400";
                    }else{
                        return go.replace("吨以上","");
                    }
                }else {
                    String[] gos = go.split("-");
                    if (gos.length > part) {
                        go = gos[part];
                        go = go.replace("吨","");
                    }else{
                        go = go.replace("吨","");
                    }
                    return go;
                }
            }else{
                if(part <= 0){
                    return "0";
                }else {
                    return "400";
                }
            }
        }
    }

    public static String getNoBuXianString(String vehicle){
        if (!TextUtils.isEmpty(vehicle) && !"不限".equals(vehicle) ) {
            return vehicle;
        }else{
            return "";
        }
    }

    /**
     * Same test as the one-argument form, but it returns the caller's type string instead of "".
     */
    public static String getNoBuXianString(String vehicle,String type){
        if (!TextUtils.isEmpty(vehicle) && !"不限".equals(vehicle) ) {
            return vehicle;
        }else{
            return type;
        }
    }

    /**
     * Sets fontScale to 1.0 on the configuration taken from base and builds a new context from it.
     * Text sized from that context's resources then ignores the system font-size setting.
     */
    public static Context getConfigurationContext(Context base) {
        final Configuration configuration = base.getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        Context context = base.createConfigurationContext(configuration);
        return context;
    }

    public static void goToSearchMap(Context mContext,double tolat, double tolng){
        // String.valueOf output parses back exactly with Double.parseDouble, so the String
        // overload does all the work.
        goToSearchMap(mContext,String.valueOf(tolat),String.valueOf(tolng));
    }

    /**
     * Opens SearchMileageNewActivity with the user's current area from GetUserLocation as the
     * start and the given coordinates as the destination. Any failure, such as a null area or
     * coordinate text that does not parse, is printed and the screen is not opened.
     */
    public static void goToSearchMap(Context mContext, String tolat, String tolng) {
        try {
            GetUserLocation getUserLocation = new GetUserLocation();
            Area fromArea = getUserLocation.getLocationAreaAndLatLng();
            Intent intent = new Intent(mContext, SearchMileageNewActivity.class);
            intent.putExtra("fromID", fromArea.getId());
            intent.putExtra("fromlat", Double.parseDouble(fromArea.getLat()));
            intent.putExtra("fromlng", Double.parseDouble(fromArea.getLng()));
            intent.putExtra("tolat", Double.parseDouble(tolat));
            intent.putExtra("tolng", Double.parseDouble(tolng));
            mContext.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 比较经纬度是否相同
     * @param lat
     * @param lng
     * @param lat2
     * @param lng2
     * @return  true 相同  false  不同
     */
    public static boolean checkLatLng(String lat,String lng,String lat2,String lng2){
        // Compares the pairs at the coarser precision: the value with more decimal places is
        // rounded half-up to the other's count, and the text of its double value is compared with
        // the other string. Example: lat "30.1236" against lat2 "30.124" rounds to 30.124, which
        // equals lat2. If any argument is empty, or a value has no '.' so that split has no second
        // element, the method returns true.
        try {
            LogUtils.LogEInfo("zhefu",lat+"="+lat2+"=="+lng+"="+lng2);
            if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat2) && !TextUtils.isEmpty(lng2)){
                int latwei1 = lat.split("\\.")[1].length();
                int latwei2 = lat2.split("\\.")[1].length();
                int lngwei1 = lng.split("\\.")[1].length();
                int lngwei2 = lng2.split("\\.")[1].length();
                boolean isLatRes = false;
                boolean isLngRes = false;
                if(latwei1 > latwei2){
                    BigDecimal b1 = new BigDecimal(lat);
                    BigDecimal b2 = b1.setScale(latwei2, BigDecimal.ROUND_HALF_UP);
                    LogUtils.LogEInfo("zhefu",b2.doubleValue()+"="+lat2);
                    isLatRes = TextUtils.equals(b2.doubleValue()+"",lat2);
                }else if(latwei1 < latwei2){
                    BigDecimal b1 = new BigDecimal(lat2);
                    BigDecimal b2 = b1.setScale(latwei1, BigDecimal.ROUND_HALF_UP);
                    LogUtils.LogEInfo("zhefu",b2.doubleValue()+"=="+lat);
                    isLatRes = TextUtils.equals(b2.doubleValue()+"",lat);
                }else if(latwei1 == latwei2){
                    LogUtils.LogEInfo("zhefu",lat+"==="+lat2);
                    isLatRes =TextUtils.equals(lat,lat2);
                }
                if(lngwei1 > lngwei2){
                    BigDecimal b1 = new BigDecimal(lng);
                    BigDecimal b2 = b1.setScale(lngwei2, BigDecimal.ROUND_HALF_UP);
                    LogUtils.LogEInfo("zhefu",b2.doubleValue()+"-"+lng2);
                    isLngRes = TextUtils.equals(b2.doubleValue()+"",lng2);
                }else if(lngwei1 < lngwei2){
                    BigDecimal b1 = new BigDecimal(lng2);
                    BigDecimal b2 = b1.setScale(lngwei1, BigDecimal.ROUND_HALF_UP);
                    LogUtils.LogEInfo("zhefu",b2.doubleValue()+"--"+lng);
                    isLngRes = TextUtils.equals(b2.doubleValue()+"",lng);
                }else if(lngwei1 == lngwei2){
                    LogUtils.LogEInfo("zhefu",lng+"---"+lng2);
                    isLngRes = TextUtils.equals(lng,lng2);
                }
                return isLatRes && isLngRes;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Joins the non-empty args with conchar, which defaults to "," when empty; empty or null args
     * are skipped, so no doubled separators appear. Each kept value is followed by conchar, and
     * the last separator is cut by its length, so separators of several characters also work.
     * Example: (" / ", "a", "", "b") gives "a / b", and all-empty args give "".
     */
    public static String joinString(String conchar,String ...args){
        if(TextUtils.isEmpty(conchar)){
            conchar = ",";
        }
        StringBuilder res = new StringBuilder();
        for(String one : args){
            if(!TextUtils.isEmpty(one)){
                res.append(one);
                res.append(conchar);
            }
        }

        if(res.length() > 0){
            res.delete(res.length() - conchar.length(),res.length());
        }
        return res.toString();
    }

    /**
     * Splits list into consecutive pages of pageSize items, the last page holding the remainder;
     * the page count is size divided by pageSize, rounded up. Example: 7 items with pageSize 3
     * give pages of 3, 3 and 1 items. An empty list gives an empty result, and a pageSize of 0
     * throws ArithmeticException.
     */
    public static <T> List<List<T>> splitList(List<T> list, int pageSize) {

        int listSize = list.size();                                                                                 // list的长度
        int page = (listSize + (pageSize-1)) / pageSize;                              // 页数
        List<List<T>> listArray = new ArrayList<List<T>>();                                    // 创建list数组,用来保存分割后的list
        for (int i = 0; i < page; i++) {                                                                            // 按照数组大小遍历
            List<T> subList = new ArrayList<T>();                                                             // 数组每一位放入一个分割后的list
            // For each page the inner loop scans again from the first item, adds the items whose
            // 1-based page number matches, and stops at the page's last position.
            for (int j = 0; j < listSize; j++) {                                                                    // 遍历待分割的list
                int pageIndex = ( (j + 1) + (pageSize-1) ) / pageSize;                // 当前记录的页码(第几页)
                if (pageIndex == (i + 1)) {                                                                             // 当前记录的页码等于要放入的页码时
                    subList.add(list.get(j));                                                                               // 放入list中的元素到分割后的list(subList)
                }

                if ( (j + 1) == ((i + 1) * pageSize) ) {                                                    // 当放满一页时退出当前循环
                    break;
                }
            }
            listArray.add(subList);                                                                                     // 将分割后的list放入对应的数组的位中
        }
        return listArray;
    }

    public static boolean isXuNiCall(){
        // getCurrentUser's result is used directly, so a current user must be set before this is
        // called.
        return WTUserManager.INSTANCE.getCurrentUser().isVirtualnumber();
    }

    /**
     * Picks one of three sets of three drawables by which reference aspect ratio (width over
     * height) the screen is nearest: 2/3, 9/16 or the third fixed ratio. Example: a 1080x2340
     * screen has a ratio of about 0.4615, which is nearest the third ratio, so the ydy13 set is
     * chosen.
     */
    public static ArrayList<Integer> getNavPic(){
        float srceenScale = DensityUtil.getDisplayWidth()/(float)DensityUtil.getDisplayHeight();
        List<Float> scaleList = new ArrayList<>();
        float scale16 = srceenScale - 2/3f;
        scaleList.add(Math.abs(scale16));
        float scale169 = srceenScale - 9/16f;
        scaleList.add(Math.abs(scale169));
        float scale195 = srceenScale - 0.46205357f;
        scaleList.add(Math.abs(scale195));
        //升序
        Collections.sort(scaleList, new Comparator<Float>(){
            public int compare(Float o1, Float o2) {
                return Float.compare(o1, o2);
            }
        });

        ArrayList<Integer> resource = new ArrayList<>();
        // The sorted list holds the same float differences, so matching its smallest entry against
        // each one finds the nearest ratio. Ties go first to 2/3 and then to the third ratio, and
        // the 9/16 set is used when neither of those is smallest.
        if(scaleList.get(0) == Math.abs(scale16)){
            resource.add(R.drawable.ydy11);
            resource.add(R.drawable.ydy21);
            resource.add(R.drawable.ydy31);
        }else if(scaleList.get(0) == Math.abs(scale195)){
            resource.add(R.drawable.ydy13);
            resource.add(R.drawable.ydy23);
            resource.add(R.drawable.ydy33);
        }else{
            resource.add(R.drawable.ydy12);
            resource.add(R.drawable.ydy22);
            resource.add(R.drawable.ydy32);
        }

        return resource;
    }

    public static String getIpHide(String ip){
        try {
            if(!TextUtils.isEmpty(ip)){
                String [] ips = ip.split("\\.");
                ip = ips[0] + ".***" + ".***" + "." + ips[3];
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Formats op to two decimals in the default locale and then trims zeros: 3.00 gives "3" and
     * 2.50 gives "2.5". If the locale's decimal separator is not '.', none of the trimming steps
     * match and the two-decimal text is returned.
     */
    public static String replaceLingTwo(double op){
        String opStr = String.format(Locale.getDefault(), "%.2f", op);
        if (TextUtils.isEmpty(opStr)) {
            return "";
        }
        if (opStr.endsWith(".0")) {
            opStr = opStr.replace(".0", "");
        }
        if (opStr.endsWith(".00")) {
            opStr = opStr.replace(".00", "");
        }
        if (opStr.endsWith(".000")) {
            opStr = opStr.replace(".000", "");
        }
        if (opStr.contains(".")) {
            String[] strOp = opStr.split("\\.");
            if (strOp.length > 1) {
                if (strOp[1].endsWith("0")) {
                    opStr = opStr.substring(0, opStr.length() - 1);
                }
            }
        }
        return opStr;
    }

    public static String replaceXiaoShu(double op){
        // new BigDecimal(double) keeps the exact binary value, and HALF_UP rounds away from zero,
        // so 2.5 gives "3" and -2.5 gives "-3". intValue keeps only the low 32 bits of values
        // outside the int range.
        BigDecimal b1 = new BigDecimal(op);
        BigDecimal b2 = b1.setScale(0, BigDecimal.ROUND_HALF_UP);
        return b2.intValue()+"";
    }

    public static String getQuChongPhone(String mobile,String mobilePhone){
        // TextUtils.equals treats two nulls as equal, so a single masked value is shown; different
        // numbers are both masked and separated by four spaces.
        if(TextUtils.equals(mobile,mobilePhone)){
            return Tools.getStarPhone(mobile);
        }else{
            return Tools.getStarPhone(mobile) + "    " + Tools.getStarPhone(mobilePhone);
        }
    }

    /**
     * Same result as replaceLingTwo: two-decimal text in the default locale, with zeros trimmed by
     * replaceLing.
     */
    public static String formatDouble(double op){
        String opStr = String.format(Locale.getDefault(), "%.2f", op);
        return replaceLing(opStr);
    }

    /**
     * Masks through subString, which keeps the text before index - count, writes count stars and
     * keeps the text from index on. A number accepted by REUtils.isMobilePhoneNum has its 4th to
     * 7th characters starred: "13812345678" becomes "138****5678". Any other number has the three
     * characters before its last two starred: "02112345678" becomes "021123***78". Other numbers
     * shorter than five characters make index - count negative and throw.
     */
    public static String getStarPhone(String phone) {
        String starPhone = "";
        if (TextUtils.isEmpty(phone)) {
            return starPhone;
        }
        if (REUtils.isMobilePhoneNum(phone)) {
            starPhone = Tools.subString(phone, 7, 4);
        } else if (phone.length() > 8) {
            starPhone = Tools.subString(phone, phone.length() - 2, 3);
        } else {
            starPhone = Tools.subString(phone, phone.length() -2, 3);
        }
        return starPhone;
    }

    public static String getXieYi() {
        String url = "https://m.logistics.example/Register/SecrecyAgreeMentForIOS?type=wl&platform=xiaomi";
        if ("Xiaomi".equals(Build.MANUFACTURER)) {

        }
        return url;
    }

    /**
     * Returns the first non-zero price, price before priceSend, with zeros trimmed by replaceLing,
     * or "" when both are empty or zero. Example: ("0", "12.50") gives "12.5". Non-empty text that
     * is not a number makes Float.parseFloat throw, and nothing here catches it.
     */
    public static String getPrice(String price, String priceSend) {
        String priceStr = "";
        if (!TextUtils.isEmpty(price) && Float.parseFloat(price) != 0) {
            price = replaceLing(price);
            return price;
        } else if (!TextUtils.isEmpty(priceSend) && Float.parseFloat(priceSend) != 0) {
            priceSend = replaceLing(priceSend);
            return priceSend;
        }
        return priceStr;
    }

    /**
     * Removes a zero fraction, or one trailing zero of a fraction: "5.0" and "5.00" give "5",
     * "5.10" gives "5.1", and "5.100" gives "5.10" because only one zero is dropped. Each suffix
     * branch calls replace, which removes every occurrence of the matched text in the string.
     */
    public static String replaceLing(String op) {
        if (TextUtils.isEmpty(op)) {
            return "";
        }
        if (op.endsWith(".0")) {
            op = op.replace(".0", "");
        }
        if (op.endsWith(".00")) {
            op = op.replace(".00", "");
        }
        if (op.endsWith(".000")) {
            op = op.replace(".000", "");
        }
        if (op.contains(".")) {
            String[] strOp = op.split("\\.");
            if (strOp.length > 1) {
                if (strOp[1].endsWith("0")) {
                    op = op.substring(0, op.length() - 1);
                }
            }
        }
        return op;
    }
    /**
     * Builds a freight price label from a price per unit and a price per 方. When both are empty or
     * zero the result is "面议"; otherwise each non-zero part appears, and the first part is
     * followed by a space. Values pass through float and String.valueOf, so "12" becomes "12.0"
     * and then "12" after replaceLing, and ("12", "0", "吨") gives "12元/吨 ". Text that is not a
     * number throws NumberFormatException.
     */
    public static String getYunjia(String price, String priceSend, String unit) {
        float tonNum = 0;
        if (!TextUtilWT.isEmpty(price)) tonNum = Float.parseFloat(price);
        float channelNum = 0;
        if (!TextUtilWT.isEmpty(priceSend)) channelNum = Float.parseFloat(priceSend);
        String priceStr = "";
        if (tonNum == 0 && channelNum == 0) {
            priceStr = "面议";
        } else {
            if (tonNum != 0) {
                price = String.valueOf(tonNum);
                price = replaceLing(price);
                priceStr += price + "元/" + unit + " ";
            }
            if (channelNum != 0) {
                priceSend = String.valueOf(channelNum);
                priceSend = replaceLing(priceSend);
                priceStr += priceSend + "元/方";
            }
        }
        return priceStr;
    }

    /**
     * True exactly when getYunjia would return "面议", that is, when both prices are empty or parse
     * to zero.
     */
    public static boolean isNullYunjia(String price, String priceSend) {
        float tonNum = 0;
        if (!TextUtilWT.isEmpty(price)) tonNum = Float.parseFloat(price);
        float channelNum = 0;
        if (!TextUtilWT.isEmpty(priceSend)) channelNum = Float.parseFloat(priceSend);
        if (tonNum == 0 && channelNum == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否包含单词
     * @param base
     * @param keywords
     * @return
     */
    public static boolean contains(String base,String keywords){
        // Tries base as given, upper-cased and lower-cased, but keywords keeps its case: "AB"
        // contains "ab" through its lower-cased form, while "ab" does not contain "Ab". Null or
        // empty input on either side gives false.
        if(!TextUtils.isEmpty(base) && !TextUtils.isEmpty(keywords)){
            if(base.contains(keywords) || base.toUpperCase().contains(keywords) || base.toLowerCase().contains(keywords)){
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    public static String getString(String string,String op) {
        // Returns op when string is null or empty, otherwise string unchanged.
        if (TextUtils.isEmpty(string)) {
            return op;
        }
        return string;
    }

    public static String getString(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        return string;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Shortens a city name for display. A name longer than five characters becomes its first five
     * characters plus "...", and a shorter name loses a suffix such as "市", so "苏州市" gives "苏州".
     * Each test works on the original shi, so when several suffixes match, the last matching test
     * decides the result.
     */
    public static String resetShi(String shi) {
        if (TextUtils.isEmpty(shi))
            return "";
        String tmp;
        tmp = shi.contains("市") ? shi.replace("市", "") : shi;
        tmp = shi.contains("盟") ? shi.replace("盟", "") : tmp;
        tmp = shi.contains("自治州") ? shi.replace("自治州", "") : tmp;
        tmp = shi.contains("地区") ? shi.replace("地区", "") : tmp;
        tmp = shi.contains("直辖市") ? shi.replace("直辖市", "") : tmp;
        if (shi.length() > 5) {
            tmp = shi.substring(0, 5) + "...";
        }
        return tmp;
    }

    /**
     * Reads a whole asset file as text with the default charset and joins its lines without their
     * line breaks. On an IOException the error is printed and whatever was read so far is
     * returned, which may be "".
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Reports whether audio output goes to a wired headset or headphones, or to a Bluetooth A2DP
     * or SCO device. On API 23 and above it scans the output devices and returns at the first
     * match; older releases use the legacy AudioManager flags.
     */
    public static boolean checkIsWired(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean status = false;
        //两个判断条件，取或运算，满足一个条件就返回true，都不满足则返回false
        if (Build.VERSION.SDK_INT >= 23) {
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo info : devices) {
                final int type = info.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true;
                }
            }
        } else {
            status = audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
        }
        return status;
    }

    /**
     * 判断是否为主线程
     *
     * @return
     */
    public static boolean isMainThread() {
        // Only the main thread's Looper equals the main one; a worker thread without a Looper gets
        // null and so false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Adds 下午 when the hour text parses to more than 12 and 上午 otherwise, so "12" counts as 上午 and
     * "13" as 下午. Text that does not parse, including null, is printed and returned unchanged.
     */
    public static String getTimeForDay(String time) {
        try {
            float t = Float.parseFloat(time);
            return t > 12 ? "下午" + time : "上午" + time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static boolean isIdNum(String shortIdNum) {
        // Matches an 18-character number: six digits not starting with 0, a year field from 1800
        // to 3999, month 01-12, a day field accepting 01-09, 11-19, 21-29, 10, 20, 30 or 31, three
        // digits and a final digit or X. Calendar validity and the last character's value are not
        // checked, and null input throws.
        String regex = "[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(shortIdNum);
        return m.matches();
    }

    public static String replaceList(String str) {
        // Turns the text of a bracketed list into a plain comma list: ["a", "b"] with quotes
        // becomes "a,b". Spaces inside values are removed too.
        return str.replace("[", "").replace("]", "").replace(" ", "").replace("\"", "");
    }


    /**
     * 手机号正则验证规则
     */
    public static boolean isPhone(String str) {
        // matches() needs the whole string to be 11 digits beginning with one of the listed
        // prefixes, so spaces or a leading country code fail, and null throws.
        String regex = "(13[0-9]|14[5-9]|15[012356789]|16[0-9]|17[0-9]|18[0-9]|19[189])[0-9]{8}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 从字符串中获取到年月日
     *
     * @param strDate 例如:"2017-03-24 16:27:38"
     * @return
     */
    public static int[] getDay(String strDate) {
        // Parses the text in the default time zone and reads year, 1-based month and day by
        // formatting the time again with one-field patterns. Text that does not parse, or null,
        // returns null instead of throwing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.CHINA);
        SimpleDateFormat month = new SimpleDateFormat("MM", Locale.CHINA);
        SimpleDateFormat day = new SimpleDateFormat("dd", Locale.CHINA);
        Date date;
        try {
            date = formatter.parse(strDate);
            long time = date.getTime();
            int[] result = new int[3];
            result[0] = Integer.parseInt(year.format(time));
            result[1] = Integer.parseInt(month.format(time));
            result[2] = Integer.parseInt(day.format(time));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 时间格式化
     *
     * @param time
     * @param pattern
     * @return
     */
    public static String formatTime(long time,
                                    String pattern) {
        // An invalid pattern throws IllegalArgumentException in the constructor, which is outside
        // the try; only a failure in format falls back to "0".
        SimpleDateFormat format = new SimpleDateFormat(
                pattern, Locale.getDefault());
        try {
            return format.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 消息发送时间格式化
     * 今天 21:17
     * 昨天 20:20
     * 更早 05月17日
     *
     * @param time
     * @return
     */
    public static String formatMsgTime(long time) {
        // Truncates both the message time and now to midnight by formatting and reparsing with
        // yyyyMMdd, then compares the midnights. The same day or later uses "HH:mm", exactly one
        // day earlier uses "昨天 HH:mm", and anything older uses "MM月dd日". Example: two days earlier
        // gives a gap of 172800000 ms, more than DAY_IN_MILLIS, so month and day are shown.
        String curYearDay = formatTime(time, "yyyyMMdd");
        String todayDay = formatTime(System.currentTimeMillis(), "yyyyMMdd");
        String pattern = "";
        long checkTime = getLongTime(curYearDay, "yyyyMMdd");
        long todayTime = getLongTime(todayDay, "yyyyMMdd");
        if (checkTime < todayTime) {
            if (todayTime - checkTime > DateUtils.DAY_IN_MILLIS) {
                pattern = "MM月dd日";
            } else {
                pattern = "昨天 HH:mm";
            }
        } else {
            pattern = "HH:mm";
        }
        SimpleDateFormat format = new SimpleDateFormat(
                pattern, Locale.getDefault());
        try {
            return format.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 截取字符串加*号
     *
     * @param str
     * @param index
     * @param count
     * @return
     */
    public static String subString(String str, int index, int count) {
        // Replaces the count characters just before index with stars and keeps the rest:
        // ("13812345678", 7, 4) gives "138****5678". The string is returned unchanged when it is
        // null or shorter than index, and index - count below 0 throws
        // StringIndexOutOfBoundsException.
        if (str != null && str.length() >= index) {
            StringBuilder builder = new StringBuilder();
            builder.append(str.substring(0, index - count));
            String star = "";
            for (int i = 0; i < count; i++) {
                star += "*";
            }

            builder.append(star);
            String tail = str.length() == index ? "" : str.substring(index);
            builder.append(tail);
            return builder.toString();
        }
        return str;
    }

    /**
     * 获取long类型时间
     *
     * @param strTime
     * @param pattern
     * @return
     */
    public static long getLongTime(String strTime,
                                   String pattern) {
        // Returns epoch milliseconds of strTime read with pattern in the default locale; text that
        // fails to parse returns 0, the epoch itself.
        SimpleDateFormat format = new SimpleDateFormat(
                pattern, Locale.getDefault());
        Date date;
        try {
            date = format.parse(strTime);
            if (date != null) {
                return date.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * @param focusView
     * @param activity
     */
    public static void hideKeyBoard(View focusView, Activity activity) {
        // Makes focusView unfocusable so it gives up focus, then hides the keyboard with the decor
        // view's window token, so the keyboard is hidden even when focusView is null. Any
        // exception, such as from a null activity, is printed and ignored.
        try {
            if (focusView != null) {
                focusView.setFocusable(false);
                focusView.setFocusableInTouchMode(false);
                focusView.requestFocus();
                focusView.findFocus();
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The same focus removal as hideKeyBoard, without touching the keyboard.
     */
    public static void cancelViewFocusable(View focusView) {
        try {
            if (focusView != null) {
                focusView.setFocusable(false);
                focusView.setFocusableInTouchMode(false);
                focusView.requestFocus();
                focusView.findFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param focusView
     * @param activity
     */
    public static void showKeyBoard(View focusView, Activity activity) {
        // Makes focusView focusable again and gives it focus before asking for the keyboard, so
        // the keyboard has a focused view to attach to. Nothing happens when focusView is null.
        try {
            if (focusView != null) {
                focusView.setFocusable(true);
                focusView.setFocusableInTouchMode(true);
                focusView.requestFocus();
                focusView.findFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(focusView, InputMethodManager.SHOW_FORCED);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 获取视频缩略图
     *
     * @param filePath
     * @return
     */
    public static Bitmap getVideoThumb(String filePath) {   //path：本地路径
        Bitmap bitmap = null;
        // Builds a MINI_KIND thumbnail from a local video path; the result is null when no frame
        // could be made.
        bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
        return bitmap;
    }

    public static Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        // setDataSource with an empty header map reads the path with no extra request headers. An
        // invalid source leaves bitmap null, and release runs in finally so the retriever is freed
        // on both paths.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath, new HashMap<String, String>());
            bitmap = media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try { media.release(); } catch (IOException e) { e.printStackTrace(); }
        }
        return bitmap;
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static int[] getCalendar() {

        // Returns {year, 1-based month, day, hour of day, minute} for the current moment in GMT+8,
        // whatever the device's time zone.
        Calendar datetime = Calendar.getInstance();
        datetime.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return new int[]{datetime.get(datetime.YEAR), datetime.get(datetime.MONTH) + 1,
                datetime.get(datetime.DAY_OF_MONTH), datetime.get(datetime.HOUR_OF_DAY),
                datetime.get(datetime.MINUTE)};
    }

    public static int getColor() {

        // Math.random() is below 1, so the index runs from 0 to 7 and each of the eight colours is
        // equally likely.
        int i = (int) (Math.random() * 8);
        String color[] = {"#68d489", "#c7f47f", "#f9aa41", "#ff5f53", "#7ddffa", "#977dfa", "#ffde51", "#f46ea0"};
        return Color.parseColor(color[i]);
    }

    // 给入年月求月的最大天数
    public static int MaxDayFromDay_OF_MONTH(int year_num, int month_num) {

        // clear() resets all fields so that only year and month count, with the month converted to
        // Calendar's 0-based form; getActualMaximum then accounts for leap years, so (2024, 2)
        // gives 29.
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(Calendar.YEAR, year_num); // year 为 int
        time.set(Calendar.MONTH, month_num - 1); // month 为int
        int day = time.getActualMaximum(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * 返回满足要求的双精度浮点数
     *
     * @param x [参数说明]
     * @return String [返回类型说明]
     */
    public static String format(double x) {
        // Always two decimals and at least one integer digit, using the default locale's symbols;
        // DecimalFormat rounds half-even by default, and 3 gives "3.00".
        return new DecimalFormat("#0.00").format(x);
    }

    /**
     * 返回满足要求的双精度浮点数
     *
     * @param x [参数说明]
     * @return String [返回类型说明]
     */
    public static String format(double x, String pattern) {
        // pattern must be a valid DecimalFormat pattern, or the constructor throws
        // IllegalArgumentException.
        return new DecimalFormat(pattern).format(x);
    }

    public static String formatLatOrLon(double lat) {
        // Gives five decimals, so 116.4 becomes "116.40000".
        return format(lat, "#0.00000");
    }


    /**
     * app是否安装
     *
     * @param context
     * @param packageNmae
     * @return
     */
    public static boolean isInstallApp(Context context,
                                       String packageNmae) {
        // Collects the names of all installed packages and looks for an exact match; any exception
        // while listing them gives false.
        try {
            List<PackageInfo> list = context.getPackageManager()
                    .getInstalledPackages(0);
            List<String> strList = new ArrayList<String>();
            for (int i = 0; i < list.size(); i++) {
                strList.add(list.get(i).packageName);
            }
            return strList.contains(packageNmae);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 月份转字符串
     *
     * @param month
     * @return
     */
    public static String getMonth(int month) {

        // Takes a 1-based month; Calendar.MONTH values are 0-based and need 1 added first. Any
        // number outside 1-12 gives "Month".
        String monthStr = "Month";
        switch (month) {
            case 1:
                monthStr = "January";
                break;
            case 2:
                monthStr = "February";
                break;
            case 3:
                monthStr = "March";
                break;
            case 4:
                monthStr = "April";
                break;
            case 5:
                monthStr = "May";
                break;
            case 6:
                monthStr = "June";
                break;
            case 7:
                monthStr = "July";
                break;
            case 8:
                monthStr = "August";
                break;
            case 9:
                monthStr = "September";
                break;
            case 10:
                monthStr = "October";
                break;
            case 11:
                monthStr = "November";
                break;
            case 12:
                monthStr = "December";
                break;
        }
        return monthStr;
    }

    public static String getSerialNumber() {
        // Returns the fixed text "unknown" without querying the device.
        return "unknown";
    }

}
