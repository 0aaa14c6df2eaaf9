/*
 * Models one page of the company video list: totalCount counts the whole list on the server, while
 * items holds only the requested page. Each ItemsDTO describes one video with its addresses, tags,
 * review state and length. ItemsDTO compares and hashes by id alone, so lists and sets treat two
 * objects with the same id as one video, however their other fields differ.
 */
package io.dcloud.uniplugin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of company videos (URL_VIDEO_LIST).
 */
public class VideoListResult {
    /**
     * Counts videos across all pages, so it can be larger than items.size() on any single page.
     */
    private int totalCount;
    /**
     * Holds only the requested page; VideoPop asks with pageSize 1 and reads just the first entry.
     */
    private List<ItemsDTO> items;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    /**
     * One video. Passed between screens as a Serializable and in JSON, so two copies of the same
     * video are equal by id (selections survive a round trip through JSON).
     */
    public static class ItemsDTO implements Serializable {
        private int id;
        private String name;
        private String coverUrl;
        private String videoUrl;
        /**
         * Tag names as text rather than label ids; VideoPop.getLabel reads them by index and
         * yields an empty string past the end.
         */
        private List<String> tags;
        /** 1 = shown first on the company page. */
        private int priority;
        /** 0 = under review, 1 = approved, 2 = rejected (verifyReason says why). */
        private int state;
        /**
         * Kept as the server's string; nothing here parses it.
         */
        private String time;
        private String verifyReason;
        /** Seconds. */
        private int videoDuration;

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

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getVerifyReason() {
            return verifyReason;
        }

        public void setVerifyReason(String verifyReason) {
            this.verifyReason = verifyReason;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        @Override
        public boolean equals(Object o) {
            // Only id counts: a copy with a changed name or state still equals the original, while
            // null or any other type never does.
            return o instanceof ItemsDTO && ((ItemsDTO) o).id == id;
        }

        @Override
        public int hashCode() {
            // Returns id itself so hashing agrees with equals; two ItemsDTO with id 7 fall in the
            // same HashSet bucket and count once.
            return id;
        }
    }
}
