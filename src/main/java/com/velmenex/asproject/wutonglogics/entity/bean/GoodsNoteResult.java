/*
 * Holds one record's values in private fields. Each field has a plain getter and setter with no
 * logic between them. Nothing is computed, checked, converted or linked between fields, so fields
 * can be set in any order and read back unchanged. The class declares no constructor, so Java
 * supplies a public no-argument one, and each field starts at its language default until set: 0
 * for int, 0.0 for double and null for String and Object. No equals, hashCode or toString is
 * overridden, so two instances holding identical values still compare unequal under equals.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

/**
 * Instances are mutable and unsynchronized, so one instance shared across threads needs outside
 * locking for its writes to be seen consistently. Under the JavaBeans rule, property names come
 * from the accessor names: the first letter is lowercased unless the first two letters are both
 * capitals. For most fields this gives back the field name, as getGoods_name yields goods_name.
 */
public class GoodsNoteResult {

    /**
     * The int fields here and below cannot hold null, so a value that was never set reads back as
     * 0. For example, a fresh instance returns 0 from getGoodsId, and a caller who needs to tell
     * "absent" from "zero" must track that elsewhere.
     */
    private int goodsId;
    private int cust_id;
    private String frompro;
    private String fromcity;
    private String fromcounty;
    private String topro;
    private String tocity;
    private String tocounty;
    private String goods_name;
    private String danwei;
    private String shuliang;
    private String tiji;
    private String zaizhong;
    private String trans_mode;
    /**
     * This field is declared as Object rather than a concrete type, so it can hold a String, a
     * number, a map or null alike. Readers must check the runtime type with instanceof before
     * casting, or a ClassCastException follows.
     */
    private Object goods_type;
    private String bei_zhu;
    private String shuo_ming;
    private String daoqi_time;
    private String tjTime;
    /**
     * The four Object fields from here through itslong4 accept any value and return it exactly as
     * stored, with no cast or conversion done by this class.
     */
    private Object itslong1;
    private Object itslong2;
    private Object itslong3;
    private Object itslong4;
    private String huo_contact;
    private String huo_phone;
    private String huo_fixed_phone;
    private String data_time;
    /**
     * This is another int field, so its default of 0 cannot be told apart from an explicit 0 set
     * by a caller.
     */
    private int state;
    private String huo_freight_rates;
    private String daoHuo_contact;
    private String daoHuo_phone;
    private String chengYunType;
    private String carType;
    private String from_detail_address;
    private String to_detail_address;
    /**
     * The four coordinate doubles start at 0.0, so a pair never set reads as the point 0.0, 0.0,
     * which is a real position. Code that plots or measures from these values should confirm they
     * were set. The setters check nothing, so NaN and infinities are stored as given.
     */
    private double from_lng;
    private double to_lng;
    private double from_lat;
    private double to_lat;
    private String zfState;
    private String zfType;
    private Object fuWuType;
    /**
     * This is a double as well, so fractional values survive. Like the coordinates, it reads 0.0
     * when unset and is not checked for sign or range.
     */
    private double liCheng;
    /**
     * The Object fields from here through baoJia, and the later bxJia, yunJia and zongJia, have no
     * declared numeric type. Arithmetic on them needs a cast or parse by the caller: a String and
     * a Double would both be accepted here.
     */
    private Object jieJia;
    private Object songJia;
    private Object daiJia;
    private Object baoJia;
    /**
     * This field is a String, unlike its Object-typed neighbours, so values keep their text form.
     * Any numeric use needs parsing, which throws NumberFormatException on non-numeric text.
     */
    private String baoJia_JieDan;
    private Object bxJia;
    private String sfJia;
    private String yhj;
    private String yhjState;
    private Object yunJia;
    private Object zongJia;
    private int chengYunId;
    private int printNum;
    private int huounit;
    /**
     * The Object fields from here through cost_Receipt carry no type constraint. Each setter
     * accepts null, and each getter then returns null.
     */
    private Object daishou_Money;
    private Object daishou_Name;
    private Object daishou_CardNum;
    private Object daishou_Bank;
    private Object daishou_MinNum;
    private Object receipt_Type;
    private Object receipt_Num;
    private Object receipt_Remark;
    private Object cost_Receipt;
    private String carLength;
    private String custKind;
    private int chengyunren_custid;
    private int orderId;
    /**
     * The accessors getCY_KindID and setCY_KindID give the bean property CY_KindID. Its first two
     * letters are capitals, so the JavaBeans rule leaves them as they are, and this differs from
     * the field name cY_KindID. A tool that matches by field name and one that matches by property
     * name will therefore look for different keys.
     */
    private Object cY_KindID;
    private String ddNumber;
    private int tuiNum;
    private int ddState;
    private String cy_state;
    private String cyCH;
    private String cyCX;
    private String cyCZ;
    private String cyCZDH;
    private String cySJ;
    private String cySJDH;
    /**
     * This field has the same naming split as cY_KindID: getCY_Kind and setCY_Kind give the
     * property CY_Kind, not the field spelling cY_Kind.
     */
    private String cY_Kind;
    private String orderNumber;
    /**
     * The accessors getHZ_State and setHZ_State give the property HZ_State, which again does not
     * match the field spelling hZ_State.
     */
    private Object hZ_State;
    private String company_contatct;
    private String company_phone;
    private String company_name;
    private String company_address;
    /**
     * Both isvip and vip are Object, so neither is limited to a boolean. A caller testing them
     * must handle whatever type was stored, including null.
     */
    private Object isvip;
    private Object vip;
    private Object huo_Evaluate;
    private String headpic;
    private Object wxtYear;
    private Object renzhengType;
    private Object shimingState;
    private Object is_identify;
    /**
     * Like every String field here, this one defaults to null. Callers that invoke methods on a
     * returned String must guard against null.
     */
    private String card_Name;

