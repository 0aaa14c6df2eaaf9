// Stand-in for ShareSDK (cn.sharesdk.framework): a share platform (WeChat, QQ, Weibo...).
// No platform client or share service is reachable here, so every share ends in onError with
// "not available" (called at once, on the caller's thread).
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether authorisation may not use the platform's own client (single sign-on). */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " sharing is not available"));
        }
    }

    /** What to share: title and its link, text, image, link, and the site it comes from. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imagePath;
        private String url;
        private String site;
        private String siteUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
