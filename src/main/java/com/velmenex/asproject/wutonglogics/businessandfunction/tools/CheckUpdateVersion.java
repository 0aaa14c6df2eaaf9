/*
 * Runs a version check as soon as it is constructed and turns the integer result codes into calls
 * on a CheckUpdateListener. Codes 1, 3 and 5 go straight to the update or no-network prompts. Any
 * other code either starts an advert lookup, when isDownFlash is set, whose result is routed
 * through advertByCheck, or is handled inline: 0 initialises the application key and 4 shows no
 * advert. Every branch calls the listener without a null check, so setCheckUpdateListener must be
 * called before any result arrives.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.content.Context;

import com.velmenex.asproject.wutonglogics.entity.bean.LoadingNewAdvert;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.LookingForUpdate;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

public class CheckUpdateVersion {

    private LookingForUpdate lookingForUpdate;
    /**
     * Chosen at construction; decides whether a result code other than 1, 3 or 5 leads to an
     * advert request or is handled directly.
     */
    private boolean isDownFlash;

    public void setCheckUpdateListener(CheckUpdateListener checkUpdateListener) {
        this.checkUpdateListener = checkUpdateListener;
    }

    private CheckUpdateListener checkUpdateListener;

    public interface CheckUpdateListener {

        void showNeedUpdateDialog();//  提示可更新

        void mustUpdateDialog(); //  提示必须更新

        void showNoUpdateDialog();  //  提示不更新

        void showNoNetworkDialog();  //  提示网络异常请检查网络

        void initApplicationKey();  //初始化应用key

        void showAdvert(LoadingNewAdvert newAdvert);

    }

    /**
     * The check starts inside the constructor, so there is no separate start call for the caller
     * to make.
     */
    public CheckUpdateVersion(Context context, boolean isDownFlash) {
        lookingForUpdate = new LookingForUpdate(context);
        this.isDownFlash = isDownFlash;
        check();
    }

    /**
     * Can be called again to repeat the check; each result goes through updateByCheck.
     */
    public void check() {
        lookingForUpdate.checkUpdate(new LookingForUpdate.VersionCheckUpdateListener() {
            @Override
            public void versionErrorRet(int oeCode, String s) {
                updateByCheck(oeCode);
            }
        });
    }

    /**
     * Dispatch example: code 3 calls mustUpdateDialog. Code 0 calls initApplicationKey when
     * isDownFlash is false, or first fetches an advert when it is true. When isDownFlash is false,
     * codes other than 0, 1, 3, 4 and 5 call no listener method at all.
     */
    private void updateByCheck(int oeCode) {
        if (oeCode == 1 || oeCode == 3 || oeCode == 5) {
            switch (oeCode) {
                case 1:
                    checkUpdateListener.showNeedUpdateDialog();
                    break;
                case 3:
                    checkUpdateListener.mustUpdateDialog();
                    break;
                case 5:
                    checkUpdateListener.showNoNetworkDialog();
                    break;
            }
        } else {
            if (isDownFlash) {
                lookingForUpdate.checkAdvert(new LookingForUpdate.AdvertListener() {
                    @Override
                    public void onLoadingAdvert(LoadingNewAdvert newAdvert) {
                        checkUpdateListener.showAdvert(newAdvert);
                    }

                    @Override
                    public void onError(int oeCode, String s) {
                        advertByCheck(oeCode);
                    }
                });
            } else {
                if (oeCode != 0) {
                    if (oeCode == 4) {
                        checkUpdateListener.showAdvert(null);
                    }
                } else {
                    checkUpdateListener.initApplicationKey();
                }
            }
        }
    }

    /**
     * Handles an advert-lookup error. Only code 2 (logged, then showNoUpdateDialog) and code 5
     * (showNoNetworkDialog) differ; every other code, listed or not, continues with
     * initApplicationKey.
     */
    private void advertByCheck(int oeCode) {
        switch (oeCode) {
            case 0:
                checkUpdateListener.initApplicationKey();
                break;
            case 2:
                LogUtils.LogEInfo("hudadage", "错误的UA");
                checkUpdateListener.showNoUpdateDialog();
                break;
            case 5:
                checkUpdateListener.showNoNetworkDialog();
                break;
            case 101:
                checkUpdateListener.initApplicationKey();
                break;
            case 102:
                checkUpdateListener.initApplicationKey();
                break;
            default:
                checkUpdateListener.initApplicationKey();
                break;
        }
    }
}
