// Stand-in for JiaoZiVideoPlayer (cn.jzvd): what a player is to play (URL, title, looping).
package cn.jzvd;

public class JZDataSource {
    public String url;
    public String title = "";
    public boolean looping = false;

    public JZDataSource(String url) {
        this.url = url;
    }

    public JZDataSource(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
