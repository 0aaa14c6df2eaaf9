// Stand-in for the DCloud 5+ runtime (io.dcloud.feature.internal.sdk): starting web apps and
// finding their webviews. There is no runtime here: no web app starts and none runs.
package io.dcloud.feature.internal.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;

public class SDK {

    public enum IntegratedMode {
        WEBAPP, WEBVIEW, RUNTIME
    }

    public static void initSDK(ICore core) {
    }

    public static void requestAllFeature() {
    }

    /** Starts the web app at appBasePath; none can start here, so null. */
    public static IApp startWebApp(Activity activity, String appBasePath, String args,
                                   IWebviewStateListener listener, IOnCreateSplashView splashView) {
        return null;
    }

    /** The id of the running web app: none runs, so null. */
    public static String obtainCurrentRunnbingAppId() {
        return null;
    }

    /** The webviews of the web app appId: none. */
    public static List<IWebview> obtainAllIWebview(String appId) {
        return new ArrayList<>();
    }
}
