// Stand-in for the DCloud 5+ runtime (io.dcloud.common.DHInterface): a running web app.
package io.dcloud.common.DHInterface;

public interface IApp {
    IWebAppRootView obtainWebAppRootView();
}
