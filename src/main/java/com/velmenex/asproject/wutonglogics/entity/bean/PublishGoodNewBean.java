/*
 * Collects the fields of a goods-publishing request and fills them from several kinds of source
 * record. The data fields are public and also have getters and setters, so both styles of access
 * reach the same state. Each convert method is an instance method that ignores this: it writes
 * into the bean argument, leaves fields it does not assign as they were, and returns that same
 * bean, so callers can pass a fresh or a partly filled bean. Two of them look up areas by
 * province, city and county name through AreaDbUtils, and one also writes the found id back into
 * the source record.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.AreaDbUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

public class PublishGoodNewBean {
    /**
     * Defaults to 0 until set; among the convert methods only
     * convertGoodsSource2PublishGoodNewBean assigns it.
     */
    public int lineType;//委托类型
    public String wuliuLineId;
    public String cust_id;
    public String goods_type;//品类
    public String fu_wu_type;//服务类型
    /**
     * Holds the id as text; the convert methods build it from numeric ids with + "".
     */
    public String from_area;//区域编号
    public String flat;//起始地纬度
    public String flng;//起始地经度
    public String from_address;//起始地地址
    public String from_default_address;//是否代表默认地址（为 0 或1）
    public String from_address_remark;//起始地地址标签
    public String to_area;//目的地区域编号
    public String tlat;//目的地纬度
    public String tlng;//目的地经度
    public String to_address;//目的地详细地址
    public String to_default_address;//是否代表默认地址（为 0 或1）
    public String to_address_remark;//目的地地址标签
    public String chelineId;//车源id
    public String car_length;//车长
    public String car_type; //车类型
    public String goods_name;//品名
    public String huounit;//重量单位
    public String zai_zhong; //载重
    public String ti_ji;//体积
    public String shuliang; //货物数量
    public String huo_freight_rates;//运费
    public String from_phone;//货主电话
    public String from_contact;//货主名
    public String from_contact_id;//联系人Id
    public String to_phone;//目标区域-联系人电话
    public String to_contact;//目标区域-联系人
    public String to_contact_id;//联系人Id
    public String shuo_ming;//备注
    /**
     * fromNative, fromCity, toNative, toCity and inlType are filled only by
     * convertInterTransInfo2PublishGoodNewBean; fPro through tArea are never written by the
     * convert methods, only by their setters or direct field access.
     */
    public String fromNative;
    public String fromCity;
    public String inlType;
    public String toNative;
    public String toCity;
    public String fPro;
    public String fCity;
    public String fArea;
    public String tPro;
    public String tCity;
    public String tArea;

    /**
     * Public field named like its accessor; isDataInput() reads it and setDataInput writes it, and
     * it starts as false.
     */
    public boolean isDataInput;
    public boolean oneMoreAgain = false;

    public boolean isOneMoreAgain() {
        return oneMoreAgain;
    }

    public void setOneMoreAgain(boolean oneMoreAgain) {
        this.oneMoreAgain = oneMoreAgain;
    }

    public boolean isDataInput() {
        return isDataInput;
    }

    public void setDataInput(boolean dataInput) {
        isDataInput = dataInput;
    }

    public String getfPro() {
        return fPro;
    }

    public void setfPro(String fPro) {
        this.fPro = fPro;
    }

    public String gettPro() {
        return tPro;
    }

    public void settPro(String tPro) {
        this.tPro = tPro;
    }

    public String getfCity() {
        return fCity;
    }

    public void setfCity(String fCity) {
        this.fCity = fCity;
    }

    public String gettCity() {
        return tCity;
    }

    public void settCity(String tCity) {
        this.tCity = tCity;
    }

    public String getfArea() {
        return fArea;
    }

    public void setfArea(String fArea) {
        this.fArea = fArea;
    }

    public String gettArea() {
        return tArea;
    }

    public void settArea(String tArea) {
        this.tArea = tArea;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getFu_wu_type() {
        return fu_wu_type;
    }

    public void setFu_wu_type(String fu_wu_type) {
        this.fu_wu_type = fu_wu_type;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getFrom_area() {
        return from_area;
    }

    public void setFrom_area(String from_area) {
        this.from_area = from_area;
    }

    public String getFlat() {
        return flat;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public String getFlng() {
        return flng;
    }

    public void setFlng(String flng) {
        this.flng = flng;
    }

    public String getFrom_address() {
        return from_address;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public String getFrom_default_address() {
        return from_default_address;
    }

    public void setFrom_default_address(String from_default_address) {
        this.from_default_address = from_default_address;
    }

    public String getFrom_address_remark() {
        return from_address_remark;
    }

    public void setFrom_address_remark(String from_address_remark) {
        this.from_address_remark = from_address_remark;
    }

    public String getTo_area() {
        return to_area;
    }

    public void setTo_area(String to_area) {
        this.to_area = to_area;
    }

    public String getTlat() {
        return tlat;
    }

    public void setTlat(String tlat) {
        this.tlat = tlat;
    }

    public String getTlng() {
        return tlng;
    }

    public void setTlng(String tlng) {
        this.tlng = tlng;
    }

    public String getTo_address() {
        return to_address;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    public String getTo_default_address() {
        return to_default_address;
    }

    public void setTo_default_address(String to_default_address) {
        this.to_default_address = to_default_address;
    }

    public String getTo_address_remark() {
        return to_address_remark;
    }

    public void setTo_address_remark(String to_address_remark) {
        this.to_address_remark = to_address_remark;
    }

    public String getChelineId() {
        return chelineId;
    }

    public void setChelineId(String chelineId) {
        this.chelineId = chelineId;
    }

    public String getCar_length() {
        return car_length;
    }

    public void setCar_length(String car_length) {
        this.car_length = car_length;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getHuounit() {
        return huounit;
    }

    public void setHuounit(String huounit) {
        this.huounit = huounit;
    }

    public String getZai_zhong() {
        return zai_zhong;
    }

    public void setZai_zhong(String zai_zhong) {
        this.zai_zhong = zai_zhong;
    }

    public String getTi_ji() {
        return ti_ji;
    }

    public void setTi_ji(String ti_ji) {
        this.ti_ji = ti_ji;
    }

    public String getShuliang() {
        return shuliang;
    }

    public void setShuliang(String shuliang) {
        this.shuliang = shuliang;
    }

    public String getHuo_freight_rates() {
        return huo_freight_rates;
    }

    public void setHuo_freight_rates(String huo_freight_rates) {
        this.huo_freight_rates = huo_freight_rates;
    }

    public String getFrom_phone() {
        return from_phone;
    }

    public void setFrom_phone(String from_phone) {
        this.from_phone = from_phone;
    }

    public String getFrom_contact() {
        return from_contact;
    }

    public void setFrom_contact(String from_contact) {
        this.from_contact = from_contact;
    }

    public String getFrom_contact_id() {
        return from_contact_id;
    }

    public void setFrom_contact_id(String from_contact_id) {
        this.from_contact_id = from_contact_id;
    }

    public String getTo_phone() {
        return to_phone;
    }

    public void setTo_phone(String to_phone) {
        this.to_phone = to_phone;
    }

    public String getTo_contact() {
        return to_contact;
    }

    public void setTo_contact(String to_contact) {
        this.to_contact = to_contact;
    }

    public String getTo_contact_id() {
        return to_contact_id;
    }

    public void setTo_contact_id(String to_contact_id) {
        this.to_contact_id = to_contact_id;
    }

    public String getShuo_ming() {
        return shuo_ming;
    }

    public void setShuo_ming(String shuo_ming) {
        this.shuo_ming = shuo_ming;
    }

    public String getWuliuLineId() {
        return wuliuLineId;
    }

    public void setWuliuLineId(String wuliuLineId) {
        this.wuliuLineId = wuliuLineId;
    }

    /**
     * Copies owner id and car type, and rewrites every '|' in the car length as '-', so "4.2|6.8"
     * becomes "4.2-6.8"; a null car length throws NullPointerException. All other bean fields are
     * left untouched.
     */
    public PublishGoodNewBean convertSearchCar2PublishGoodNewBean(SearchCar searchCar, PublishGoodNewBean bean){
        bean.cust_id =searchCar.getOwnerId() ;
        bean.car_length=searchCar.getCarLength().replace("|","-");
        bean.car_type=searchCar.getCarType() ;
        return bean;
    }

    /**
     * Fills the car-source id, car length and car type, then sets both addresses, remarks,
     * contacts, phones and coordinates to "" and both default-address flags to "0", so values
     * already in the bean do not carry into the request. Unlike the other converters, the car
     * length here is not rewritten for '|'.
     */
    public PublishGoodNewBean convertCarSourceSearch2PublishGoodNewBean(CarNewSource.ItemsBean order, PublishGoodNewBean bean) {
        bean.cust_id = order.getCustId() + "";
        bean.chelineId = order.getChelineId() + ""; //车源id
        // Built by string concatenation, so if getChechang returns a null object the text becomes
        // "null" rather than throwing.
        bean.car_length = order.getChechang() + "";
        bean.car_type = order.getChexing();
        // A non-positive area id triggers a lookup by province, city and county name; the found id
        // is written back into order, so the source record is changed and the from_area assignment
        // below reads the resolved id.
        if (order.getFromareaId() <=0 ) {
            Area area = AreaDbUtils.newInstance().queryAreaByName(order.getFrompro(),order.getFromcity(),order.getFromcounty());
            order.setFromareaId(area.getId());
        }
        bean.from_area = order.getFromareaId() + ""; // 起始地 id
        bean.from_address = ""; // 详细地址
        bean.from_address_remark = ""; // 地址别名
        bean.from_contact = ""; // 货主名 携带联系人
        bean.from_phone = ""; //货主电话 携带联系人电话
        bean.from_default_address = "0";
        bean.flat = "";
        bean.flng = "";

        // Destination counterpart of the lookup above; it likewise changes order's to-area id.
        if (order.getToareaId() <=0 ) {
            Area area = AreaDbUtils.newInstance().queryAreaByName(order.getTopro(),order.getTocity(),order.getTocounty());
            order.setToareaId(area.getId());
        }
        bean.to_area = order.getToareaId() + ""; // 目的地 id
        bean.to_address = ""; // 详细地址
        bean.to_address_remark = "";// 地址别名
        bean.to_contact = ""; // 目的地联系人 携带联系人
        bean.to_phone = ""; // 目的地联系人联系电话 携带联系人电话
        bean.to_default_address = "0";
        bean.tlat = "";
        bean.tlng = "";
        return bean;
    }

    /**
     * Same copy as the car-source converter but without area lookups: area ids are used as given,
     * even when zero or negative, and address, contact and coordinate fields keep whatever the
     * bean already held. Car length has '|' replaced by '-'.
     */
    public PublishGoodNewBean convertDituCheyuan2PublishGoodNewBean(DiTuNewCheYuan bandle, PublishGoodNewBean bean) {
        bean.cust_id = bandle.getCustId() + "";
        bean.chelineId = bandle.getId() + ""; //车源id
        bean.car_length = bandle.getChechang().replace("|", "-");
        bean.car_type = bandle.getChexing();
        bean.from_area = bandle.getFromareaId() + ""; // 起始地 id
        bean.to_area = bandle.getToareaId() + ""; // 目的地 id
        return bean;
    }

    /**
     * Splits each area text on single spaces and keeps only the first two tokens: "A B C" gives
     * fromNative "A" and fromCity "B", and "C" is dropped. A lone token sets only the first field
     * and leaves the city as it was. Two spaces in a row yield an empty token, so "A  B" sets the
     * city to "". Empty text leaves both fields untouched.
     */
    public PublishGoodNewBean convertInterTransInfo2PublishGoodNewBean(InterTransInfo model, PublishGoodNewBean bean) {
        if (!TextUtilWT.isEmpty(model.getFromArea())) {
            String[] froms = model.getFromArea().split(" ");
            if (froms != null && froms.length > 0) {
                for (int i = 0; i < froms.length; i++) {
                    if (i == 0) {
                        bean.fromNative = froms[i];
                    } else if (i == 1) {
                        bean.fromCity = froms[i];
                    }
                }
            }
        }
        if (!TextUtilWT.isEmpty(model.getToArea())) {
            String[] tos = model.getToArea().split(" ");
            if (tos != null && tos.length > 0) {
                for (int i = 0; i < tos.length; i++) {
                    if (i == 0) {
                        bean.toNative = tos[i];
                    } else if (i == 1) {
                        bean.toCity = tos[i];
                    }
                }
            }
        }
        // Only the goods type is copied, into inlType; this converter sets no ids, contacts or
        // coordinates.
        bean.inlType = model.getGoodsType();
        return bean;
    }

    /**
     * Copies both endpoints straight from the line record, including addresses, contacts, phones
     * and coordinates, turning ids into text with + "". Default-address flags and address remarks
     * are not touched, so they keep earlier values.
     */
    public PublishGoodNewBean convertSpeLine2PublishGoodNewBean(SpeLine order, PublishGoodNewBean bean) {
        bean.cust_id = order.getCust_id() + "";
        bean.wuliuLineId = order.getLineId() + "";
        bean.from_area = order.getFrom_area() + ""; // 起始地 id
        bean.from_address = order.getFrom_address(); // 详细地址
        bean.from_contact = order.getFrom_contact(); // 货主名 携带联系人
        bean.from_phone = order.getFrom_mobilephone(); //货主电话 携带联系人电话
        bean.flat = order.getFrom_lat();
        bean.flng = order.getFrom_lng();

        bean.to_area = order.getTo_area() + ""; // 目的地 id
        bean.to_address = order.getTo_address(); // 详细地址
        bean.to_contact = order.getTo_contact(); // 目的地联系人 携带联系人
        bean.to_phone = order.getTo_mobilephone(); // 目的地联系人联系电话 携带联系人电话
        bean.tlat = order.getTo_lat();
        bean.tlng = order.getTo_lng();
        return bean;
    }

    /**
     * Overload for SpeLine2: resolves both endpoints to Area records by name before writing any
     * bean field, then uses each record's id and its own lat and lng as coordinates, while
     * addresses, contacts and phones are set to "".
     */
    public PublishGoodNewBean convertSpeLine2PublishGoodNewBean(SpeLine2 order, PublishGoodNewBean bean) {
        Area arean = AreaDbUtils.newInstance().queryAreaByName(order.getFrom().getProvince(),order.getFrom().getCity(),order.getFrom().getArea());
        Area areao = AreaDbUtils.newInstance().queryAreaByName(order.getTo().getProvince(),order.getTo().getCity(),order.getTo().getArea());
        bean.cust_id = order.getCompany().getCustID() + "";
        bean.wuliuLineId = order.getLineID() + "";
        bean.from_area = arean.getId()+""; // 起始地 id
        bean.from_address = ""; // 详细地址
        bean.from_contact = ""; // 货主名 携带联系人
        bean.from_phone = ""; //货主电话 携带联系人电话
        bean.flat = arean.getLat();
        bean.flng = arean.getLng();

        bean.to_area = areao.getId()+""; // 目的地 id
        bean.to_address = ""; // 详细地址
        bean.to_contact = ""; // 目的地联系人 携带联系人
        bean.to_phone = ""; // 目的地联系人联系电话 携带联系人电话
        bean.tlat = areao.getLat();
        bean.tlng = areao.getLng();
        return bean;
    }

    /**
     * Copies every goods, address and contact field from the goods source, forces both
     * default-address flags to "0", rewrites '|' in the car length as '-', and derives lineType
     * from the transport-mode text.
     */
    public PublishGoodNewBean convertGoodsSource2PublishGoodNewBean(GoodsSource order, PublishGoodNewBean bean) {
        bean.from_area = order.getFrom_area() + "";
        bean.from_address = order.getFrom_detail_address();
        bean.from_contact = order.getHuo_contact();
        bean.from_phone = order.getHuo_phone();
        bean.flat = order.getFrom_lat();
        bean.flng = order.getFrom_lng();
        bean.from_default_address = "0";
        bean.from_address_remark = order.getAddressRemark();

        bean.to_area = order.getTo_area() + "";
        bean.to_address = order.getTo_detail_address();
        bean.to_contact = order.getDaoHuo_contact();
        bean.to_phone = order.getDaoHuo_phone();
        bean.tlat = order.getTo_lat();
        bean.tlng = order.getTo_lng();
        bean.to_default_address = "0";
        bean.goods_name = order.getGoods_name();
        bean.goods_type = order.getGoods_type_str();
        bean.huounit = order.getHuounit();
        bean.zai_zhong = order.getZaizhong();
        bean.ti_ji = order.getTiji();
        bean.shuliang = order.getShuliang();
        bean.car_type = order.getCarType();
        bean.car_length = order.getCarLength().replace("|", "-");

        bean.shuo_ming = order.getShuo_ming();
        bean.fu_wu_type = order.getFuWuType();
        bean.huo_freight_rates = order.getHuo_freight_rates();

        // A switch on a String throws NullPointerException when the value is null, so a null
        // transport mode stops the conversion after all earlier fields have already been written.
        String trans_mode_str = order.getTrans_mode_str();

        // 运输方式映射为委托类型
        int cptype;
        // First maps the mode text to an intermediate code: "0" to 2, "1" to 0, "2" to 3, "3" to
        // 1, "4" to 5, "5" to 4, and any other text to -1.
        switch (trans_mode_str) {
            case "0":
                cptype=2;
                break;
            case "1":
                cptype=0;
                break;
            case "2":
                cptype=3;
                break;
            case "3":
                cptype=1;
                break;
            case "4":
                cptype=5;
                break;
            case "5":
                cptype=4;
                break;
            default:
                cptype=-1;
                break;
        }
        // Then groups the code: 0, 1, 2 and -1 give lineType 1, 3 and 4 give 0, and 5 gives 2.
        // Traced end to end, "0", "1", "3" and unknown text give 1, "2" and "5" give 0, and "4"
        // gives 2.
        switch (cptype) {
            case 0:
            case 1:
            case 2:
                bean.lineType=1;
                break;
            case 3:
            case 4:
                bean.lineType=0;
                break;
            case 5:
                bean.lineType=2;
                break;
            // Unmapped modes fall back to 1, the same as codes 0 to 2, so an unexpected mode
            // cannot be told apart from those afterwards.
            default:
                bean.lineType=1;
                break;
        }
        return bean;
    }
}
