/*
 * Holds the currently chosen origin and destination, as place strings and Area objects, in static
 * fields, and turns region names from many bean types into short display strings. Most bean
 * overloads choose the origin or destination side by isFrom. They use the nested name objects when
 * both sides are present, and otherwise look the area up by id through AreaDbUtils. Every
 * formatting path ends in the seven-argument formatAreaSpace, which shortens each level with the
 * reset helpers and merges the first two levels when they match. The lastArea methods instead pick
 * the single most specific level for a label, falling back to "全国".
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.AreaDbUtils;
import com.velmenex.asproject.wutonglogics.entity.bean.BidListResult;
import com.velmenex.asproject.wutonglogics.entity.bean.BidNotifyBean;
import com.velmenex.asproject.wutonglogics.entity.bean.Bidding;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSourceDetail;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsCallRecordResult;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsOrderResult;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.bean.RelateLineListResult;
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine2;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLineDetailRP;

public class AreaUtils {

    /**
     * Static state shared by every caller in the process; the setters store values as given, and
     * only the getters below normalise blank strings and zero-id areas.
     */
    private static String fromPlace;
    private static String toPlace;
    private static Area fromArea;
    private static Area toArea;

    /**
     * A null value or a value made only of spaces yields "", so callers never receive null; other
     * strings are returned untouched, including any surrounding spaces.
     */
    public static String getFromPlace() {
        if (fromPlace != null && !TextUtils.isEmpty(fromPlace.replace(" ", ""))) {
            return fromPlace;
        } else {
            return "";
        }
    }

    public static void setFromPlace(String fromPlace) {
        AreaUtils.fromPlace = fromPlace;
    }

    /**
     * Same rule as getFromPlace: null or all-space values come back as "".
     */
    public static String getToPlace() {
        if (toPlace != null && !TextUtils.isEmpty(toPlace.replace(" ", ""))) {
            return toPlace;
        } else {
            return "";
        }
    }

    public static void setToPlace(String toPlace) {
        AreaUtils.toPlace = toPlace;
    }

    /**
     * A null area or one whose id is 0 is replaced by a fresh noArea(), so callers can call
     * getters without null checks; formatting that placeholder with formatAreaSpace(Area, ...)
     * gives "".
     */
    public static Area getFromArea() {
        if (fromArea != null && fromArea.getId() != 0) {
            return fromArea;
        } else {
            return noArea();
        }
    }

    public static void setFromArea(Area fromArea) {
        AreaUtils.fromArea = fromArea;
    }

    /**
     * Same rule as getFromArea: null or id 0 gives a new noArea() instance.
     */
    public static Area getToArea() {
        if (toArea != null && toArea.getId() != 0) {
            return toArea;
        } else {
            return noArea();
        }
    }

    public static void setToArea(Area toArea) {
        AreaUtils.toArea = toArea;
    }

    /**
     * Builds a new placeholder on each call, with id 0, areaId "0" and every name and coordinate
     * set to "". Id 0 is the marker that the getters and formatAreaSpace(Area, ...) treat as
     * having no area.
     */
    public static Area noArea() {
        Area noLimit = new Area();
        noLimit.setId(0);
        noLimit.setLat("");
        noLimit.setLng("");
        noLimit.setSheng("");
        noLimit.setShi("");
        noLimit.setXian("");
        noLimit.setStreet("");
        noLimit.setStreet_number("");
        noLimit.setAreaId("0");
        return noLimit;
    }

    /**
     * Looks the id up in the area database and formats the result. An id that is not found reaches
     * formatAreaSpace(Area, String), whose null check then yields "" for a null result.
     */
    public static String formatAreaSpace(int areaId, String sp) {
        Area area = AreaDbUtils.newInstance().queryAreaById(areaId);

        return formatAreaSpace(area, sp);
    }

    public static String formatAreaSpace(int areaId) {
        return formatAreaSpace(areaId, " ");
    }

    public static String formatAreaSpace(Area area) {
        return formatAreaSpace(area, " ");
    }

    /**
     * Formats without the town level; an Area that is null or has id 0 gives "".
     */
    public static String formatAreaSpace(Area area, String sp) {
        return formatAreaSpace(area, sp, false);
    }

    /**
     * 有区县，无街道
     */
    public static String formatAreaSpaceYesXian(Area area) {
        // Uses the same id-0 guard as formatAreaSpace(Area, ...), so the placeholder from noArea()
        // prints as "".
        if (area == null || area.getId() == 0) {
            return "";
        }
        // isDetail is true, so a "市辖区" value is kept rather than dropped; withTown is false, so
        // the town passed here never appears in the output.
        return formatAreaSpace(area.getSheng(), area.getShi(), area.getXian(), area.getTown(), " ", false, true);
    }

    /**
     * Builds the origin or destination text for a notification. When both nested from/to objects
     * exist, their names are formatted and the town is ignored because withTown is false.
     * Otherwise the stored id string is parsed and looked up. Any exception, such as a null bean
     * or a non-numeric id, is printed and turns into "".
     */
    public static String formatAreaSpace(BidNotifyBean bidBean, boolean isFrom) {
        try {
            if (bidBean.getFrom() != null && bidBean.getTo() != null) {
                return formatAreaSpace(isFrom ? bidBean.getFrom().getProvince() : bidBean.getTo().getProvince(),
                        isFrom ? bidBean.getFrom().getCity() : bidBean.getTo().getCity(),
                        isFrom ? bidBean.getFrom().getArea() : bidBean.getTo().getArea(),
                        isFrom ? bidBean.getFrom().getTown() : bidBean.getTo().getTown(),
                        " ", false);
            } else {
                // Integer.parseInt throws NumberFormatException for a null or non-numeric id; the
                // catch below maps that to "".
                return formatAreaSpace(Integer.parseInt(isFrom ? bidBean.getFromArea() : bidBean.getToArea()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same pattern as the BidNotifyBean overload, but the fallback id is already numeric and goes
     * straight to the database lookup with a single space separator.
     */
    public static String formatAreaSpace(SpeLine bidBean, boolean isFrom) {
        try {
            if (bidBean.getFrom() != null && bidBean.getTo() != null) {
                return formatAreaSpace(isFrom ? bidBean.getFrom().getProvince() : bidBean.getTo().getProvince(),
                        isFrom ? bidBean.getFrom().getCity() : bidBean.getTo().getCity(),
                        isFrom ? bidBean.getFrom().getArea() : bidBean.getTo().getArea(),
                        isFrom ? bidBean.getFrom().getTown() : bidBean.getTo().getTown(),
                        " ", false);
            } else {
                return formatAreaSpace(isFrom ? bidBean.getFrom_area() : bidBean.getTo_area());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Has no null check or try block, so a null getFrom() or getTo() throws NullPointerException
     * to the caller; the town is passed but ignored because withTown is false.
     */
    public static String formatAreaSpace(SpeLine2 bidBean, boolean isFrom) {
        return formatAreaSpace(isFrom ? bidBean.getFrom().getProvince() : bidBean.getTo().getProvince(),
                isFrom ? bidBean.getFrom().getCity() : bidBean.getTo().getCity(),
                isFrom ? bidBean.getFrom().getArea() : bidBean.getTo().getArea(),
                isFrom ? bidBean.getFrom().getTown() : bidBean.getTo().getTown(),
                " ", false);
    }

    /**
     * Like the two-argument SpeLine overload, but the caller-supplied separator is used on both
     * the name path and the id-lookup path.
     */
    public static String formatAreaSpace(SpeLine bidBean, String sp, boolean isFrom) {
        try {
            if (bidBean.getFrom() != null && bidBean.getTo() != null) {
                return formatAreaSpace(isFrom ? bidBean.getFrom().getProvince() : bidBean.getTo().getProvince(),
                        isFrom ? bidBean.getFrom().getCity() : bidBean.getTo().getCity(),
                        isFrom ? bidBean.getFrom().getArea() : bidBean.getTo().getArea(),
                        isFrom ? bidBean.getFrom().getTown() : bidBean.getTo().getTown(),
                        sp, false);
            } else {
                return formatAreaSpace(isFrom ? bidBean.getFrom_area() : bidBean.getTo_area(), sp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 竞价列表的出发-目的
    public static String formatAreaSpace(BidListResult bidBean, String sp, boolean isFrom) {
        try {
            // Here the choice is driven by non-empty province strings on both sides rather than
            // nested objects. No town is available, so "" is passed in its place.
            if (!TextUtils.isEmpty(bidBean.getFromProvince()) && !TextUtils.isEmpty(bidBean.getToProvince())) {
                return formatAreaSpace(isFrom ? bidBean.getFromProvince() : bidBean.getToProvince(),
                        isFrom ? bidBean.getFromCity() : bidBean.getToCity(),
                        isFrom ? bidBean.getFromArea() : bidBean.getToArea(),
                        "",
                        sp, false);
            } else {
                // When either province is missing, both sides fall back to the id lookup with the
                // same separator.
                return formatAreaSpace(isFrom ? bidBean.getFromAreaId() : bidBean.getToAreaId(), sp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * List items carry ids as strings, so the fallback parses them first; a malformed id is caught
     * and gives "".
     */
    public static String formatAreaSpace(GoodsNewSource.ListDTO bid, String sp, boolean isFrom) {
        try {
            if (bid.getFrom() != null && bid.getTo() != null) {
                return formatAreaSpace(isFrom ? bid.getFrom().getProvince() : bid.getTo().getProvince(),
                        isFrom ? bid.getFrom().getCity() : bid.getTo().getCity(),
                        isFrom ? bid.getFrom().getArea() : bid.getTo().getArea(),
                        "",
                        sp, false);
            } else {
                return formatAreaSpace(Integer.parseInt(isFrom ? bid.getFrom_area() : bid.getTo_area()), sp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses nested names when both sides exist; otherwise it looks up the numeric from_area/to_area
     * id.
     */
    public static String formatAreaSpace(GoodsSource source, String sp, boolean isFrom) {
        try {
            if (source.getFrom() != null && source.getTo() != null) {
                return formatAreaSpace(isFrom ? source.getFrom().getProvince() : source.getTo().getProvince(),
                        isFrom ? source.getFrom().getCity() : source.getTo().getCity(),
                        isFrom ? source.getFrom().getArea() : source.getTo().getArea(), "",
                        sp, false);
            } else {
                return formatAreaSpace(isFrom ? source.getFrom_area() : source.getTo_area(), sp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Triggered by non-empty province strings on both sides; county fills the third level, and
     * there is no town.
     */
    public static String formatAreaSpace(CarNewSource.ItemsBean source, String sp, boolean isFrom) {
        try {
            if (!TextUtils.isEmpty(source.getFrompro()) && !TextUtils.isEmpty(source.getTopro())) {
                return formatAreaSpace(isFrom ? source.getFrompro() : source.getTopro(),
                        isFrom ? source.getFromcity() : source.getTocity(),
                        isFrom ? source.getFromcounty() : source.getTocounty(), "",
                        sp, false);
            } else {
                return formatAreaSpace(isFrom ? source.getFromareaId() : source.getToareaId(), sp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 发车内容（车源明细）出发-目的
    public static String formatCarDetail(CarNewSourceDetail.ChelineBean bidBean, boolean isFrom) {
        // Always uses a single space separator; with no province on either side it formats the
        // stored area id instead.
        try {
            if (!TextUtils.isEmpty(bidBean.getFromPro()) && !TextUtils.isEmpty(bidBean.getToPro())) {
                return formatAreaSpace(isFrom ? bidBean.getFromPro() : bidBean.getToPro(),
                        isFrom ? bidBean.getFromCity() : bidBean.getToCity(),
                        isFrom ? bidBean.getFromCounty() : bidBean.getToCounty(), "",
                        " ", false);
            } else {
                return formatAreaSpace(isFrom ? bidBean.getFromarea_id() : bidBean.getToarea_id(), " ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 竞价详情的出发-目的
    public static String formatAreaSpace(Bidding bidding, String sp, boolean isFrom) {
        try {
            // This is the only bean overload that passes withTown and isDetail as true. The town
            // is therefore appended when it is non-empty, and "市辖区" is kept as the third level.
            if (bidding.getFrom() != null && bidding.getTo() != null) {
                return formatAreaSpace(isFrom ? bidding.getFrom().getProvince() : bidding.getTo().getProvince(),
                        isFrom ? bidding.getFrom().getCity() : bidding.getTo().getCity(),
                        isFrom ? bidding.getFrom().getArea() : bidding.getTo().getArea(),
                        isFrom ? bidding.getFrom().getTown() : bidding.getTo().getTown(),
                        sp, true, true);
            } else {
                return formatAreaSpace(isFrom ? bidding.getFrom_area_id() : bidding.getTo_area_id(), sp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 相关线路的出发-目的
    public static String formatAreaSpace(RelateLineListResult bidding, String sp, boolean isFrom) {
        // No guard or try block: a null from/to object throws. Both the town and the "市辖区" value
        // are dropped.
        return formatAreaSpace(isFrom ? bidding.getFrom().getProvince() : bidding.getTo().getProvince(),
                isFrom ? bidding.getFrom().getCity() : bidding.getTo().getCity(),
                isFrom ? bidding.getFrom().getArea() : bidding.getTo().getArea(),
                isFrom ? bidding.getFrom().getTown() : bidding.getTo().getTown(),
                sp, false, false);
    }

    // 货源单子的出发-目的
    public static String formatAreaSpaceMaybeNoPro(GoodsOrderResult.ListDTO bidding, String sp, boolean isFrom) {
        // Produces at most two levels and no town. When the first two levels match, the output is
        // first plus county. Otherwise, a missing county gives first plus city, and a present
        // county gives city plus county with the province omitted. Example: "广东省", "广州市", "天河区"
        // becomes "广州 天河区"; with no county it becomes "广东 广州".
        String pro = resetSheng(isFrom ? bidding.getFrompro() : bidding.getTopro());
        String city = resetShi(isFrom ? bidding.getFromcity() : bidding.getTocity());
        String county = resetXian(isFrom ? bidding.getFromcounty() : bidding.getTocounty());
        // TextUtils.equals treats two empty strings as equal. With all three empty the result is
        // "", and with only a county it is sp followed by the county.
        if (TextUtils.equals(pro, city)) {
            return TextUtils.isEmpty(county) ? pro : pro + sp + county;
        } else {
            return TextUtils.isEmpty(county) ? pro + sp + city : city + sp + county;
        }
    }

    // 货源通话记录的出发-目的
    public static String formatAreaSpaceMaybeNoPro(GoodsCallRecordResult.ListDTO bidding, String sp, boolean isFrom) {
        // Same two-level rule as the GoodsOrderResult overload, reading the camel-case getters of
        // a call record.
        String pro = resetSheng(isFrom ? bidding.getFromPro() : bidding.getToPro());
        String city = resetShi(isFrom ? bidding.getFromCity() : bidding.getToCity());
        String county = resetXian(isFrom ? bidding.getFromCounty() : bidding.getToCounty());
        if (TextUtils.equals(pro, city)) {
            return TextUtils.isEmpty(county) ? pro : pro + sp + county;
        } else {
            return TextUtils.isEmpty(county) ? pro + sp + city : city + sp + county;
        }
    }

    // 货源列表的出发-目的
    public static String formatAreaSpaceMaybeNoPro(GoodsNewSource.ListDTO bidding, String sp, boolean isFrom) {
        String pro;
        String city;
        String county;
        // When either nested object is missing, the area is fetched by parsed id. No try block
        // wraps this, so a non-numeric id throws NumberFormatException to the caller.
        if (bidding.getFrom() != null && bidding.getTo() != null) {
            pro = resetSheng(isFrom ? bidding.getFrom().getProvince() : bidding.getTo().getProvince());
            city = resetShi(isFrom ? bidding.getFrom().getCity() : bidding.getTo().getCity());
            county = resetXian(isFrom ? bidding.getFrom().getArea() : bidding.getTo().getArea());
        } else {
            Area area = AreaDbUtils.newInstance().queryAreaById(Integer.parseInt(isFrom ? bidding.getFrom_area() : bidding.getTo_area()));
            pro = resetSheng(area.getSheng());
            city = resetShi(area.getShi());
            county = resetXian(area.getXian());
        }
        // Same two-level selection as the other formatAreaSpaceMaybeNoPro overloads.
        if (TextUtils.equals(pro, city)) {
            return TextUtils.isEmpty(county) ? pro : pro + sp + county;
        } else {
            return TextUtils.isEmpty(county) ? pro + sp + city : city + sp + county;
        }
    }

    // 线路详情的出发-目的
    public static String formatAreaNoPro(SpeLineDetailRP bidding, boolean isFrom) {
        // Shows city and county only, always joined by one space. A null from/to object throws. A
        // "市辖区" county is removed by resetXian, leaving just the city.
        String city = resetShi(isFrom ? bidding.getFrom().getCity() : bidding.getTo().getCity());
        String county = resetXian(isFrom ? bidding.getFrom().getArea() : bidding.getTo().getArea());

        if (!TextUtils.isEmpty(county)) {
            return city + " " + county;
        } else {
            return city;
        }
    }

    /**
     * 格式化 "省 市 区县"（空格分隔）的文字，规则同 formatAreaSpace
     */
    public static String formatAreaInfo(String areaInfo) {
        // Null, empty or whitespace-only input gives "". Otherwise the text is split on runs of
        // whitespace, and any parts after the third are ignored. Example: " 北京市  北京市 朝阳区 " splits
        // into three parts and formats to "北京 朝阳区".
        if (TextUtils.isEmpty(areaInfo) || TextUtils.isEmpty(areaInfo.trim())) {
            return "";
        }
        String[] parts = areaInfo.trim().split("\\s+");
        return formatAreaSpace(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "", " ");
    }

    /**
     * Town-free, non-detail form: the town is "", and "市辖区" is dropped.
     */
    public static String formatAreaSpace(String sheng, String shi, String xian, String sp) {
        return formatAreaSpace(sheng, shi, xian, "", sp, false, false);
    }

    public static String formatAreaSpace(String sheng, String shi, String xian, String town, String sp, boolean withTown) {
        return formatAreaSpace(sheng, shi, xian, town, sp, withTown, false);
    }

    /**
     * Central formatter that every overload reaches. Each level is shortened first. When the
     * shortened first and second levels are equal, the second is left out to avoid repetition. An
     * empty third level is skipped rather than leaving a double separator, and the town is
     * appended with a separator only when withTown is set and the town is non-empty. Example:
     * "北京市", "北京市", "朝阳区" with " " gives "北京 朝阳区".
     */
    public static String formatAreaSpace(String sheng, String shi, String xian, String town, String sp, boolean withTown, boolean isDetail) {
        String shengS = resetSheng(sheng);
        String shiS = resetShi(shi);
        String xianS = resetXian(xian, isDetail);
        String townS = resetTown(town);

        // The comparison is made after shortening, so "北京市" against "北京市", or "北京" against "北京市",
        // both count as equal.
        if (TextUtils.equals(shengS, shiS)) {
            if (TextUtils.isEmpty(xianS))
                return shengS + (withTown ? (!TextUtils.isEmpty(townS) ? (sp + townS) : "") : "");
            else
                return shengS + sp + xianS + (withTown ? (!TextUtils.isEmpty(townS) ? (sp + townS) : "") : "");
        } else {
            // With different levels and an empty shi, the result ends in a trailing separator, for
            // example "广东 " when the separator is a space.
            if (TextUtils.isEmpty(xianS))
                return shengS + sp + shiS + (withTown ? (!TextUtils.isEmpty(townS) ? (sp + townS) : "") : "");
            else
                return shengS + sp + shiS + sp + xianS + (withTown ? (!TextUtils.isEmpty(townS) ? (sp + townS) : "") : "");
        }
    }

    /**
     * Returns "" for null or the id-0 placeholder before any field is read, so noArea() never
     * prints as separators alone.
     */
    public static String formatAreaSpace(Area area, String sp, boolean withTown) {
        if (area == null || area.getId() == 0) {
            return "";
        }
        return formatAreaSpace(area.getSheng(), area.getShi(), area.getXian(), area.getTown(), sp, withTown);
    }

    /**
     * Two-level version without the county: equal shortened values collapse to one, for example
     * "上海市" and "上海市" become "上海".
     */
    public static String formatAreaSpaceNoXian(String sheng, String shi, String sp) {
        String shengS = resetSheng(sheng);
        String shiS = resetShi(shi);
        if (TextUtils.equals(shengS, shiS)) {
            return shengS;
        } else {
            return shengS + sp + shiS;
        }
    }

    /**
     * Returns "" for null or empty input. Names containing one of five region keywords are reduced
     * to that keyword, whatever else surrounds it. Otherwise one known suffix is removed, checking
     * the three-character and five-character suffixes before the single-character ones.
     */
    public static String resetSheng(String sheng) {
        if (TextUtils.isEmpty(sheng)) {
            return "";
        }
        if (sheng.contains("广西")) {
            return "广西";
        } else if (sheng.contains("西藏")) {
            return "西藏";
        } else if (sheng.contains("内蒙古")) {
            return "内蒙古";
        } else if (sheng.contains("新疆")) {
            return "新疆";
        } else if (sheng.contains("宁夏")) {
            return "宁夏";
        }
        // Each length guard keeps at least one character plus the suffix, so a name made only of
        // the suffix is never cut to "". Example: "广东省" has length 3 > 2, so it becomes "广东",
        // while a two-character name ending in "市" is kept whole.
        if (sheng.length() > 3 && sheng.endsWith("自治州")) {
            return sheng.substring(0, sheng.length() - 3);
        } else if (sheng.length() > 3 && sheng.endsWith("自治区")) {
            return sheng.substring(0, sheng.length() - 3);
        } else if (sheng.length() > 3 && sheng.endsWith("自治旗")) {
            return sheng.substring(0, sheng.length() - 3);
        } else if (sheng.length() > 3 && sheng.endsWith("直辖市")) {
            return sheng.substring(0, sheng.length() - 3);
        } else if (sheng.length() > 5 && sheng.endsWith("特别行政区")) {
            return sheng.substring(0, sheng.length() - 5);
        } else if (sheng.length() > 2 && sheng.endsWith("区")) {
            return sheng.substring(0, sheng.length() - 1);
        } else if (sheng.length() > 2 && sheng.endsWith("市")) {
            return sheng.substring(0, sheng.length() - 1);
        } else if (sheng.length() > 2 && sheng.endsWith("省")) {
            return sheng.substring(0, sheng.length() - 1);
        } else {
            return sheng;
        }
    }

    /**
     * Removes the first matching suffix from the list, in the order written. Most suffixes need a
     * length greater than 3, while "市", "州" and "区" need only a length greater than 2. Example:
     * "广州市" becomes "广州", and "锡林郭勒盟" (5 characters) becomes "锡林郭勒".
     */
    public static String resetShi(String shi) {
        if (TextUtils.isEmpty(shi)) {
            return "";
        }
        // Only the first matching branch applies, so at most one suffix is removed.
        if (shi.length() > 3 && shi.endsWith("盟")) {
            return shi.substring(0, shi.length() - 1);
        } else if (shi.length() > 3 && shi.endsWith("自治州")) {
            return shi.substring(0, shi.length() - 3);
        } else if (shi.length() > 3 && shi.endsWith("自治区")) {
            return shi.substring(0, shi.length() - 3);
        } else if (shi.length() > 3 && shi.endsWith("自治县")) {
            return shi.substring(0, shi.length() - 3);
        } else if (shi.length() > 3 && shi.endsWith("自治旗")) {
            return shi.substring(0, shi.length() - 3);
        } else if (shi.length() > 3 && shi.endsWith("直辖市")) {
            return shi.substring(0, shi.length() - 3);
        } else if (shi.length() > 3 && shi.endsWith("直辖县")) {
            return shi.substring(0, shi.length() - 3);
        } else if (shi.length() > 3 && shi.endsWith("地区")) {
            return shi.substring(0, shi.length() - 2);
        } else if (shi.length() > 2 && shi.endsWith("市")) {
            return shi.substring(0, shi.length() - 1);
        } else if (shi.length() > 2 && shi.endsWith("州")) {
            return shi.substring(0, shi.length() - 1);
        } else if (shi.length() > 2 && shi.endsWith("区")) {
            return shi.substring(0, shi.length() - 1);
        } else {
            return shi;
        }
    }

    /**
     * Shortcut for the non-enforcing mode, which treats "市辖区" as having no third level.
     */
    public static String resetXian(String xian) {
        return resetXian(xian, false);
    }

    /**
     * Unlike resetShi, there is no "区" branch, so district names such as "朝阳区" pass through
     * unchanged. Only "市", "州" and the multi-character suffixes are cut.
     */
    public static String resetXian(String xian, boolean enforce) {
        if (TextUtils.isEmpty(xian)) {
            return "";
        }
        // 不强制保留时，"市辖区"视为无区县
        if (!enforce && xian.contains("市辖区")) {
            xian = "";
        }
        // After the blanking above, an empty xian fails every length guard and falls through to
        // the final return as "".
        if (xian.length() > 3 && xian.endsWith("盟")) {
            return xian.substring(0, xian.length() - 1);
        } else if (xian.length() > 3 && xian.endsWith("自治州")) {
            return xian.substring(0, xian.length() - 3);
        } else if (xian.length() > 3 && xian.endsWith("自治区")) {
            return xian.substring(0, xian.length() - 3);
        } else if (xian.length() > 3 && xian.endsWith("自治县")) {
            return xian.substring(0, xian.length() - 3);
        } else if (xian.length() > 3 && xian.endsWith("自治旗")) {
            return xian.substring(0, xian.length() - 3);
        } else if (xian.length() > 3 && xian.endsWith("直辖市")) {
            return xian.substring(0, xian.length() - 3);
        } else if (xian.length() > 3 && xian.endsWith("直辖县")) {
            return xian.substring(0, xian.length() - 3);
        } else if (xian.length() > 3 && xian.endsWith("地区")) {
            return xian.substring(0, xian.length() - 2);
        } else if (xian.length() > 2 && xian.endsWith("市")) {
            // The two-character guard keeps values such as "全市" intact, which lastArea and
            // lastAreaCity rely on when they compare against "全市".
            return xian.substring(0, xian.length() - 1);
        } else if (xian.length() > 2 && xian.endsWith("州")) {
            return xian.substring(0, xian.length() - 1);
        } else {
            return xian;
        }
    }

    /**
     * Maps null to "" so that the concatenations in formatAreaSpace never print "null".
     */
    public static String resetTown(String town) {
        return TextUtils.isEmpty(town) ? "" : town;
    }

    // 获取省份
    public static String getProvince(String province) {
        // Does the opposite of resetSheng for the five keyword regions: any name containing one of
        // them becomes the keyword plus "区". Other non-empty names are returned unchanged, and
        // null or empty input gives "".
        if (TextUtils.isEmpty(province)) {
            return "";
        }
        // Each step keeps the previous result unless its keyword matches, so with several keywords
        // present the last match in the chain wins.
        String result1 = province.contains("内蒙古") ? "内蒙古区" : province;
        String result2 = province.contains("广西") ? "广西区" : result1;
        String result3 = province.contains("西藏") ? "西藏区" : result2;
        String result4 = province.contains("宁夏") ? "宁夏区" : result3;
        return province.contains("新疆") ? "新疆区" : result4;
    }

    /**
     * Fills the flat from_/to_ name fields of the same object and returns it. When both nested
     * objects exist, the fields are copied across. Otherwise the numeric ids are looked up, and
     * new FromBean and ToBean objects are built from the results and attached. After either
     * branch, getFrom() and getTo() are set.
     */
    public static GoodsSource getArea(GoodsSource bid) {
        if (bid.getFrom() != null && bid.getTo() != null) {
            bid.setFrom_sheng(bid.getFrom().getProvince());
            bid.setFrom_shi(bid.getFrom().getCity());
            bid.setFrom_xian(bid.getFrom().getArea());

            bid.setTo_sheng(bid.getTo().getProvince());
            bid.setTo_shi(bid.getTo().getCity());
            bid.setTo_xian(bid.getTo().getArea());
        } else {
            // Concatenating with "" turns the int ids into strings for queryArea, which parses
            // them back.
            int fromId = bid.getFrom_area();
            int toId = bid.getTo_area();

            String[] from = queryArea(fromId + "");
            String[] to = queryArea(toId + "");

            GoodsSource.FromBean fromBean = new GoodsSource.FromBean();
            if (from.length > 0) {
                bid.setFrom_sheng(from[0]);
                fromBean.setProvince(from[0]);
            }
            if (from.length > 1) {
                bid.setFrom_shi(from[1]);
                fromBean.setCity(from[1]);
            }
            if (from.length > 2) {
                bid.setFrom_xian(from[2]);
                fromBean.setArea(from[2]);
            }
            bid.setFrom(fromBean);

            GoodsSource.ToBean toBean = new GoodsSource.ToBean();
            if (to.length > 0) {
                bid.setTo_sheng(to[0]);
                toBean.setProvince(to[0]);
            }
            if (to.length > 1) {
                bid.setTo_shi(to[1]);
                toBean.setCity(to[1]);
            }
            if (to.length > 2) {
                bid.setTo_xian(to[2]);
                toBean.setArea(to[2]);
            }
            bid.setTo(toBean);
        }
        return bid;
    }

    /**
     * Always returns a three-element array ordered as the first, second and third level. The
     * string must parse as an int, or Integer.parseInt throws NumberFormatException.
     */
    public static String[] queryArea(String areaId) {
        Area area = AreaDbUtils.newInstance().queryAreaById(Integer.parseInt(areaId));
        return new String[]{area.getSheng(), area.getShi(), area.getXian()};
    }

    /**
     * Picks the single most specific meaningful level for a short label. The order is: a third
     * level of "全市" becomes "全" plus the city; a real county is shown as it is; a "全省", "全市" or
     * "全区" city becomes "全" plus the province; then the city, then the province; and finally "全国".
     * Example: shi "广州市" with xian "全市" gives "全广州".
     */
    public static String lastArea(Area area) {
        if (area == null) {
            return "全国";
        }
        String xian = AreaUtils.resetXian(area.getXian());
        // The check runs on the value after resetXian, which leaves "全市" as it is because of the
        // length guard, and which has already turned "市辖区" into "".
        if ("全市".equals(xian)) {
            return "全" + AreaUtils.resetShi(area.getShi());
        } else if (!TextUtils.isEmpty(format(xian))) {
            return xian;
        } else {
            // The wildcard comparisons use the raw shi, before any shortening.
            if ("全省".equals(area.getShi()) || "全市".equals(area.getShi()) || "全区".equals(area.getShi())) {
                return "全" + AreaUtils.resetSheng(area.getSheng());
            } else if (!TextUtils.isEmpty(format(area.getShi()))) {
                return AreaUtils.resetShi(area.getShi());
            } else if (!TextUtils.isEmpty(area.getSheng()) && !"全国".equals(area.getSheng())) {
                return AreaUtils.resetSheng(area.getSheng());
            }
        }

        return "全国";
    }

    /**
     * 省市用的，市县用另一个
     */
    public static String lastAreaCity(Area area) {
        // Used where the selection stops at city level: a real county is never returned, and only
        // a "全市" third level is checked before the city and province rules that lastArea also
        // uses.
        if (area == null) {
            return "全国";
        }
        String xian = AreaUtils.resetXian(area.getXian());

        if ("全市".equals(xian)) {
            return "全" + AreaUtils.resetShi(area.getShi());
        } else if ("全省".equals(area.getShi()) || "全市".equals(area.getShi()) || "全区".equals(area.getShi())) {
            return "全" + AreaUtils.resetSheng(area.getSheng());
        } else if (!TextUtils.isEmpty(format(area.getShi()))) {
            return AreaUtils.resetShi(area.getShi());
        } else if (!TextUtils.isEmpty(area.getSheng()) && !"全国".equals(area.getSheng())) {
            return AreaUtils.resetSheng(area.getSheng());
        }

        return "全国";
    }

    /**
     * Same priority chain as lastArea(Area), reading the county, city and province fields of a
     * SelectAreaBean instead.
     */
    public static String lastArea(SelectAreaBean selectAreaBean) {
        if (selectAreaBean == null) {
            return "全国";
        }
        String county = AreaUtils.resetXian(selectAreaBean.getCounty());
        if ("全市".equals(county)) {
            return "全" + AreaUtils.resetShi(selectAreaBean.getCity());
        } else if (!TextUtils.isEmpty(format(county))) {
            return county;
        } else {
            if ("全省".equals(selectAreaBean.getCity()) || "全市".equals(selectAreaBean.getCity()) || "全区".equals(selectAreaBean.getCity())) {
                return "全" + AreaUtils.resetSheng(selectAreaBean.getProvince());
            } else if (!TextUtils.isEmpty(format(selectAreaBean.getCity()))) {
                return AreaUtils.resetShi(selectAreaBean.getCity());
            } else if (!TextUtils.isEmpty(selectAreaBean.getProvince()) && !"全国".equals(selectAreaBean.getProvince())) {
                return AreaUtils.resetSheng(selectAreaBean.getProvince());
            }
        }

        return "全国";
    }

    /**
     * Returns "" for null, empty or any of the four fixed escaped values, and returns the input
     * unchanged otherwise. Callers test the result only for emptiness, to decide whether a level
     * holds a real name.
     */
    public static String format(String area) {
        if (TextUtils.isEmpty(area)) {
            return "";
        }
        // Matching uses equals, so the value must match exactly; surrounding spaces or extra
        // characters keep the input.
        if (area.equals("\u5168\u56fd")) {
            return "";
        }
        if (area.equals("\u5168\u7701")) {
            return "";
        }
        if (area.equals("\u5168\u5e02")) {
            return "";
        }
        if (area.equals("\u5168\u533a")) {
            return "";
        }
        return area;
    }
}
