// Stand-in for the app's JiaoZiVideoPlayer fork (cn.jzvd): the player with a title and two
// label texts shown over the video. It shows no overlay; it keeps the labels and never plays.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JzvdStdTitle extends JzvdStd {
    public String label1;
    public String label2;

    public JzvdStdTitle(Context context) {
        super(context);
    }

    public JzvdStdTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, String title, String label1, String label2) {
        this.label1 = label1;
        this.label2 = label2;
        setUp(url, title);
    }
}
