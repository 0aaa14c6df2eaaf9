/*
 * Holds the server's list of labels a video can be tagged with. Each ListDTO entry carries an id,
 * a display name and the is_default flag.
 */
package io.dcloud.uniplugin.bean;

import java.util.List;

/**
 * The video labels to choose from (URL_VIDEO_LABEL).
 */
public class LabelResult {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One selectable label. Its field names match the keys of an entry in the list array.
     */
    public static class ListDTO {
        private int id;
        private String name;
        /** 1 = a label every company has; it cannot be deleted. */
        private int is_default;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
