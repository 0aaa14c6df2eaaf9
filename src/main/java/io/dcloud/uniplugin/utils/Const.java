/*
 * Gathers the video API endpoints, each built by appending an action name to one shared base. It
 * also holds a frame count and an event name shared across the video screens. Changing the base
 * moves every endpoint together.
 */
package io.dcloud.uniplugin.utils;

/**
 * The video module's server addresses (the company-video API of the app's webapi server, answering
 * status/data/detail) and its shared constants.
 */
public class Const {
    /**
     * Ends with a slash because each endpoint appends a bare action name to it.
     */
    private static final String VIDEO_API = "https://webapi.freight.example/aegisapi/api/Video/";

    /** My company's videos, paged: {source, custName, pageIndex, pageSize} → items, totalCount. */
    public static final String URL_VIDEO_LIST = VIDEO_API + "GetVideoList";
    /** Changes one video: {id, type 1 = priority / 2 = delete, priorityValue, verifyState, verifyReason}. */
    public static final String URL_VIDEO_LIST_SET = VIDEO_API + "SetVideo";
    /** The labels to choose from → list[{id, name, is_default}]. */
    public static final String URL_VIDEO_LABEL = VIDEO_API + "GetVideoTags";
    /** {addTags: [{name}]}. */
    public static final String URL_VIDEO_LABEL_ADD = VIDEO_API + "AddVideoTags";
    /** {id}. */
    public static final String URL_VIDEO_LABEL_DEL = VIDEO_API + "DeleteVideoTag";
    /** {name} → isSameName. */
    public static final String URL_VIDEO_CHECK_TITLE = VIDEO_API + "CheckVideoName";
    /** {cust_id, video_duration, video_style, video_size, file_name} → same. */
    public static final String URL_VIDEO_CHECK_VIDEO = VIDEO_API + "CheckVideo";
    /** → token, the upload token for the video storage (Qiniu). */
    public static final String URL_VIDEO_TOKEN = VIDEO_API + "GetUploadToken";
    /** {videoUrl, videoDuration, videoStyle, videoSize, fileName, name, coverUrl, tagIds}. */
    public static final String URL_VIDEO_SUBMIT = VIDEO_API + "AddVideo";
    /** {id, name, coverUrl, tagIds}. */
    public static final String URL_VIDEO_EDIT = VIDEO_API + "EditVideo";

    /** Thumbnails that fill one screen width in the frame strips. */
    public static final int NORMAL_FRAME = 10;

    /** EventBus event: a video was published or edited, video lists reload. */
    public static final String EVENT_FLAG_FLUSH_VIDEO_LIST = "EVENT_FLAG_FLUSH_VIDEO_LIST";
}
