/*
 * Holds a response of a status code, a message and a data tree describing home icon sets, split by
 * platform and by a five- or eight-column layout. The tree runs from data to android or iOS, then
 * to a column bean, then to lists of strings. Android lists are keyed by the density buckets hdpi,
 * xhdpi and xxhdpi, and iOS lists by the @2x and @3x scale suffixes. Every level is a plain
 * holder, so any node missing from the payload stays null and callers must check each step down.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateHomeIconBean {


    /**
     * msg : 上传成功!
     * ret : 1
     */

    private DataBean data;
    private String msg;
    private int ret;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested holder for the data object; each platform subtree stays null when its key is
     * absent.
     */
    public static class DataBean {
        /**
         * isShow : true
         */

        private boolean isShow;
        private AndroidBean android;
        private IOSBean iOS;

        /**
         * The getter is called isIsShow because the field itself is isShow. Gson maps by field, so
         * the JSON key stays isShow, and an absent key leaves the boolean at false.
         */
        public boolean isIsShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }

        public AndroidBean getAndroid() {
            return android;
        }

        public void setAndroid(AndroidBean android) {
            this.android = android;
        }

        public IOSBean getIOS() {
            return iOS;
        }

        public void setIOS(IOSBean iOS) {
            this.iOS = iOS;
        }

        public static class AndroidBean {

            private EightColumnsBean eightColumns;
            private FiveColumnsBean fiveColumns;

            public EightColumnsBean getEightColumns() {
                return eightColumns;
            }

            public void setEightColumns(EightColumnsBean eightColumns) {
                this.eightColumns = eightColumns;
            }

            public FiveColumnsBean getFiveColumns() {
                return fiveColumns;
            }

            public void setFiveColumns(FiveColumnsBean fiveColumns) {
                this.fiveColumns = fiveColumns;
            }

            /**
             * EightColumnsBean and FiveColumnsBean declare the same three lists, so a field added
             * to one must be added to the other for both layouts to carry it.
             */
            public static class EightColumnsBean {
                /**
                 * The fields are declared as hdpi, xxhdpi, xhdpi, which differs from the getter
                 * order; this has no effect on mapping by name.
                 */
                private List<String> hdpi;
                private List<String> xxhdpi;
                private List<String> xhdpi;

                public List<String> getHdpi() {
                    return hdpi;
                }

                public void setHdpi(List<String> hdpi) {
                    this.hdpi = hdpi;
                }

                public List<String> getXhdpi() {
                    return xhdpi;
                }

                public void setXhdpi(List<String> xhdpi) {
                    this.xhdpi = xhdpi;
                }

                public List<String> getXxhdpi() {
                    return xxhdpi;
                }

                public void setXxhdpi(List<String> xxhdpi) {
                    this.xxhdpi = xxhdpi;
                }
            }

            public static class FiveColumnsBean {
                private List<String> hdpi;
                private List<String> xxhdpi;
                private List<String> xhdpi;

                public List<String> getHdpi() {
                    return hdpi;
                }

                public void setHdpi(List<String> hdpi) {
                    this.hdpi = hdpi;
                }

                public List<String> getXhdpi() {
                    return xhdpi;
                }

                public void setXhdpi(List<String> xhdpi) {
                    this.xhdpi = xhdpi;
                }

                public List<String> getXxhdpi() {
                    return xxhdpi;
                }

                public void setXxhdpi(List<String> xxhdpi) {
                    this.xxhdpi = xxhdpi;
                }
            }
        }

        public static class IOSBean {

            private FiveColumnsBeanX fiveColumns;
            private EightColumnsBeanX eightColumns;

            public FiveColumnsBeanX getFiveColumns() {
                return fiveColumns;
            }

            public void setFiveColumns(FiveColumnsBeanX fiveColumns) {
                this.fiveColumns = fiveColumns;
            }

            public EightColumnsBeanX getEightColumns() {
                return eightColumns;
            }

            public void setEightColumns(EightColumnsBeanX eightColumns) {
                this.eightColumns = eightColumns;
            }

            public static class FiveColumnsBeanX {
                @SerializedName("@2x")
                private List<String> _$2x;
                @SerializedName("@3x")
                private List<String> _$3x;

                /**
                 * Gson reads and writes the field directly, so these accessor names play no part
                 * in the mapping; only callers depend on them.
                 */
                public List<String> get_$2x121() {
                    return _$2x;
                }

                public void set_$2x121(List<String> _$2x) {
                    this._$2x = _$2x;
                }

                public List<String> get_$3x101() {
                    return _$3x;
                }

                public void set_$3x101(List<String> _$3x) {
                    this._$3x = _$3x;
                }
            }

            /**
             * Same shape as FiveColumnsBeanX but with its own accessor names; keep the two in step
             * when changing either.
             */
            public static class EightColumnsBeanX {
                @SerializedName("@2x")
                private List<String> _$2x;
                @SerializedName("@3x")
                private List<String> _$3x;

                public List<String> get_$2x299() {
                    return _$2x;
                }

                public void set_$2x299(List<String> _$2x) {
                    this._$2x = _$2x;
                }

                public List<String> get_$3x176() {
                    return _$3x;
                }

                public void set_$3x176(List<String> _$3x) {
                    this._$3x = _$3x;
                }
            }
        }
    }
}
