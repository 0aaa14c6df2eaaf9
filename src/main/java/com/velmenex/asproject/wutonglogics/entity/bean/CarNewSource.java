/*
 * Holds a list of item records, each a flat mutable set of strings, ints and booleans with plain
 * get/set accessors and no logic, defaults or validation. CarNewSource only wraps the list; each
 * ItemsBean carries one record's identifiers, from and to place fields, coordinates, contact
 * strings and display strings. Nothing here derives or checks a value, so a getter returns exactly
 * what the last setter stored, and a field never set reads back as null, 0 or false.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class CarNewSource {

    /**
     * Null until setItems is called; no empty list is created here, so a reader has to handle null
     * as well as an empty list.
     */
    private List<ItemsBean> items;

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object's
     * contents.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's reference, so later edits the caller makes to that list show up here too.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested, so an item holds no hidden reference to an enclosing CarNewSource and can be
     * created and kept on its own.
     */
    public static class ItemsBean {

        /**
         * updatetimeShow and updatetime are two independent strings; setting one never fills or
         * changes the other.
         */
        private String updatetimeShow;
        /**
         * The ints cheid, chelineId, custId, id, vyear, fromareaId, toareaId, px, jingjiapx and
         * isOften are primitives, so an unset one reads 0, which cannot be told apart from a real
         * zero.
         */
        private int cheid;
        private String xingming;
        private String updatetime;
        private String shuoming;
        /**
         * Flags declared with an is prefix have accessors like isRecommendLine() and
         * setRecommendLine(), so the property name that JavaBeans tools derive drops the prefix
         * while the field name keeps it.
         */
        private boolean isRecommendLine;
        /**
         * Separate from displayPrice further down; each accessor pair reads and writes only its
         * own field.
         */
        private String displayPrize;
        private boolean isVip;
        private int chelineId;
        /**
         * The six from/to place strings are kept as given; nothing checks them against each other
         * or against fromareaId and toareaId.
         */
        private String frompro;
        private String fromcity;
        private String fromcounty;
        private String topro;
        private String tocity;
        private String tocounty;
        private int custId;
        private String chehao;
        private String chexing;
        private String zaizhong;
        private String chechang;
        /**
         * Coordinates are strings, so any arithmetic needs parsing first, and null or empty values
         * pass through unchanged.
         */
        private String lat;
        private String lng;
        /**
         * gpspro, gpscity and gpsarea are stored apart from lat, lng and the from/to fields, with
         * nothing keeping them consistent.
         */
        private String gpspro;
        private String gpscity;
        private String gpsarea;
        private int id;
        private String domain;
        private int vyear;
        private String pic;
        private String displayGpsTime;
        private boolean isPassReadName;
        /**
         * cell and tel are two separate strings; neither getter falls back to the other.
         */
        private String cell;
        private String tel;
        private String custName;
        private String custKind;
        private String comName;
        private String suichedianhua;
        private String suichelianxiren;
        private String huicheng;
        private int fromareaId;
        private int toareaId;
        private int px;
        private String displayTime;
        private int jingjiapx;
        private String hyleixing;
        private String displayPrice;
        /**
         * An int rather than a boolean, so its accessors are getIsOften and setIsOften and the
         * derived property name keeps the is prefix.
         */
        private int isOften;


        public String getUpdatetimeShow() {
            return updatetimeShow;
        }

        public void setUpdatetimeShow(String updatetimeShow) {
            this.updatetimeShow = updatetimeShow;
        }

        public int getCheid() {
            return cheid;
        }

        public void setCheid(int cheid) {
            this.cheid = cheid;
        }

        public int getCustId() {
            return custId;
        }

        public void setCustId(int custId) {
            this.custId = custId;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getShuoming() {
            return shuoming;
        }

        public void setShuoming(String shuoming) {
            this.shuoming = shuoming;
        }

        public String getDisplayPrize() {
            return displayPrize;
        }

        public void setDisplayPrize(String displayPrize) {
            this.displayPrize = displayPrize;
        }

        public boolean isVip() {
            return isVip;
        }

        /**
         * Assigns without this. because the parameter vip differs from the field isVip;
         * setPassReadName and setRecommendLine do the same.
         */
        public void setVip(boolean vip) {
            isVip = vip;
        }

        public int getChelineId() {
            return chelineId;
        }

        public void setChelineId(int chelineId) {
            this.chelineId = chelineId;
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


        public String getXingming() {
            return xingming;
        }

        public void setXingming(String xingming) {
            this.xingming = xingming;
        }

        public String getSuichedianhua() {
            return suichedianhua;
        }

        public void setSuichedianhua(String suichedianhua) {
            this.suichedianhua = suichedianhua;
        }

        public String getSuichelianxiren() {
            return suichelianxiren;
        }

        public void setSuichelianxiren(String suichelianxiren) {
            this.suichelianxiren = suichelianxiren;
        }

        public String getChehao() {
            return chehao;
        }

        public void setChehao(String chehao) {
            this.chehao = chehao;
        }

        public String getChexing() {
            return chexing;
        }

        public void setChexing(String chexing) {
            this.chexing = chexing;
        }

        public String getZaizhong() {
            return zaizhong;
        }

        public void setZaizhong(String zaizhong) {
            this.zaizhong = zaizhong;
        }

        public String getChechang() {
            return chechang;
        }

        public void setChechang(String chechang) {
            this.chechang = chechang;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getGpspro() {
            return gpspro;
        }

        public void setGpspro(String gpspro) {
            this.gpspro = gpspro;
        }

        public String getGpscity() {
            return gpscity;
        }

        public void setGpscity(String gpscity) {
            this.gpscity = gpscity;
        }

        public String getGpsarea() {
            return gpsarea;
        }

        public void setGpsarea(String gpsarea) {
            this.gpsarea = gpsarea;
        }

        /**
         * id is distinct from cheid, chelineId and custId; each getter returns only its own field.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public int getVyear() {
            return vyear;
        }

        public void setVyear(int vyear) {
            this.vyear = vyear;
        }

        /**
         * Stored as a plain string; no check on its form is made here.
         */
        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDisplayGpsTime() {
            return displayGpsTime;
        }

        public void setDisplayGpsTime(String displayGpsTime) {
            this.displayGpsTime = displayGpsTime;
        }

        public boolean isPassReadName() {
            return isPassReadName;
        }

        public void setPassReadName(boolean passReadName) {
            isPassReadName = passReadName;
        }



        /**
         * custName, custKind and comName are separate strings with no link kept to custId.
         */
        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCustKind() {
            return custKind;
        }

        public void setCustKind(String custKind) {
            this.custKind = custKind;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getHuicheng() {
            return huicheng;
        }

        public void setHuicheng(String huicheng) {
            this.huicheng = huicheng;
        }

        public int getFromareaId() {
            return fromareaId;
        }

        public void setFromareaId(int fromareaId) {
            this.fromareaId = fromareaId;
        }

        public int getToareaId() {
            return toareaId;
        }

        public void setToareaId(int toareaId) {
            this.toareaId = toareaId;
        }

        /**
         * px and jingjiapx are plain ints; this class does not sort or compare items by them.
         */
        public int getPx() {
            return px;
        }

        public void setPx(int px) {
            this.px = px;
        }

        /**
         * Display strings come back exactly as set; no formatting or fallback happens here.
         */
        public String getDisplayTime() {
            return displayTime;
        }

        public void setDisplayTime(String displayTime) {
            this.displayTime = displayTime;
        }

        public String getDisplayPrice() {
            return displayPrice;
        }

        public void setDisplayPrice(String displayPrice) {
            this.displayPrice = displayPrice;
        }

        public String getHyleixing() {
            return hyleixing;
        }

        public void setHyleixing(String hyleixing) {
            this.hyleixing = hyleixing;
        }

        public int getJingjiapx() {
            return jingjiapx;
        }

        public void setJingjiapx(int jingjiapx) {
            this.jingjiapx = jingjiapx;
        }

        public boolean isRecommendLine() {
            return isRecommendLine;
        }

        public void setRecommendLine(boolean recommendLine) {
            isRecommendLine = recommendLine;
        }

        /**
         * Returns the raw int; no value is mapped to true or false here.
         */
        public int getIsOften() {
            return isOften;
        }

        public void setIsOften(int isOften) {
            this.isOften = isOften;
        }

        public String getCell() {
            return cell;
        }

        public void setCell(String cell) {
            this.cell = cell;
        }

        public String getTel() {
            return tel;
        }

        /**
         * Stores tel as given, even null or empty; nothing here validates the text.
         */
        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
