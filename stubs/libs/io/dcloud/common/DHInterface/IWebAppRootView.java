// Stand-in for the DCloud 5+ runtime (io.dcloud.common.DHInterface): the root of a web app's
// views.
package io.dcloud.common.DHInterface;

import android.view.View;

public interface IWebAppRootView {
    View obtainMainView();
}
