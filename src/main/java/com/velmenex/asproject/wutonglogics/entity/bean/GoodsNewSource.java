/*
 * Holds a list of goods records. Each ListDTO carries contact, company, route, vehicle, freight
 * and status fields, with nested FromDTO and ToDTO giving the province, city and area names of
 * each end. All types are mutable through plain accessors with no validation. ListDTO and both
 * nested types implement Serializable, so a single record, with its from and to objects, can go
 * through Java serialization as a whole. The outer GoodsNewSource does not implement Serializable,
 * so only its records, not the wrapper, can be serialized that way.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsNewSource {

    /**
     * The list is null until set, and getList returns the stored list itself, so changes made
     * through the returned list alter this object.
     */
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * Serializing a ListDTO also writes its from and to objects, which works only because FromDTO
     * and ToDTO implement Serializable too. If a field were added whose type is not Serializable,
     * writing a record with a non-null value in it would throw NotSerializableException.
     */
    public static class ListDTO implements Serializable {
        /**
         * baoJia_JieDan, cyCustId, orderState and isCallTrue are the only int fields; each reads 0
         * when unset, while every other scalar here is a string that reads null.
         */
        private int baoJia_JieDan;
        private String carLength;
        private String carType;
        private String card_Name;
        private String collectionState;
        private String company_name;
        private String custKind;
        /**
         * cust_id is text whereas cyCustId is an int; they are separate fields, and nothing keeps
         * them in step.
         */
        private String cust_id;
        private int cyCustId;
        private String danwei;
        private String data_time;
        /**
         * The route is held twice, as nested from/to objects and as the flat from_area/to_area
         * strings. Setting one form never updates the other, so code that reads one form must be
         * given that form.
         */
        private FromDTO from;
        private String from_area;
        /**
         * Coordinates are strings here, unlike the doubles in DeliveryDetailBean.CompanyBean, so
         * parsing is left to the consumer, which must also handle a null or blank value.
         */
        private String from_lat;
        private String from_lng;
        /**
         * goodsId is text, so two ids compare by exact characters; "012" and "12" are different
         * values.
         */
        private String goodsId;
        private String goods_name;
        private String headpic;
        /**
         * huo_contact and huo_phone are stored exactly as given, with no format check.
         */
        private String huo_contact;
        private String huo_freight_rates;
        private String huo_phone;
        /**
         * huounit is a string here, unlike the int field of the same name in
         * GoodsCallRecordResult.ListDTO.
         */
        private String huounit;
        /**
         * informationfrom and informationto are plain strings, separate from the route fields, and
         * are not derived from them.
         */
        private String informationfrom;
        private String informationto;
        /**
         * is_identify, renzhengType, shimingState, state, vip and year are all text, so checking
         * them means string comparison such as "1".equals(vip), and calling vip.equals(...) on a
         * null vip would throw.
         */
        private String is_identify;
        /**
         * loadingtime and data_time are text, so ordering records by them compares characters, not
         * times.
         */
        private String loadingtime;
        private int orderState;
        private String packing;
        private String renzhengType;
        private String shimingState;
        private String shuliang;
        private String shuo_ming;
        private String state;
        private String tiji;
        private ToDTO to;
        private String to_area;
        private String to_lat;
        private String to_lng;
        private String trans_mode;
        private String vip;
        private String year;
        private String zaizhong;
        private String huo_fixed_phone;
        private int isCallTrue;

        public int getBaoJia_JieDan() {
            return baoJia_JieDan;
        }

        public void setBaoJia_JieDan(int baoJia_JieDan) {
            this.baoJia_JieDan = baoJia_JieDan;
        }

        public String getCarLength() {
            return carLength;
        }

        public void setCarLength(String carLength) {
            this.carLength = carLength;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCard_Name() {
            return card_Name;
        }

        public void setCard_Name(String card_Name) {
            this.card_Name = card_Name;
        }

        public String getCollectionState() {
            return collectionState;
        }

        public void setCollectionState(String collectionState) {
            this.collectionState = collectionState;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCustKind() {
            return custKind;
        }

        public void setCustKind(String custKind) {
            this.custKind = custKind;
        }

        public String getCust_id() {
            return cust_id;
        }

        public void setCust_id(String cust_id) {
            this.cust_id = cust_id;
        }

        public int getCyCustId() {
            return cyCustId;
        }

        public void setCyCustId(int cyCustId) {
            this.cyCustId = cyCustId;
        }

        public String getDanwei() {
            return danwei;
        }

        public void setDanwei(String danwei) {
            this.danwei = danwei;
        }

        public String getData_time() {
            return data_time;
        }

        public void setData_time(String data_time) {
            this.data_time = data_time;
        }

        public FromDTO getFrom() {
            return from;
        }

        /**
         * The given FromDTO reference is stored as is, so later changes to that object show
         * through getFrom.
         */
        public void setFrom(FromDTO from) {
            this.from = from;
        }

        public String getFrom_area() {
            return from_area;
        }

        public void setFrom_area(String from_area) {
            this.from_area = from_area;
        }

        public String getFrom_lat() {
            return from_lat;
        }

        public void setFrom_lat(String from_lat) {
            this.from_lat = from_lat;
        }

        public String getFrom_lng() {
            return from_lng;
        }

        public void setFrom_lng(String from_lng) {
            this.from_lng = from_lng;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getHuo_contact() {
            return huo_contact;
        }

        public void setHuo_contact(String huo_contact) {
            this.huo_contact = huo_contact;
        }

        public String getHuo_freight_rates() {
            return huo_freight_rates;
        }

        public void setHuo_freight_rates(String huo_freight_rates) {
            this.huo_freight_rates = huo_freight_rates;
        }

        public String getHuo_phone() {
            return huo_phone;
        }

        public void setHuo_phone(String huo_phone) {
            this.huo_phone = huo_phone;
        }

        public String getHuounit() {
            return huounit;
        }

        public void setHuounit(String huounit) {
            this.huounit = huounit;
        }

        public String getInformationfrom() {
            return informationfrom;
        }

        public void setInformationfrom(String informationfrom) {
            this.informationfrom = informationfrom;
        }

        public String getInformationto() {
            return informationto;
        }

        public void setInformationto(String informationto) {
            this.informationto = informationto;
        }

        public String getIs_identify() {
            return is_identify;
        }

        public void setIs_identify(String is_identify) {
            this.is_identify = is_identify;
        }

        public String getLoadingtime() {
            return loadingtime;
        }

        public void setLoadingtime(String loadingtime) {
            this.loadingtime = loadingtime;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getPacking() {
            return packing;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public String getRenzhengType() {
            return renzhengType;
        }

        public void setRenzhengType(String renzhengType) {
            this.renzhengType = renzhengType;
        }

        public String getShimingState() {
            return shimingState;
        }

        public void setShimingState(String shimingState) {
            this.shimingState = shimingState;
        }

        public String getShuliang() {
            return shuliang;
        }

        public void setShuliang(String shuliang) {
            this.shuliang = shuliang;
        }

        public String getShuo_ming() {
            return shuo_ming;
        }

        public void setShuo_ming(String shuo_ming) {
            this.shuo_ming = shuo_ming;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTiji() {
            return tiji;
        }

        public void setTiji(String tiji) {
            this.tiji = tiji;
        }

        public ToDTO getTo() {
            return to;
        }

        /**
         * The given ToDTO reference is stored as is, so later changes to that object show through
         * getTo.
         */
        public void setTo(ToDTO to) {
            this.to = to;
        }

        public String getTo_area() {
            return to_area;
        }

        public void setTo_area(String to_area) {
            this.to_area = to_area;
        }

        public String getTo_lat() {
            return to_lat;
        }

        public void setTo_lat(String to_lat) {
            this.to_lat = to_lat;
        }

        public String getTo_lng() {
            return to_lng;
        }

        public void setTo_lng(String to_lng) {
            this.to_lng = to_lng;
        }

        public String getTrans_mode() {
            return trans_mode;
        }

        public void setTrans_mode(String trans_mode) {
            this.trans_mode = trans_mode;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getZaizhong() {
            return zaizhong;
        }

        public void setZaizhong(String zaizhong) {
            this.zaizhong = zaizhong;
        }

        public void setHuo_fixed_phone(String huo_fixed_phone) {
            this.huo_fixed_phone = huo_fixed_phone;
        }

        public void setIsCallTrue(int isCallTrue) {
            this.isCallTrue = isCallTrue;
        }

        /**
         * FromDTO and ToDTO have the same three fields but are distinct types, so one cannot be
         * assigned where the other is expected.
         */
        public static class FromDTO implements Serializable {
            /**
             * area, city and province are independent strings; any may be null, and nothing checks
             * that they describe one consistent place.
             */
            private String area;
            private String city;
            private String province;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }
        }

        /**
         * ToDTO describes the destination end and behaves exactly like FromDTO, with plain setters
         * that accept null.
         */
        public static class ToDTO implements Serializable {
            private String area;
            private String city;
            private String province;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }
        }
    }
}
