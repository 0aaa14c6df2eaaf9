// Stand-in for JiaoZiVideoPlayer (cn.jzvd): the network check before playing.
package cn.jzvd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class JZUtils {

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
