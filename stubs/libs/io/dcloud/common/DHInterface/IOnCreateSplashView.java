// Stand-in for the DCloud 5+ runtime (io.dcloud.common.DHInterface): the host's splash view of a
// starting web app.
package io.dcloud.common.DHInterface;

import android.content.Context;

public interface IOnCreateSplashView {
    Object onCreateSplash(Context context);

    void onCloseSplash();
}
