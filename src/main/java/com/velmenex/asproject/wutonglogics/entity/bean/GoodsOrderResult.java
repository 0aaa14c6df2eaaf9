/*
 * Holds one query result: a single ListDTO record kept apart from a list of further ListDTO
 * records, each a flat record of string, int and double values with one nested HuoEvaluateDTO.
 * Apart from getPacking, every accessor reads or writes exactly one field, so there is no
 * validation, no derived value and no call from one method to another. Objects are mutable and
 * start with null references and zero numbers until their setters are called.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class GoodsOrderResult {

    /**
     * Separate from huoOrderDTOs; the class does not check whether this record also appears in the
     * list or equals its first element, so callers decide how the two relate.
     */
    private ListDTO firstHuoOrderDTO;
    /**
     * Starts as null rather than an empty list, so a result whose setter was never called yields
     * null from the getter and must be checked before iterating.
     */
    private List<ListDTO> huoOrderDTOs;

    public ListDTO getFirstHuoOrderDTO() {
        return firstHuoOrderDTO;
    }

    public void setFirstHuoOrderDTO(ListDTO firstHuoOrderDTO) {
        this.firstHuoOrderDTO = firstHuoOrderDTO;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * returned reference changes this result.
     */
    public List<ListDTO> getHuoOrderDTOs() {
        return huoOrderDTOs;
    }

    /**
     * Keeps the caller's list reference as given; later changes the caller makes to that list are
     * seen here, and passing null makes the getter return null again.
     */
    public void setHuoOrderDTOs(List<ListDTO> huoOrderDTOs) {
        this.huoOrderDTOs = huoOrderDTOs;
    }

    /**
     * Static nested class, so instances are created without any GoodsOrderResult instance; a
     * record becomes part of a result only when passed to one of the outer setters.
     */
    public static class ListDTO {
        /**
         * Every String field starts as null when never set. Values with numeric-looking names are
         * still stored as text, so no parsing or format check happens here and any string is
         * accepted.
         */
        private String baoJia;
        private String bei_zhu;
        private String bxJia;

        private String carLength;
        private String carType;
        /**
         * Int fields default to 0, so an unset chengYunId cannot be told apart from one explicitly
         * set to 0.
         */
        private int chengYunId;
        private String chengYunType;
        private String company_address;
        private String company_contatct;
        private String company_name;
        private String company_phone;
        private String daiJia;
        private String daoHuo_contact;
        private String daoHuo_phone;
        private String daoqi_time;
        private String data_time;
        private String ddNumber;
        /**
         * ddState is an int, while cy_state, zfState and yhjState are Strings, so each is compared
         * differently: numerically for ddState and with equals for the others.
         */
        private int ddState;

        private String fuWuType;
        private int goodsId;
        private String goods_name;
        private String goods_type;
        private int hZ_Count;
        private int hZ_State;

        /**
         * Null until setHuo_Evaluate is called; code reading values through getHuo_Evaluate() must
         * check for null first.
         */
        private HuoEvaluateDTO huo_Evaluate;
        private String huo_contact;
        private String huo_fixed_phone;
        private String huo_freight_rates;
        private String huo_phone;
        private int huounit;
        private int isCallTrue;
        private int isvip;
        private String itslong1;
        private String itslong2;
        private String itslong3;
        private String itslong4;
        private String jieJia;
        /**
         * A double that defaults to 0.0, so a missing value reads the same as a stored zero.
         */
        private double liCheng;
        private int orderId;
        private String orderNumber;
        private String packing;
        private int printNum;
        private int receipt_Num;
        private String receipt_Remark;
        private int receipt_Type;
        private String shuliang;
        private String shuo_ming;

        private String songJia;
        private int state;
        private String tiji;
        private String tjTime;
        private String to_detail_address;
        /**
         * to_lat and to_lng default to 0.0. A record whose coordinates were never set therefore
         * reads as the point 0.0, 0.0 rather than as missing, and the same holds for from_lat and
         * from_lng.
         */
        private double to_lat;
        private double to_lng;

        private String trans_mode;
        private int tuiNum;
        private int zY_Count;
        private String zaizhong;
        private String zfState;

        private String zongJia;
        private int chengyunren_custid;
        private String cY_KindID;
        private String cy_state;
        private String cyCH;
        private String cyCX;
        private String cyCZ;
        private String cyCZDH;
        private String cySJ;
        private String cySJDH;
        private String cY_Kind;
        private String cost_Receipt;
        private String daishou_Name;
        private String daishou_CardNum;
        private String daishou_Bank;
        private String daishou_MinNum;
        /**
         * Unlike the other amount-like fields, which are Strings, daishou_Money is an int: it
         * holds only whole numbers within int range, and an unset value reads as 0.
         */
        private int daishou_Money;
        private String headpic;
        private int renzhengType;
        private int vip;
        private int wxtYear;
        private int shimingState;
        private int is_identify;
        private String card_Name;
        private int cust_id;
        private String custKind;
        private int chengYunOrderState;
        private String baoJia_JieDan;
        private String sfJia;
        private String yhj;
        private String yhjState;

        // "其他" means no particular packing, so it is shown as empty
        public String getPacking() {
            // Because equals is called on the literal, a null packing does not throw; it falls
            // through to the else branch and null is returned. Only an exact match is blanked. For
            // example, "其他" gives "", while "其他 " with a trailing space or any other text is
            // returned unchanged.
            if ("其他".equals(packing)) {
                return "";
            } else {
                return packing;
            }
        }

        /**
         * Stores the raw value, including "其他"; the blanking happens only in getPacking, so the
         * field itself still holds the original text.
         */
        public void setPacking(String packing) {
            this.packing = packing;
        }



        public int getIsCallTrue() {
            return isCallTrue;
        }

        public void setIsCallTrue(int isCallTrue) {
            this.isCallTrue = isCallTrue;
        }

        public int getRenzhengType() {
            return renzhengType;
        }

        public void setRenzhengType(int renzhengType) {
            this.renzhengType = renzhengType;
        }

        public int getChengyunren_custid() {
            return chengyunren_custid;
        }

        public void setChengyunren_custid(int chengyunren_custid) {
            this.chengyunren_custid = chengyunren_custid;
        }

        /**
         * The accessor name keeps the field's spelling, lowercase c included (getcY_KindID,
         * setcY_KindID), so callers must use these exact names.
         */
        public String getcY_KindID() {
            return cY_KindID;
        }

        public void setcY_KindID(String cY_KindID) {
            this.cY_KindID = cY_KindID;
        }

        public String getCy_state() {
            return cy_state;
        }

        public void setCy_state(String cy_state) {
            this.cy_state = cy_state;
        }

        public String getCyCH() {
            return cyCH;
        }

        public void setCyCH(String cyCH) {
            this.cyCH = cyCH;
        }

        public String getCyCX() {
            return cyCX;
        }

        public void setCyCX(String cyCX) {
            this.cyCX = cyCX;
        }

        public String getCyCZ() {
            return cyCZ;
        }

        public void setCyCZ(String cyCZ) {
            this.cyCZ = cyCZ;
        }

        public String getCyCZDH() {
            return cyCZDH;
        }

        public void setCyCZDH(String cyCZDH) {
            this.cyCZDH = cyCZDH;
        }

        public String getCySJ() {
            return cySJ;
        }

        public void setCySJ(String cySJ) {
            this.cySJ = cySJ;
        }

        public String getCySJDH() {
            return cySJDH;
        }

        public void setCySJDH(String cySJDH) {
            this.cySJDH = cySJDH;
        }

        public String getcY_Kind() {
            return cY_Kind;
        }

        public void setcY_Kind(String cY_Kind) {
            this.cY_Kind = cY_Kind;
        }

        /**
         * gethZ_State keeps the lowercase h of hZ_State, whereas the hZ_Count accessors are named
         * getHZ_Count/setHZ_Count; the two pairs are not spelled the same way.
         */
        public int gethZ_State() {
            return hZ_State;
        }

        public void sethZ_State(int hZ_State) {
            this.hZ_State = hZ_State;
        }

        public int getReceipt_Type() {
            return receipt_Type;
        }

        public void setReceipt_Type(int receipt_Type) {
            this.receipt_Type = receipt_Type;
        }

        public int getReceipt_Num() {
            return receipt_Num;
        }

        public void setReceipt_Num(int receipt_Num) {
            this.receipt_Num = receipt_Num;
        }

        public String getReceipt_Remark() {
            return receipt_Remark;
        }

        public void setReceipt_Remark(String receipt_Remark) {
            this.receipt_Remark = receipt_Remark;
        }

        public String getCost_Receipt() {
            return cost_Receipt;
        }

        public void setCost_Receipt(String cost_Receipt) {
            this.cost_Receipt = cost_Receipt;
        }

        public String getDaishou_Name() {
            return daishou_Name;
        }

        public void setDaishou_Name(String daishou_Name) {
            this.daishou_Name = daishou_Name;
        }

        public String getDaishou_CardNum() {
            return daishou_CardNum;
        }

        public void setDaishou_CardNum(String daishou_CardNum) {
            this.daishou_CardNum = daishou_CardNum;
        }

        public String getDaishou_Bank() {
            return daishou_Bank;
        }

        public void setDaishou_Bank(String daishou_Bank) {
            this.daishou_Bank = daishou_Bank;
        }

        public String getDaishou_MinNum() {
            return daishou_MinNum;
        }

        public void setDaishou_MinNum(String daishou_MinNum) {
            this.daishou_MinNum = daishou_MinNum;
        }

        public int getDaishou_Money() {
            return daishou_Money;
        }

        public void setDaishou_Money(int daishou_Money) {
            this.daishou_Money = daishou_Money;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }


        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getCust_id() {
            return cust_id;
        }

        public void setCust_id(int cust_id) {
            this.cust_id = cust_id;
        }

        public String getCustKind() {
            return custKind;
        }

        public void setCustKind(String custKind) {
            this.custKind = custKind;
        }

        public int getChengYunOrderState() {
            return chengYunOrderState;
        }

        public void setChengYunOrderState(int chengYunOrderState) {
            this.chengYunOrderState = chengYunOrderState;
        }

        /**
         * These fields are declared after several methods, but Java allows member declarations in
         * any order, so they are ordinary ListDTO fields, initialised like the rest: null for
         * Strings and 0.0 for the doubles.
         */
        private String zfType;
        private String frompro;
        private String fromcity;
        private String fromcounty;
        private String topro;
        private String tocity;
        private String tocounty;
        private String from_detail_address;
        private double from_lng;
        private double from_lat;
        private String danwei;
        public String getZfType() {
            return zfType;
        }

        public void setZfType(String zfType) {
            this.zfType = zfType;
        }

        public String getFrompro() {
            return frompro;
        }

        public void setFrompro(String frompro) {
            this.frompro = frompro;
        }

        public String getFromcity() {
            return fromcity;
        }

        public void setFromcity(String fromcity) {
            this.fromcity = fromcity;
        }

        public String getFromcounty() {
            return fromcounty;
        }

        public void setFromcounty(String fromcounty) {
            this.fromcounty = fromcounty;
        }

        public String getTopro() {
            return topro;
        }

        public void setTopro(String topro) {
            this.topro = topro;
        }

        public String getTocity() {
            return tocity;
        }

        public void setTocity(String tocity) {
            this.tocity = tocity;
        }

        public String getTocounty() {
            return tocounty;
        }

        public void setTocounty(String tocounty) {
            this.tocounty = tocounty;
        }

        /**
         * Only the coordinates are doubles; the address parts around them are Strings, so nothing
         * here ties a coordinate pair to its address text.
         */
        public double getFrom_lng() {
            return from_lng;
        }

        public void setFrom_lng(double from_lng) {
            this.from_lng = from_lng;
        }

        public double getTo_lng() {
            return to_lng;
        }

        public void setTo_lng(double to_lng) {
            this.to_lng = to_lng;
        }

        public double getFrom_lat() {
            return from_lat;
        }

        public void setFrom_lat(double from_lat) {
            this.from_lat = from_lat;
        }

        public double getTo_lat() {
            return to_lat;
        }

        public void setTo_lat(double to_lat) {
            this.to_lat = to_lat;
        }

        public String getDaiJia() {
            return daiJia;
        }

        public void setDaiJia(String daiJia) {
            this.daiJia = daiJia;
        }

        public String getSongJia() {
            return songJia;
        }

        public void setSongJia(String songJia) {
            this.songJia = songJia;
        }



        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getData_time() {
            return data_time;
        }

        public void setData_time(String data_time) {
            this.data_time = data_time;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getShuliang() {
            return shuliang;
        }

        public void setShuliang(String shuliang) {
            this.shuliang = shuliang;
        }

        public String getDanwei() {
            return danwei;
        }

        public void setDanwei(String danwei) {
            this.danwei = danwei;
        }

        public String getTiji() {
            return tiji;
        }

        public void setTiji(String tiji) {
            this.tiji = tiji;
        }

        public String getZaizhong() {
            return zaizhong;
        }

        public void setZaizhong(String zaizhong) {
            this.zaizhong = zaizhong;
        }

        public String getCompany_contatct() {
            return company_contatct;
        }

        public void setCompany_contatct(String company_contatct) {
            this.company_contatct = company_contatct;
        }

        public String getCompany_phone() {
            return company_phone;
        }

        public void setCompany_phone(String company_phone) {
            this.company_phone = company_phone;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public String getTrans_mode() {
            return trans_mode;
        }

        public void setTrans_mode(String trans_mode) {
            this.trans_mode = trans_mode;
        }

        public String getHuo_freight_rates() {
            return huo_freight_rates;
        }

        public void setHuo_freight_rates(String huo_freight_rates) {
            this.huo_freight_rates = huo_freight_rates;
        }

        public String getZongJia() {
            return zongJia;
        }

        public void setZongJia(String zongJia) {
            this.zongJia = zongJia;
        }



        public String getItslong1() {
            return itslong1;
        }

        public void setItslong1(String itslong1) {
            this.itslong1 = itslong1;
        }

        public String getItslong2() {
            return itslong2;
        }

        public void setItslong2(String itslong2) {
            this.itslong2 = itslong2;
        }

        public String getItslong3() {
            return itslong3;
        }

        public void setItslong3(String itslong3) {
            this.itslong3 = itslong3;
        }

        public String getFrom_detail_address() {
            return from_detail_address;
        }

        public void setFrom_detail_address(String from_detail_address) {
            this.from_detail_address = from_detail_address;
        }

        public String getTo_detail_address() {
            return to_detail_address;
        }

        public void setTo_detail_address(String to_detail_address) {
            this.to_detail_address = to_detail_address;
        }

        public String getBaoJia_JieDan() {
            return baoJia_JieDan;
        }

        public void setBaoJia_JieDan(String baoJia_JieDan) {
            this.baoJia_JieDan = baoJia_JieDan;
        }

        public String getSfJia() {
            return sfJia;
        }

        public void setSfJia(String sfJia) {
            this.sfJia = sfJia;
        }

        public String getYhj() {
            return yhj;
        }

        public void setYhj(String yhj) {
            this.yhj = yhj;
        }

        public String getYhjState() {
            return yhjState;
        }

        public void setYhjState(String yhjState) {
            this.yhjState = yhjState;
        }

        public int getChengYunId() {
            return chengYunId;
        }

        public void setChengYunId(int chengYunId) {
            this.chengYunId = chengYunId;
        }

        public int getDdState() {
            return ddState;
        }

        public void setDdState(int ddState) {
            this.ddState = ddState;
        }

        public int getHuounit() {
            return huounit;
        }

        public void setHuounit(int huounit) {
            this.huounit = huounit;
        }

        public String getDdNumber() {
            return ddNumber;
        }

        public void setDdNumber(String ddNumber) {
            this.ddNumber = ddNumber;
        }

        public int getPrintNum() {
            return printNum;
        }

        public void setPrintNum(int printNum) {
            this.printNum = printNum;
        }

        public int getTuiNum() {
            return tuiNum;
        }

        public void setTuiNum(int tuiNum) {
            this.tuiNum = tuiNum;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        /**
         * Capitalises the first letter of zY_Count (getZY_Count), unlike getcY_KindID, which keeps
         * it lowercase; look up the exact accessor name before calling.
         */
        public int getZY_Count() {
            return zY_Count;
        }

        public void setZY_Count(int zY_Count) {
            this.zY_Count = zY_Count;
        }

        public int getHZ_Count() {
            return hZ_Count;
        }

        public void setHZ_Count(int hZ_Count) {
            this.hZ_Count = hZ_Count;
        }

        public int getIsvip() {
            return isvip;
        }

        public void setIsvip(int isvip) {
            this.isvip = isvip;
        }

        /**
         * Reads yunJia, whose declaration follows these accessors; field position does not affect
         * access, and the value is null until setYunJia is called.
         */
        public String getYunJia() {
            return yunJia;
        }

        public void setYunJia(String yunJia) {
            this.yunJia = yunJia;
        }

        private String yunJia;

        public String getBaoJia() {
            return baoJia;
        }

        public void setBaoJia(String baoJia) {
            this.baoJia = baoJia;
        }

        public String getBxJia() {
            return bxJia;
        }

        public void setBxJia(String bxJia) {
            this.bxJia = bxJia;
        }

        public String getDaoHuo_contact() {
            return daoHuo_contact;
        }

        public void setDaoHuo_contact(String daoHuo_contact) {
            this.daoHuo_contact = daoHuo_contact;
        }

        public String getDaoHuo_phone() {
            return daoHuo_phone;
        }

        public void setDaoHuo_phone(String daoHuo_phone) {
            this.daoHuo_phone = daoHuo_phone;
        }

        public String getChengYunType() {
            return chengYunType;
        }

        public void setChengYunType(String chengYunType) {
            this.chengYunType = chengYunType;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCarLength() {
            return carLength;
        }

        public void setCarLength(String carLength) {
            this.carLength = carLength;
        }

        public String getZfState() {
            return zfState;
        }

        public void setZfState(String zfState) {
            this.zfState = zfState;
        }

        public String getFuWuType() {
            return fuWuType;
        }

        public void setFuWuType(String fuWuType) {
            this.fuWuType = fuWuType;
        }

        /**
         * Returned as a double, so callers formatting it for display choose their own rounding; no
         * rounding happens here.
         */
        public double getLiCheng() {
            return liCheng;
        }

        public void setLiCheng(double liCheng) {
            this.liCheng = liCheng;
        }

        public String getJieJia() {
            return jieJia;
        }

        public void setJieJia(String jieJia) {
            this.jieJia = jieJia;
        }

        public String getTjTime() {
            return tjTime;
        }

        public void setTjTime(String tjTime) {
            this.tjTime = tjTime;
        }

        /**
         * An int state, separate from ddState and chengYunOrderState; each setter writes only its
         * own field, so setting one never updates the others.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getHuo_contact() {
            return huo_contact;
        }

        public void setHuo_contact(String huo_contact) {
            this.huo_contact = huo_contact;
        }

        public String getHuo_phone() {
            return huo_phone;
        }

        public void setHuo_phone(String huo_phone) {
            this.huo_phone = huo_phone;
        }

        public String getHuo_fixed_phone() {
            return huo_fixed_phone;
        }

        public void setHuo_fixed_phone(String huo_fixed_phone) {
            this.huo_fixed_phone = huo_fixed_phone;
        }

        public String getDaoqi_time() {
            return daoqi_time;
        }

        public void setDaoqi_time(String daoqi_time) {
            this.daoqi_time = daoqi_time;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getBei_zhu() {
            return bei_zhu;
        }

        public void setBei_zhu(String bei_zhu) {
            this.bei_zhu = bei_zhu;
        }



        public String getItslong4() {
            return itslong4;
        }

        public void setItslong4(String itslong4) {
            this.itslong4 = itslong4;
        }




        public String getShuo_ming() {
            return shuo_ming;
        }

        public void setShuo_ming(String shuo_ming) {
            this.shuo_ming = shuo_ming;
        }



        /**
         * Returns the stored HuoEvaluateDTO reference, not a copy, so calling its setters changes
         * the evaluation held by this record.
         */
        public HuoEvaluateDTO getHuo_Evaluate() {
            return huo_Evaluate;
        }

        public void setHuo_Evaluate(HuoEvaluateDTO huo_Evaluate) {
            this.huo_Evaluate = huo_Evaluate;
        }


        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public int getWxtYear() {
            return wxtYear;
        }

        public void setWxtYear(int wxtYear) {
            this.wxtYear = wxtYear;
        }

        public int getShimingState() {
            return shimingState;
        }

        public void setShimingState(int shimingState) {
            this.shimingState = shimingState;
        }

        public int getIs_identify() {
            return is_identify;
        }

        public void setIs_identify(int is_identify) {
            this.is_identify = is_identify;
        }

        public String getCard_Name() {
            return card_Name;
        }

        public void setCard_Name(String card_Name) {
            this.card_Name = card_Name;
        }

        /**
         * Nested inside ListDTO and static, so it can be built on its own and then attached with
         * setHuo_Evaluate. All seven fields are Strings that default to null, and there is no
         * logic beyond plain get and set.
         */
        public static class HuoEvaluateDTO {
            /**
             * Kept as a String rather than a boolean, so callers compare it by text with equals
             * and must handle null when it was never set.
             */
            private String isPingJia;
            private String huosun;
            private String yunshu;
            private String fuwu;
            private String pingYu;
            /**
             * Stored as plain text; nothing here checks its format or loads it, so an empty or
             * malformed value passes through unchanged.
             */
            private String imgUrl;
            private String pingJiaState;

            public String getIsPingJia() {
                return isPingJia;
            }

            public void setIsPingJia(String isPingJia) {
                this.isPingJia = isPingJia;
            }

            public String getHuosun() {
                return huosun;
            }

            public void setHuosun(String huosun) {
                this.huosun = huosun;
            }

            public String getYunshu() {
                return yunshu;
            }

            public void setYunshu(String yunshu) {
                this.yunshu = yunshu;
            }

            public String getFuwu() {
                return fuwu;
            }

            public void setFuwu(String fuwu) {
                this.fuwu = fuwu;
            }

            public String getPingYu() {
                return pingYu;
            }

            public void setPingYu(String pingYu) {
                this.pingYu = pingYu;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getPingJiaState() {
                return pingJiaState;
            }

            public void setPingJiaState(String pingJiaState) {
                this.pingJiaState = pingJiaState;
            }
        }
    }
}