    /**
     * Returns the stored int directly, or 0 if setGoodsId was never called.
     */
    public int getGoodsId() {
        return goodsId;
    }

    /**
     * Overwrites any previous value with no range check, so negatives and 0 are stored as given.
     */
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * The getter name keeps the underscore after the capitalised first letter, so the bean
     * property is cust_id, matching the field name exactly.
     */
    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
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

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getShuliang() {
        return shuliang;
    }

    public void setShuliang(String shuliang) {
        this.shuliang = shuliang;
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

    public String getTrans_mode() {
        return trans_mode;
    }

    public void setTrans_mode(String trans_mode) {
        this.trans_mode = trans_mode;
    }

    /**
     * Returns the same reference that was stored, not a copy. A mutable object placed here can be
     * changed through the returned reference by any holder of it.
     */
    public Object getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(Object goods_type) {
        this.goods_type = goods_type;
    }

    public String getBei_zhu() {
        return bei_zhu;
    }

    public void setBei_zhu(String bei_zhu) {
        this.bei_zhu = bei_zhu;
    }

    public String getShuo_ming() {
        return shuo_ming;
    }

    public void setShuo_ming(String shuo_ming) {
        this.shuo_ming = shuo_ming;
    }

    public String getDaoqi_time() {
        return daoqi_time;
    }

    public void setDaoqi_time(String daoqi_time) {
        this.daoqi_time = daoqi_time;
    }

    public String getTjTime() {
        return tjTime;
    }

    public void setTjTime(String tjTime) {
        this.tjTime = tjTime;
    }

    public Object getItslong1() {
        return itslong1;
    }

    public void setItslong1(Object itslong1) {
        this.itslong1 = itslong1;
    }

    public Object getItslong2() {
        return itslong2;
    }

    public void setItslong2(Object itslong2) {
        this.itslong2 = itslong2;
    }

    public Object getItslong3() {
        return itslong3;
    }

    public void setItslong3(Object itslong3) {
        this.itslong3 = itslong3;
    }

    public Object getItslong4() {
        return itslong4;
    }

    public void setItslong4(Object itslong4) {
        this.itslong4 = itslong4;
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

    public String getData_time() {
        return data_time;
    }

    public void setData_time(String data_time) {
        this.data_time = data_time;
    }

    public int getState() {
        return state;
    }

    /**
     * Accepts any int, since no set of allowed values is enforced here; checks on valid states
     * belong with the callers.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getHuo_freight_rates() {
        return huo_freight_rates;
    }

    public void setHuo_freight_rates(String huo_freight_rates) {
        this.huo_freight_rates = huo_freight_rates;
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

    /**
     * Returns the raw double as set, with no rounding or normalising, so precision is whatever was
     * passed to setFrom_lng.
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

    public String getZfState() {
        return zfState;
    }

    public void setZfState(String zfState) {
        this.zfState = zfState;
    }

    public String getZfType() {
        return zfType;
    }

    public void setZfType(String zfType) {
        this.zfType = zfType;
    }

    public Object getFuWuType() {
        return fuWuType;
    }

    public void setFuWuType(Object fuWuType) {
        this.fuWuType = fuWuType;
    }

    public double getLiCheng() {
        return liCheng;
    }

    public void setLiCheng(double liCheng) {
        this.liCheng = liCheng;
    }

    public Object getJieJia() {
        return jieJia;
    }

    public void setJieJia(Object jieJia) {
        this.jieJia = jieJia;
    }

    public Object getSongJia() {
        return songJia;
    }

    public void setSongJia(Object songJia) {
        this.songJia = songJia;
    }

    public Object getDaiJia() {
        return daiJia;
    }

    public void setDaiJia(Object daiJia) {
        this.daiJia = daiJia;
    }

    public Object getBaoJia() {
        return baoJia;
    }

    public void setBaoJia(Object baoJia) {
        this.baoJia = baoJia;
    }

    public String getBaoJia_JieDan() {
        return baoJia_JieDan;
    }

    public void setBaoJia_JieDan(String baoJia_JieDan) {
        this.baoJia_JieDan = baoJia_JieDan;
    }

    public Object getBxJia() {
        return bxJia;
    }

    public void setBxJia(Object bxJia) {
        this.bxJia = bxJia;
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

    /**
     * Returns the stored Object unchanged. Callers adding this to other Object-typed price fields
     * must convert each one first, because Object values cannot be added directly.
     */
    public Object getYunJia() {
        return yunJia;
    }

    public void setYunJia(Object yunJia) {
        this.yunJia = yunJia;
    }

    public Object getZongJia() {
        return zongJia;
    }

    public void setZongJia(Object zongJia) {
        this.zongJia = zongJia;
    }

    public int getChengYunId() {
        return chengYunId;
    }

    public void setChengYunId(int chengYunId) {
        this.chengYunId = chengYunId;
    }

    public int getPrintNum() {
        return printNum;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public int getHuounit() {
        return huounit;
    }

    public void setHuounit(int huounit) {
        this.huounit = huounit;
    }

    /**
     * Returns whatever was stored, possibly null; the declared type gives no hint of whether a
     * number or text was put in.
     */
    public Object getDaishou_Money() {
        return daishou_Money;
    }

    public void setDaishou_Money(Object daishou_Money) {
        this.daishou_Money = daishou_Money;
    }

    public Object getDaishou_Name() {
        return daishou_Name;
    }

    public void setDaishou_Name(Object daishou_Name) {
        this.daishou_Name = daishou_Name;
    }

    public Object getDaishou_CardNum() {
        return daishou_CardNum;
    }

    public void setDaishou_CardNum(Object daishou_CardNum) {
        this.daishou_CardNum = daishou_CardNum;
    }

    public Object getDaishou_Bank() {
        return daishou_Bank;
    }

    public void setDaishou_Bank(Object daishou_Bank) {
        this.daishou_Bank = daishou_Bank;
    }

    public Object getDaishou_MinNum() {
        return daishou_MinNum;
    }

    public void setDaishou_MinNum(Object daishou_MinNum) {
        this.daishou_MinNum = daishou_MinNum;
    }

    public Object getReceipt_Type() {
        return receipt_Type;
    }

    public void setReceipt_Type(Object receipt_Type) {
        this.receipt_Type = receipt_Type;
    }

    public Object getReceipt_Num() {
        return receipt_Num;
    }

    public void setReceipt_Num(Object receipt_Num) {
        this.receipt_Num = receipt_Num;
    }

    public Object getReceipt_Remark() {
        return receipt_Remark;
    }

    public void setReceipt_Remark(Object receipt_Remark) {
        this.receipt_Remark = receipt_Remark;
    }

    public Object getCost_Receipt() {
        return cost_Receipt;
    }

    public void setCost_Receipt(Object cost_Receipt) {
        this.cost_Receipt = cost_Receipt;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCustKind() {
        return custKind;
    }

    public void setCustKind(String custKind) {
        this.custKind = custKind;
    }

    public int getChengyunren_custid() {
        return chengyunren_custid;
    }

    public void setChengyunren_custid(int chengyunren_custid) {
        this.chengyunren_custid = chengyunren_custid;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * This getter produces the bean property CY_KindID rather than cY_KindID. Renaming the
     * accessor changes the property name that bean tools see.
     */
    public Object getCY_KindID() {
        return cY_KindID;
    }

    /**
     * This setter pairs with getCY_KindID. Both accessors must keep the same suffix for bean tools
     * to treat them as one read-write property.
     */
    public void setCY_KindID(Object cY_KindID) {
        this.cY_KindID = cY_KindID;
    }

    public String getDdNumber() {
        return ddNumber;
    }

    public void setDdNumber(String ddNumber) {
        this.ddNumber = ddNumber;
    }

    /**
     * Returns a plain int with no bounds, so it is negative if a negative value was set.
     */
    public int getTuiNum() {
        return tuiNum;
    }

    public void setTuiNum(int tuiNum) {
        this.tuiNum = tuiNum;
    }

    public int getDdState() {
        return ddState;
    }

    public void setDdState(int ddState) {
        this.ddState = ddState;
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

    public String getCY_Kind() {
        return cY_Kind;
    }

    public void setCY_Kind(String cY_Kind) {
        this.cY_Kind = cY_Kind;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * This is the read side of the HZ_State property; it returns null until setHZ_State is called.
     */
    public Object getHZ_State() {
        return hZ_State;
    }

    public void setHZ_State(Object hZ_State) {
        this.hZ_State = hZ_State;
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

    /**
     * The return type is Object, so a test such as Boolean.TRUE.equals(getIsvip()) is false for
     * any non-Boolean value, including the String "true".
     */
    public Object getIsvip() {
        return isvip;
    }

    public void setIsvip(Object isvip) {
        this.isvip = isvip;
    }

    public Object getVip() {
        return vip;
    }

    public void setVip(Object vip) {
        this.vip = vip;
    }

    public Object getHuo_Evaluate() {
        return huo_Evaluate;
    }

    public void setHuo_Evaluate(Object huo_Evaluate) {
        this.huo_Evaluate = huo_Evaluate;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public Object getWxtYear() {
        return wxtYear;
    }

    public void setWxtYear(Object wxtYear) {
        this.wxtYear = wxtYear;
    }

    public Object getRenzhengType() {
        return renzhengType;
    }

    public void setRenzhengType(Object renzhengType) {
        this.renzhengType = renzhengType;
    }

    public Object getShimingState() {
        return shimingState;
    }

    public void setShimingState(Object shimingState) {
        this.shimingState = shimingState;
    }

    public Object getIs_identify() {
        return is_identify;
    }

    public void setIs_identify(Object is_identify) {
        this.is_identify = is_identify;
    }

    public String getCard_Name() {
        return card_Name;
    }

    /**
     * Stores the reference as given, so passing null clears the value and later calls to
     * getCard_Name return null.
     */
    public void setCard_Name(String card_Name) {
        this.card_Name = card_Name;
    }
}
