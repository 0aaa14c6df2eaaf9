/*
 * Formats freight listing fields for display: price, weight, volume, car length and type, place
 * names, remark text and character width. Every method is static and keeps no state. The weight
 * helpers read a unit code in which empty, "0" or 公斤 mean kilograms. Depending on the helper, they
 * divide kilogram amounts into tons or switch small ton amounts back to kilograms. Weights go
 * through Double.valueOf, so non-numeric text throws NumberFormatException.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * A null price throws NullPointerException. Blank or zero prices show 面议 instead of a zero
     * amount.
     */
    public static String priceFormat(String price){
        if (price.equals("") || price.equals("0") || price.equals("0.0") ){
            return "面议";

        }else{
            return price;
        }
    }


    /**
     * Blank, "0" or "0.0" weights map to an empty string. Null input throws.
     */
    public static String weightFormat(String weight){
        if (weight.equals("") || weight.equals("0") || weight.equals("0.0") ){
            return "";
        }else{
            return weight;
        }
    }

    /**
     * Uses the same zero rule as weightFormat, applied to volume.
     */
    public static String volumeFormat(String volume){
        if (volume.equals("") || volume.equals("0") || volume.equals("0.0") ){
            return "";
        }else{
            return volume;
        }
    }

    public static String volumeConvertation(GoodsSource mGoodsSoure) {
        String tiji = mGoodsSoure.getTiji();
        // Null, empty and "0" count as empty. So does any value starting with 0.0, so 0.05 also
        // yields an empty string.
        if (TextUtils.isEmpty(tiji)||tiji.length()<=0||"0".equals(tiji)||tiji.startsWith("0.0")||tiji.startsWith("0.00")||tiji.startsWith("0.000")){
            return "";
        }else {
            // For example, 2.50 becomes 2.5方 and 3.0 becomes 3方.
            return StringUtils.subZeroAndDot(tiji)+"方";
        }
    }

    /**
     * Same rule as the GoodsSource overload, applied to a list item's volume.
     */
    public static String volumeConvertation(GoodsNewSource.ListDTO listDTO) {
        String tiji = listDTO.getTiji();
        if (TextUtils.isEmpty(tiji)||tiji.length()<=0||"0".equals(tiji)||tiji.startsWith("0.0")||tiji.startsWith("0.00")||tiji.startsWith("0.000")){
            return "";
        }else {
            return StringUtils.subZeroAndDot(tiji)+"方";
        }
    }

    private static String subZeroAndDot(String s){
        // The dot guard keeps integers intact; without it, 100 would lose its zeros and become 1.
        if(s.indexOf(".") > 0){
            // The $ anchor forces the lazy match to cover every trailing zero, and the next line
            // drops a dangling dot. So 12.500 becomes 12.5 and 3.00 becomes 3.
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
    /**
     * 返回带单位得重量
     *
     * @param listDTO
     * @return
     */
    public static String getWeightStr(GoodsNewSource.ListDTO listDTO) {
        if (listDTO == null) return "";
        String unit = listDTO.getHuounit();
        String weight = listDTO.getZaizhong();
        if (weight == null) return "";
        // Empty, "0" or 公斤 give kilograms, "1" or 吨 give tons, and any other code falls back to
        // kilograms.
        if (TextUtils.isEmpty(unit) || unit.equals("0") || unit.equals("公斤")) {
            unit = "公斤";
        } else {
            if (unit.equals("1") || unit.equals("吨")) {
                unit = "吨";
            } else {
                unit = "公斤";
            }
        }
        if (weight.equals("") || weight.equals("0") || weight.equals("0.0") || weight.equals("0.00") || weight.equals("0.00")
                || weight.equals("0.000")) {

            return "";
        }
        // The stored weight is read as kilograms, so for tons it is divided by 1000: 2500 becomes
        // 2.5.
        if (unit.equals("吨")) {
            weight = String.valueOf(Double.valueOf(weight) / 1000);
        }

        // Ton amounts starting with 0.0 are multiplied back and labelled in kilograms. So 50 kg,
        // which becomes 0.05 t, returns to 50.0 with 公斤.
        if ((weight.startsWith("0.0") || weight.startsWith("0.00") || weight.startsWith("0.000")) && unit.equals("吨")) {
            weight = String.valueOf(Double.valueOf(weight) * 1000);
            unit = "公斤";
        }
        String s = REUtils.subZeroAndDot(weight);
        // A value that comes out as 0 is hidden rather than shown with a unit.
        if ("0".equals(s)){
            return "";
        }
        return s + unit;
    }

    /**
     * 返回带单位得重量
     *
     * @param listDTO
     * @return
     */
    public static String getWeightStr(GoodsSource listDTO) {
        // Same conversion as the GoodsNewSource.ListDTO overload, reading the same fields from a
        // GoodsSource.
        if (listDTO == null) return "";
        String unit = listDTO.getHuounit();
        String weight = listDTO.getZaizhong();
        if (weight == null) return "";
        if (TextUtils.isEmpty(unit) || unit.equals("0") || unit.equals("公斤")) {
            unit = "公斤";
        } else {
            if (unit.equals("1") || unit.equals("吨")) {
                unit = "吨";
            } else {
                unit = "公斤";
            }
        }
        if (weight.equals("") || weight.equals("0") || weight.equals("0.0") || weight.equals("0.00") || weight.equals("0.00")
                || weight.equals("0.000")) {

            return "";
        }
        if (unit.equals("吨")) {
            weight = String.valueOf(Double.valueOf(weight) / 1000);
        }

        if ((weight.startsWith("0.0") || weight.startsWith("0.00") || weight.startsWith("0.000")) && unit.equals("吨")) {
            weight = String.valueOf(Double.valueOf(weight) * 1000);
            unit = "公斤";
        }
        String s = REUtils.subZeroAndDot(weight);
        if ("0".equals(s)){
            return "";
        }
        return s + unit;
    }

    /**
     * @param zaizhong
     * @param huounit
     * @return
     */
    public static String getWeightStrs(String zaizhong,String huounit) {
        // Unlike getWeightStr, any unit other than empty, "0" or 公斤 is taken as tons, and small
        // ton values are not switched back. For example, 1500 with unit 1 gives 1.5吨.
        if (TextUtils.isEmpty(zaizhong) || zaizhong.equals("0")){
            return "";
        }else{
            if (TextUtils.isEmpty(huounit) || huounit.equals("0") || huounit.equals("公斤")) {
                return REUtils.subZeroAndDot(zaizhong)+"公斤";
            }else{
                // 公斤换算为吨
                String s = REUtils.subZeroAndDot(String.valueOf((Double.valueOf(zaizhong)/1000)));
                if ("0".equals(s)){
                    return "";
                }
                return s+"吨";
            }
        }
    }

    /**
     * The weight is taken as already in the chosen unit, so nothing is divided. Any non-empty unit
     * other than "0" or 公斤 means tons.
     */
    public static String dealWeightStr(String huounit,String weight) {
        if (weight == null) return "";
        String unit = huounit;
        if (TextUtils.isEmpty(huounit) || huounit.equals("0") || huounit.equals("公斤")) {
            unit = "公斤";
        } else {
            unit = "吨";
        }
        if (weight.equals("") || weight.equals("0") || weight.equals("0.0") || weight.equals("0.00") || weight.equals("0.00")
                || weight.equals("0.000")) {
            return "";
        }
        // Ton amounts starting with 0.0 switch to kilograms, so 0.05 t becomes about 50 kg.
        if ((weight.startsWith("0.0") || weight.startsWith("0.00") || weight.startsWith("0.000")) && unit.equals("吨")) {
            weight = String.valueOf(Double.valueOf(weight) * 1000);
            unit = "公斤";
        }
        String s = REUtils.subZeroAndDot(weight);
        if ("0".equals(s)){
            return "";
        }
        return s + unit;
    }

    public static String TextDeal(String pickGoodsTime) {
        if (TextUtils.isEmpty(pickGoodsTime)) {
            return "";
        } else {
            return pickGoodsTime;
        }
    }

    public static String getCarLengthShow(String carLength) {
        // Every | is replaced, so a range stored as 9.6|13 displays as 9.6-13.
        if (carLength.contains("|")){
            return carLength.replace("|","-");
        }else{
            return carLength;
        }
    }

    /**
     * Splits a comma list, so a,b gives two entries. Text without a comma yields a one-element
     * array holding it unchanged. Null input throws.
     */
    public static String[] getCarTypeArray(String carType) {
        List<String> carTypeList =  new ArrayList<>();
        if (carType.contains(",")){
            carTypeList.addAll(Arrays.asList(carType.split(",")));
        }else {
            carTypeList.add(carType);
        }
        return carTypeList.toArray(new String[0]);
    }

    /**
     * 车辆类型，推送中全部是类型对应的值
     * @param carType 车辆类型字段
     * @param mContext
     * @return 类型对应的值，多个类型以 | 拼接
     */
    public static String getCarTypePush(String carType, Context mContext) {
        // Each type is encoded as its position in the new_car_type string array from resources. A
        // name not in that array maps to -1.
        List<String> carTypeStringArrays = Arrays.asList(mContext.getResources().getStringArray(R.array.new_car_type));
        String mCarType;
        if (carType.contains(",")){
            String[] carTypeArray = StringUtils.getCarTypeArray(carType);
            List<String> decodeList = new ArrayList<>();
            for (int i = 0;i<carTypeArray.length;i++){
                int index = carTypeStringArrays.indexOf(carTypeArray[i]);
                decodeList.add(String.valueOf(index));
            }
            // If a is entry 0 and c is entry 2, the input a,c gives 0|2.
            mCarType = TextUtils.join("|",decodeList.toArray(new String[0]));
        }else{
            int index = carTypeStringArrays.indexOf(carType);
            mCarType = String.valueOf(index);
        }
        return mCarType;
    }

    /**
     * The value is split on | first, otherwise on -, or kept whole. Text must follow the
     * separator: 9.6| splits into one piece, and reading split[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] getSelectCarLengthArray(String carLength) {
        List<String> carLengthList =  new ArrayList<>();
        if (carLength.contains("|")){
            String[] split = carLength.split("\\|");
            carLengthList.add(split[0]);
            carLengthList.add(split[1]);
        } else if (carLength.contains("-")){
            String[] split = carLength.split("-");
            carLengthList.add(split[0]);
            carLengthList.add(split[1]);
        }else {
            carLengthList.add(carLength);
        }
        return carLengthList.toArray(new String[0]);
    }

    /**
     * Expects a start and an end place separated by a space, then |, then a title. Without a |,
     * all three parts stay empty.
     */
    public static String RemarkTransShowString(String remark) {
        String startPlace ="";
        String endPlace ="";
        String titleRemark = "";

        if (TextUtils.isEmpty(remark)){
        }else{
            if (remark.contains("|")){
                // The -1 limit keeps a trailing empty title, so split[1] exists whenever | is
                // present.
                String[] split = remark.split("\\|", -1);
                if (split[0].length()>0){
                    String[] startEnd = split[0].split(" ");
                    // A single word before | is ignored. Start and end are set only when a space
                    // splits the text into at least two pieces.
                    if (startEnd.length>1){
                        startPlace = startEnd[0];
                        endPlace = startEnd[1];
                    }
                }
                titleRemark = split[1];
            }
        }
        return GoodsSource.joinString(", ",startPlace,endPlace,titleRemark);
    }

    public static String StringDeal(String mtext) {
        if (TextUtils.isEmpty(mtext)) {
            return "";
        } else {
            return mtext;
        }
    }

    /**
     * Removes 省, 市 or 区 characters from a province name. Null input throws.
     */
    public static String resetSheng(String mSheng) {
        String result = mSheng;
        if (mSheng.contains("省")){
            result = mSheng.replace("省","");
        }
        if (mSheng.contains("市")){
            result = mSheng.replace("市","");
        }
        if (mSheng.contains("区")){
            result = mSheng.replace("区","");
        }
        return result;
    }

    /**
     * Removes administrative suffixes such as 市, 盟, 自治州 and 地区 from a city name.
     */
    public static String resetShi(String mShi) {
        String result = mShi;
        if (mShi.contains("市")){
            result = mShi.replace("市","");
        }
        if (mShi.contains("盟")){
            result = mShi.replace("盟","");
        }
        if (mShi.contains("自治州")){
            result = mShi.replace("自治州", "");
        }
        if (mShi.contains("地区")){
            result = mShi.replace("地区", "");
        }
        if (mShi.contains("直辖市")){
            result = mShi.replace("直辖市","");
        }
        return result;
    }

    public static String resetXian(String mxian) {
        // A county entry containing 市辖区 is blanked out entirely instead of trimmed.
        if (mxian.contains("市辖区")){
            mxian = "";
        }
        return mxian;
    }

    /**
     * 过滤特殊字符
     * @param mContent
     * @return
     */
    public static String StringFilter(String mContent)  {

        // Full-width brackets, punctuation and curly quotes are mapped to ASCII first. Then the 『』
        // marks are removed and the ends trimmed.
        String strss=mContent.replaceAll("【","[").replaceAll("】","]")
                .replaceAll("！","!").replaceAll("？","?")
                .replaceAll("，",",").replaceAll("：",":")
                .replaceAll("“","\"").replaceAll("”", "\"");//替换中文标号
        String regEx="[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(strss);
        return m.replaceAll("").trim();
    }


    /**
     * 全角转半角
     * @param str
     * @return
     */
    public static String ToDBC(String str) {
        char[] c = str.toCharArray();
        for (int i = 0; i< c.length; i++) {
            // 12288 is the ideographic space U+3000 and becomes an ASCII space. Characters 65281
            // to 65374, full-width ! to ~, shift down by 65248 into ASCII 33 to 126, so Ａ (65313)
            // becomes A (65).
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }if (c[i]> 65280&& c[i]< 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
