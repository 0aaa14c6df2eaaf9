// Stand-in for the DCloud 5+ runtime (io.dcloud.common.DHInterface): the callback of a web app's
// webview states (created, loading, loaded...).
package io.dcloud.common.DHInterface;

public interface IWebviewStateListener {
    Object onCallBack(int type, Object args);
}
