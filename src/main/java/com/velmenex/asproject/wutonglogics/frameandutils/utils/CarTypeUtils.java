/*
 * Turns vehicle-type labels into numeric code strings and joins arrays of strings into one
 * delimited string. Every lookup here reads CAR_TYPES. No method here reads OLD_CAR_TYPEs, which
 * numbers the same labels in a different order.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarTypeUtils {

    /**
     * Public and mutable. "不限" maps to the empty string, and labels missing from the map have no
     * entry at all.
     */
    public static Map<String, String> CAR_TYPES = new HashMap<>();
    /**
     * Has the same labels as CAR_TYPES but other codes: 面包车 is "21" in CAR_TYPES and "1" here, and
     * 厢式货车 is "0" in both. A code is only meaningful together with the table it came from.
     */
    public static Map<String, String> OLD_CAR_TYPEs = new HashMap<>();

    static {
        CAR_TYPES.put("不限", "");
        CAR_TYPES.put("厢式货车", "0");
        CAR_TYPES.put("中巴货车", "1");
        CAR_TYPES.put("高栏车", "2");
        CAR_TYPES.put("低栏车", "3");
        CAR_TYPES.put("平板车", "4");
        CAR_TYPES.put("高低板车", "5");
        CAR_TYPES.put("半挂车", "6");
        CAR_TYPES.put("自卸车", "7");
        CAR_TYPES.put("冷藏车", "8");
        CAR_TYPES.put("保温车", "9");
        CAR_TYPES.put("罐式车", "10");
        CAR_TYPES.put("铁笼车", "11");
        CAR_TYPES.put("集装箱运输车", "12");
        CAR_TYPES.put("轿车运输车", "13");
        CAR_TYPES.put("大件运输车", "14");
        CAR_TYPES.put("起重车", "15");
        CAR_TYPES.put("危险品车", "16");
        CAR_TYPES.put("爬梯车", "17");
        CAR_TYPES.put("中栏车", "18");
        CAR_TYPES.put("全挂车", "19");
        CAR_TYPES.put("加长挂车", "20");
        CAR_TYPES.put("面包车", "21");
        CAR_TYPES.put("金杯车(高顶)", "22");
        CAR_TYPES.put("金杯车(低顶)", "23");

        OLD_CAR_TYPEs.put("不限", "");
        OLD_CAR_TYPEs.put("厢式货车", "0");
        OLD_CAR_TYPEs.put("面包车", "1");
        OLD_CAR_TYPEs.put("金杯车(高顶)", "2");
        OLD_CAR_TYPEs.put("金杯车(低顶)", "3");
        OLD_CAR_TYPEs.put("中巴货车", "4");
        OLD_CAR_TYPEs.put("高栏车", "5");
        OLD_CAR_TYPEs.put("低栏车", "6");
        OLD_CAR_TYPEs.put("平板车", "7");
        OLD_CAR_TYPEs.put("高低板车", "8");
        OLD_CAR_TYPEs.put("半挂车", "9");
        OLD_CAR_TYPEs.put("自卸车", "10");
        OLD_CAR_TYPEs.put("冷藏车", "11");
        OLD_CAR_TYPEs.put("保温车", "12");
        OLD_CAR_TYPEs.put("罐式车", "13");
        OLD_CAR_TYPEs.put("铁笼车", "14");
        OLD_CAR_TYPEs.put("集装箱运输车", "15");
        OLD_CAR_TYPEs.put("轿车运输车", "16");
        OLD_CAR_TYPEs.put("大件运输车", "17");
        OLD_CAR_TYPEs.put("起重车", "18");
        OLD_CAR_TYPEs.put("危险品车", "19");
        OLD_CAR_TYPEs.put("爬梯车", "20");
        OLD_CAR_TYPEs.put("中栏车", "21");
        OLD_CAR_TYPEs.put("全挂车", "22");
        OLD_CAR_TYPEs.put("加长挂车", "23");

    }

    /**
     * Maps each known label to its CAR_TYPES code in input order and drops unknown labels. For
     * example, {"高栏车", "x", "冷藏车"} gives {"2", "8"}.
     */
    public static String[] getIndexes(String[] cartype) {
        // A null or empty array gives {""}, but an array whose labels are all unknown gives an
        // empty array, so callers see different results for these two cases.
        if (null == cartype || cartype.length == 0) return new String[]{""};
        List<String> list = new ArrayList<>();
        for (int i = 0; i < cartype.length; i++) {
            if (CAR_TYPES.containsKey(cartype[i])) {
                list.add(CAR_TYPES.get(cartype[i]));
            }
        }
        String[] _cartype = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            _cartype[i] = list.get(i);
        }
        return _cartype;
    }

    /**
     * Null, empty and unknown labels all return "", which is also the code of "不限", so a caller
     * cannot tell these cases apart from the result.
     */
    public static String getIndex(String cartype) {
        if (TextUtils.isEmpty(cartype)) return "";
        if (CAR_TYPES.containsKey(cartype)) {
            return CAR_TYPES.get(cartype);
        }
        return "";
    }

    /**
     * Joins the given strings as they are, with no CAR_TYPES lookup. For example, {"0", "2"} gives
     * "0|2", and null or an empty array gives "".
     */
    public static String getRegularIndexes(String[] cartype) {
        if (null == cartype || cartype.length == 0) return "";
        return TextUtils.join("|", cartype);
    }

    /**
     * Works like the one-argument overload but uses the caller's separator, so ("," , {"0","2"})
     * gives "0,2".
     */
    public static String getRegularIndexes(String symbol, String[] cartype) {
        if (null == cartype || cartype.length == 0) return "";
        return TextUtils.join(symbol, cartype);
    }
}
