/*
 * Read-only view of a data object holding two image lists, displayImgs and otherImgs, both made of
 * the same DisplayImgsBean type. Nothing here assigns data or either list, so they stay null
 * unless the private fields are written directly. On each image only the selected flag can be
 * changed, through its setter.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class CompanyAllImagesBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DisplayImgsBean> displayImgs;
        private List<DisplayImgsBean> otherImgs;

        public List<DisplayImgsBean> getDisplayImgs() {
            return displayImgs;
        }

        public List<DisplayImgsBean> getOtherImgs() {
            return otherImgs;
        }

        public static class DisplayImgsBean {
            private int id;
            private String imgName;
            private String imgType;
            private String imgUrl;
            /**
             * selected starts false and changes only through setSelected; id, imgName, imgType and
             * imgUrl have no setters.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getImgName() {
                return imgName;
            }

            public String getImgType() {
                return imgType;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
