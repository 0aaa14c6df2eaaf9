/*
 * Logs a user in against the token endpoint and turns the JSON reply into a WtUser. It also keeps
 * a JSON list of remembered accounts in a private SharedPreferences file, and sends profile,
 * identity, check-in, location and header-image requests to the form endpoints, passing each
 * outcome to a caller-supplied listener. Two pieces of state are shared: the preferences file, and
 * the current user held by WTUserManager.INSTANCE. Most requests read that current user, while
 * getCompleteInfo and userParse(String) overwrite its fields. A current user must therefore be set
 * before getCompleteInfo, getIndentifyInfo or doPresent is called, because they dereference it
 * directly.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonglogics.businessandfunction.push.PushUtils;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.LocalUser;
import com.velmenex.asproject.wutonglogics.entity.bean.LoginCheckBean;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DeviceIdUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WtUserImpl implements IWtUserModule {

    /**
     * Used to open the preferences file. getCompleteInfo also casts it to Activity to read the
     * screen size, so that call needs an instance built with an Activity context.
     */
    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * Lazily created shared instance. getInstance always builds it through the no-argument
     * constructor, so it holds the application context.
     */
    private static WtUserImpl instance = null;
    /**
     * Serves both as the preferences file name and as the key under which the JSON array of
     * LocalUser entries is stored.
     */
    private String userShare = "LocalUserList";
    private DisplayMetrics metric;
    /**
     * Only checkUsability and checkUsabilityNew read this, and only on network errors. When it is
     * null those errors produce no callback at all.
     */
    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    /**
     * The first call creates the instance and later calls return the same object. Instances made
     * with the Context constructor are not stored here, so they never become the shared one.
     */
    public static WtUserImpl getInstance() {
        if (instance == null) {
            instance = new WtUserImpl();
        }
        return instance;
    }

    /**
     * Binds to the application context from MyApplication, which is enough for the preference
     * methods but not for getCompleteInfo's Activity cast.
     */
    public WtUserImpl() {
        this.context = MyApplication.getContext();
        sharedPreferences = context.getSharedPreferences(userShare, Context.MODE_PRIVATE);
    }

    /**
     * Lets a caller supply its own context, for example an Activity so that getCompleteInfo can
     * read display metrics.
     */
    public WtUserImpl(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(userShare, Context.MODE_PRIVATE);
    }

    @Override
    public void setDisPlay(DisplayMetrics metric) {
        this.metric = metric;
    }

    /**
     * Success always receives a WtUser built by the static userParse(JSONObject). The login
     * methods always pass an empty string to the failure callback.
     */
    public interface OnGetUserInfoListener {
        void onGetUserInfoSuccess(WtUser wtUser);

        void onGetUserInfoFailed(String errorMsg);
    }

    @Override
    public void getUserFromServerWithCrm(String userName, String password, String crmid, OnGetUserInfoListener onGetUserInfoListener){
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password))
            return;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "2");
        hashMap.put("source", "android");
        hashMap.put("custName", userName);
        hashMap.put("passWord", password);
        hashMap.put("imei", DeviceIdUtils.getDeviceId());
        hashMap.put("appVersion", "3.5.0");
        hashMap.put("isCrmApp", "1");
        hashMap.put("CaptchaType", "0");
        hashMap.put("crmcustid", crmid);

        // Any exception thrown from success, such as a JSONException when the reply is not a JSON
        // object, leaves this method; how loadUrlNewToken handles it is up to HttpUtils.
        HttpUtils.loadUrlNewToken("https://webapi.freightapp.example/aegisapi/api/Token", hashMap, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) throws Exception {
                // Parsing and push registration run only when a listener was given, so a null
                // listener makes a successful login have no local effect.
                if (onGetUserInfoListener!=null){
                    WtUser wtUser = userParse(new JSONObject(response));
                    //注册推送
                    PushUtils.registerPush();
                    onGetUserInfoListener.onGetUserInfoSuccess(wtUser);
                }
            }

            @Override
            public void fail() {
                if (onGetUserInfoListener!=null){
                    onGetUserInfoListener.onGetUserInfoFailed("");
                }
            }
        });
    }

    @Override
    public void getUserFromServer(String userName, String password, OnGetUserInfoListener onGetUserInfoListener){
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password))
            return;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "2");
        hashMap.put("source", "android");
        hashMap.put("custName", userName);
        hashMap.put("passWord", password);
        hashMap.put("imei", DeviceIdUtils.getDeviceId());
        hashMap.put("appVersion", "3.5.0");
        hashMap.put("isCrmApp", "2");
        hashMap.put("CaptchaType", "0");
        hashMap.put("crmcustid", "");

        HttpUtils.loadUrlNewToken("https://webapi.freightapp.example/aegisapi/api/Token", hashMap, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) throws Exception {
                if (onGetUserInfoListener!=null){
                    WtUser wtUser = userParse(new JSONObject(response));
                    //注册推送
                    PushUtils.registerPush();
                    onGetUserInfoListener.onGetUserInfoSuccess(wtUser);
                }
            }

            @Override
            public void fail() {
                if (onGetUserInfoListener!=null){
                    onGetUserInfoListener.onGetUserInfoFailed("");
                }
            }
        });
    }


    @Override
    public void getUserFromServerWithMobile(String mobile, String verifyCode, OnGetUserInfoListener onGetUserInfoListener,int ttype,String crmid) {
    }

    @Override
    public ArrayList<LocalUser> getUserListFromShare() {
        ArrayList<LocalUser> localUserList = new ArrayList<>();
        JsonElement jsonElement = new JsonParser().parse(sharedPreferences.getString(userShare, ""));
        JsonArray jsonArray = null;
        if (jsonElement.isJsonArray()) {
            jsonArray = jsonElement.getAsJsonArray();
        }
        Gson gson = new Gson();
        if (jsonArray != null) {
            for (JsonElement element : jsonArray) {
                LocalUser localUser = gson.fromJson(element, LocalUser.class);
                // Skipping entries with a null or empty name means every name in the returned list
                // is non-empty. writeToShare relies on this to call equals on it.
                if (TextUtils.isEmpty(localUser.getUserName())) {
                    continue;
                }
                localUserList.add(localUser);
            }
        }
        return localUserList;
    }

    @Override
    public void writeToShare(WtUser wtUser) {
        // Builds a LocalUser from the id, name and password and saves it, replacing any stored
        // entry that has the same name. The replaced entry is removed and the new one appended, so
        // the last written account is always last. For example, stored [a, b, c] and writing b
        // gives [a, c, b]; writing d gives [a, b, c, d].
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        LocalUser localUser = new LocalUser();
        localUser.setUserId(wtUser.userId);
        localUser.setUserName(wtUser.userName);
        localUser.setUserPwd(wtUser.getPassword());
        ArrayList<LocalUser> localUserList = getUserListFromShare();

        int listSize = localUserList.size();
        for (int i = 0; i < listSize; i++) {
            // Matching is by user name only; a different userId with the same name still replaces
            // the entry.
            if (localUserList.get(i).getUserName().equals(wtUser.userName)) {
                localUserList.remove(i);
                localUserList.add(localUser);
                String userList = gson.toJson(localUserList);
                editor.putString(userShare, userList);
                editor.apply();
                // Returning right after the removal stops the loop from running on with the old
                // listSize over the now shorter list.
                return;
            }
        }
        localUserList.add(localUser);
        String userList = gson.toJson(localUserList);
        editor.putString(userShare, userList);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getUserListFromShare already sees the change.
        editor.apply();
    }

    @Override
    public void deleteFromShare(int userId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        ArrayList<LocalUser> localUserList = getUserListFromShare();
        int listSize = localUserList.size();
        for (int i = 0; i < listSize; i++) {
            if (localUserList.get(i).getUserId() == userId) {
                localUserList.remove(i);
                // Breaking right after remove keeps the loop index from running past the shortened
                // list.
                break;
            }
        }
        String userList = gson.toJson(localUserList);
        editor.putString(userShare, userList);
        editor.apply();
    }

    @Override
    public void deleteFromShare(String userName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        ArrayList<LocalUser> localUserList = getUserListFromShare();
        int listSize = localUserList.size();
        for (int i = 0; i < listSize; i++) {
            if (TextUtils.equals(localUserList.get(i).getUserName(), userName)) {
                localUserList.remove(i);
                break;
            }
        }
        String userList = gson.toJson(localUserList);
        editor.putString(userShare, userList);
        editor.apply();
    }

    @Override
    public void registerNewUser(HashMap<String, String> hashMap, OnGetUserInfoListener onGetUserInfoListener) {
    }

    @Override
    public void completePhone(String phoneNumber, String huiyuanId, final OnOperateListener onOperateListener) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "wanshanRen");
        hashMap.put("huiyuan_id", huiyuanId);
        hashMap.put("wanshanRen", phoneNumber);
        HttpRequest.instance().sendPost("https://android.freightapp.example/Reg_do.ashx", hashMap, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                // Server errors map to Failed, while network errors go to the separate OnNetError
                // callback.
                onOperateListener.Failed();
            }

            @Override
            public void onNetError(Exception e) {
                onOperateListener.OnNetError();
            }

            @Override
            public void onResponse(String response) {
                onOperateListener.Success();
            }
        });
    }

    @Override
    public void completeInfo(HashMap<String, String> hashMap, final OnOperateListener onOperateListener) {
        HttpRequest.instance().sendPost("https://android.freightapp.example/Reg_do.ashx", hashMap, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onOperateListener.Failed();
            }

            @Override
            public void onNetError(Exception e) {
                onOperateListener.OnNetError();
            }

            @Override
            public void onResponse(String response) {
                onOperateListener.Success();
            }
        });
    }

    @Override
    public void getCompleteInfo(final OnOperateListener onOperateListener) {
        final WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", currentUser.getUserType() + "" + 1);
        hashMap.put("huiyuan_id", currentUser.userId + "");

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Uses a third of the width and a fifth of the height, each plus its remainder. For a 1080
        // by 2244 screen: width 1080/3 + 0 = 360, height 2244/5 + 4 = 448 + 4 = 452.
        int wpxs = screenWidth / 3 + screenWidth % 3;
        int hpxs = screenHeight / 5 + screenHeight % 5;
        hashMap.put("height", "" + hpxs);
        hashMap.put("width", "" + wpxs);
        HttpRequest.instance().sendPost("https://android.freightapp.example/Reg_do.ashx", hashMap, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onOperateListener.Failed();
            }

            @Override
            public void onNetError(Exception e) {
                // Unlike completePhone, a network error here is reported through Failed rather
                // than OnNetError.
                onOperateListener.Failed();
            }

            @Override
            public void onResponse(String response) {
                // getString and getBoolean throw when a key is missing or of the wrong type, so
                // every listed key must be present. If one is missing, setCurrentUser is skipped
                // and Failed is called.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    currentUser.setFaren(jsonObject.getString("faren"));
                    currentUser.setCompany_jianjie(jsonObject.getString("company_jianjie"));
                    currentUser.setLianxiren(jsonObject.getString("lianxiren"));
                    currentUser.setCompany_person_name(jsonObject.getString("company_person_name"));
                    currentUser.setPhone(jsonObject.getString("phone"));
                    currentUser.setImg_sfzzm(jsonObject.getString("Img_sfzzm"));
                    currentUser.setImg_front(jsonObject.getString("Img_front"));
                    currentUser.setImg_mtz(jsonObject.getString("Img_mtz"));
                    currentUser.setImg_yyzz(jsonObject.getString("Img_yyzz"));
                    currentUser.setImg_dlys(jsonObject.getString("Img_dlys"));
                    currentUser.setIs_imgsfzzm_refresh(jsonObject.getString("is_imgsfzzm_refresh"));
                    currentUser.setIs_imgfront_refresh(jsonObject.getString("is_imgfront_refresh"));
                    currentUser.setIs_imgmtz_refresh(jsonObject.getString("is_imgmtz_refresh"));
                    currentUser.setIs_imgyyzz_refresh(jsonObject.getString("is_imgyyzz_refresh"));
                    currentUser.setIsDlysChange(jsonObject.getString("is_imgdlys_refresh"));
                    currentUser.setReason(jsonObject.getString("reason"));
                    currentUser.setState(jsonObject.getString("state"));
                    currentUser.setDetail_address(jsonObject.getString("detail_address"));
                    currentUser.setArea(jsonObject.getString("area"));
                    currentUser.setLat(jsonObject.getString("lat"));
                    currentUser.setLng(jsonObject.getString("lng"));
                    currentUser.setShimingState(jsonObject.getString("ShimingState"));
                    currentUser.setRenzhengType(jsonObject.getString("RenzhengType"));
                    currentUser.setAddress_Remark(jsonObject.getString("Address_Remark"));
                    currentUser.setEditAddress(jsonObject.getBoolean("EditAddress"));
                    // Stores the user before calling Success, so the listener already reads the
                    // updated data from WTUserManager.
                    WTUserManager.INSTANCE.setCurrentUser(currentUser);
                    onOperateListener.Success();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onOperateListener.Failed();
                }
            }
        });
    }

    /**
     * Performs the same field mapping as getCompleteInfo's reply handling, but synchronously on a
     * raw string. Any exception is printed and swallowed. It always returns whatever WTUserManager
     * holds, so a malformed string yields the unchanged current user.
     */
    public WtUser userParse(String userJson) {
        try {
            WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();

            JSONObject jsonObject = new JSONObject(userJson);
            currentUser.setFaren(jsonObject.getString("faren"));
            currentUser.setCompany_jianjie(jsonObject.getString("company_jianjie"));
            currentUser.setLianxiren(jsonObject.getString("lianxiren"));
            currentUser.setCompany_person_name(jsonObject.getString("company_person_name"));
            currentUser.setPhone(jsonObject.getString("phone"));
            currentUser.setImg_sfzzm(jsonObject.getString("Img_sfzzm"));
            currentUser.setImg_front(jsonObject.getString("Img_front"));
            currentUser.setImg_mtz(jsonObject.getString("Img_mtz"));
            currentUser.setImg_yyzz(jsonObject.getString("Img_yyzz"));
            currentUser.setImg_dlys(jsonObject.getString("Img_dlys"));
            currentUser.setIs_imgsfzzm_refresh(jsonObject.getString("is_imgsfzzm_refresh"));
            currentUser.setIs_imgfront_refresh(jsonObject.getString("is_imgfront_refresh"));
            currentUser.setIs_imgmtz_refresh(jsonObject.getString("is_imgmtz_refresh"));
            currentUser.setIs_imgyyzz_refresh(jsonObject.getString("is_imgyyzz_refresh"));
            currentUser.setIsDlysChange(jsonObject.getString("is_imgdlys_refresh"));
            currentUser.setReason(jsonObject.getString("reason"));
            currentUser.setState(jsonObject.getString("state"));
            currentUser.setDetail_address(jsonObject.getString("detail_address"));
            currentUser.setArea(jsonObject.getString("area"));
            currentUser.setLat(jsonObject.getString("lat"));
            currentUser.setLng(jsonObject.getString("lng"));
            currentUser.setShimingState(jsonObject.getString("ShimingState"));
            currentUser.setRenzhengType(jsonObject.getString("RenzhengType"));
            currentUser.setAddress_Remark(jsonObject.getString("Address_Remark"));
            currentUser.setEditAddress(jsonObject.getBoolean("EditAddress"));
            WTUserManager.INSTANCE.setCurrentUser(currentUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return WTUserManager.INSTANCE.getCurrentUser();
    }

    @Override
    public void getIndentifyInfo(final OnPostListener onPostListener) {
        int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "AuthBuilder");
        hashMap.put("custID", userId + "");
        hashMap.put("version", "2");
        HttpRequest.instance().sendPost("https://android.freightapp.example/Reg_do.ashx", hashMap, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onPostListener.Failed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                if (response != null && !response.equals(""))
                    onPostListener.Success(response);
                else
                    onPostListener.Failed("认证信息获取失败！");
            }

            @Override
            public void onNetError(Exception e) {
                onPostListener.Failed("网络连接异常！");
            }
        });
    }

    @Override
    public void updataIndentifyInfo(HashMap<String, String> hashMap, final OnPostListener onPostListener) {
        HttpRequest.instance().sendPost("https://android.freightapp.example/Reg_do.ashx", hashMap, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onPostListener.Failed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                String toast = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    toast = jsonObject.optString("toast", "");
                    onPostListener.Success(toast);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                onPostListener.Failed("网络连接异常!");
            }
        });
    }

    @Override
    public void checkUsabilityNew(String phoneNumber, final onLoginCheck onLoginCheck) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("login_name", phoneNumber);
        hashMap.put("version", "2");
        HttpRequest.instance().sendPost("https://android.freightapp.example/Reg_do.ashx", hashMap, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onLoginCheck.Failed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                LoginCheckBean loginCheckBean = new LoginCheckBean();
                try {
                    Gson gson = new Gson();
                    loginCheckBean = gson.fromJson(response, LoginCheckBean.class);
                } catch (Exception e) {
                    LogUtils.LogEInfo("zhefu_login_check", e.toString());
                }
                onLoginCheck.Success(loginCheckBean);
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener != null)
                    internetErrorListener.netError();
            }
        });
    }

    @Override
    public void deleteAllUser() {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(userShare);
        editor.apply();
    }

    /**
     * Builds a new WtUser that is independent of WTUserManager. It uses opt getters with 0,
     * empty-string and false defaults, so missing or null keys never throw despite the declared
     * JSONException. This is the parser the login methods use.
     */
    public static WtUser userParse(JSONObject jsonObject) throws JSONException {
        WtUser wtUser=new WtUser();

        wtUser.setUserId(jsonObject.optInt("id",0));
        wtUser.setUserName(jsonObject.optString("userName",""));
        wtUser.setUserType(jsonObject.optInt("userType",0));
        wtUser.setLinkMan(jsonObject.optString("linkMan",""));
        wtUser.setLinkPhone(jsonObject.optString("linkPhone",""));
        wtUser.setLoginType(jsonObject.optString("loginType",""));
        // Maps the text userVip exactly and case-sensitively: "True" gives 1, "SoftVip" 2,
        // "GPSVip" 3, "CMVip" 4, and "CEVip" or anything else 0. For example, "GPSVip" yields 3,
        // while "true" yields 0.
        if (jsonObject.optString("userVip","").equals("True")){
            wtUser.setUserVip(1);
        }else if(jsonObject.optString("userVip","").equals("SoftVip")){
            wtUser.setUserVip(2);
        }
        else if(jsonObject.optString("userVip","").equals("GPSVip")){
            wtUser.setUserVip(3);
        }
        else if(jsonObject.optString("userVip","").equals("CMVip")){
            wtUser.setUserVip(4);
        }
        else if(jsonObject.optString("userVip","").equals("CEVip")){
            wtUser.setUserVip(0);
        }else {
            wtUser.setUserVip(0);
        }
        // wtIndex, px and present_px default to 0 when absent. doPresent later receives fresh px
        // and present_px values from the check-in reply.
        wtUser.setWtIndex(jsonObject.optInt("wtIndex",0));
        wtUser.setPx(jsonObject.optInt("px",0));
        wtUser.setPresent_px(jsonObject.optInt("present_px",0));
        wtUser.setIsBind(jsonObject.optInt("isBind",0));
        wtUser.setBindCheHao(jsonObject.optString("bindCheHao",""));
        wtUser.setCompany_person_name(jsonObject.optString("company_person_name",""));
        wtUser.setFaren(jsonObject.optString("faren",""));
        wtUser.setLianxiren(jsonObject.optString("lianxiren",""));
        wtUser.setDetail_address(jsonObject.optString("detail_address",""));
        wtUser.setPhone(jsonObject.optString("phone",""));
        wtUser.setEmail_address(jsonObject.optString("email_address",""));
        wtUser.setCompany_jianjie(jsonObject.optString("company_jianjie",""));
        wtUser.setImg_sfzzm(jsonObject.optString("Img_sfzzm",""));
        wtUser.setImg_mtz(jsonObject.optString("Img_mtz",""));
        wtUser.setImg_yyzz(jsonObject.optString("Img_yyzz",""));
        wtUser.setArea(jsonObject.optString("area",""));
        wtUser.setIs_imgsfzzm_refresh(jsonObject.optString("is_imgsfzzm_refresh",""));
        wtUser.setIs_imgmtz_refresh(jsonObject.optString("is_imgmtz_refresh",""));
        wtUser.setIs_imgyyzz_refresh(jsonObject.optString("is_imgyyzz_refresh",""));

        wtUser.setIdnumber(jsonObject.optString("idnumber",""));
        wtUser.setState(jsonObject.optString("state",""));
        wtUser.setReason(jsonObject.optString("reason",""));
        wtUser.setSxTime(jsonObject.optString("sxTime",""));
        wtUser.setBindName(jsonObject.optString("bindName",""));
        wtUser.setWanshanRen(jsonObject.optString("wanshanRen",""));
        wtUser.setScgm(jsonObject.optString("scgm",""));
        // Several server keys differ from their setter names: fhwj_Start and fhwj_End feed fhwjdw1
        // and fhwjdw2, and ydhl_DanWei feeds ydhldw. A rename must keep the server key strings.
        wtUser.setFhwjdw1(jsonObject.optString("fhwj_Start",""));
        wtUser.setFhwjdw2(jsonObject.optString("fhwj_End",""));
        wtUser.setFhpl(jsonObject.optString("fhpl",""));
        wtUser.setFhpl_times(jsonObject.optString("fhpl_times",""));
        wtUser.setSend_type(jsonObject.optString("send_type",""));
        wtUser.setYdhl(jsonObject.optString("ydhl",""));
        wtUser.setYdhldw(jsonObject.optString("ydhl_DanWei",""));
        wtUser.setYdyfze(jsonObject.optString("ydyfze",""));
        wtUser.setJszq(jsonObject.optString("jszq",""));
        wtUser.setIs_jh_authcode(jsonObject.optInt("is_jh_authcode",0));
        // The server key isFaChe feeds setIsFache.
        wtUser.setIsFache(jsonObject.optString("isFaChe",""));
        wtUser.setIsSignIn(jsonObject.optString("isSignIn",""));
        wtUser.setSignIn_px(jsonObject.optString("signIn_px",""));
        wtUser.setTianShu(jsonObject.optString("tianShu",""));
        wtUser.setChangZhu(jsonObject.optString("changZhu",""));
        wtUser.setLat(jsonObject.optString("lat",""));
        wtUser.setLng(jsonObject.optString("lng",""));
        wtUser.setImg_header(jsonObject.optString("img_header",""));
        // The key is spelled is_imgheader_refreshi, and that exact spelling must match the server.
        wtUser.setIs_imgheader_refreshi(jsonObject.optString("is_imgheader_refreshi",""));
        wtUser.setDbVersion(jsonObject.optString("dbVersion",""));
        wtUser.setDbUrl(jsonObject.optString("dbUrl",""));
        wtUser.setIsCheckTel(jsonObject.optString("isCheckTel",""));
        // The password comes from the reply, and writeToShare stores this value for the remembered
        // account.
        wtUser.setPassword(jsonObject.optString("password",""));
        wtUser.setSuperVip(jsonObject.optBoolean("isSuperVip",false));
        wtUser.setIdentifyisshow(jsonObject.optBoolean("identifyisshow",false));
        wtUser.setIdentifyisclose(jsonObject.optBoolean("identifyisclose",false));
        // This parser reads lowercase shimingState, while getCompleteInfo and userParse(String)
        // read ShimingState.
        wtUser.setShimingState(jsonObject.optString("shimingState",""));
        wtUser.setZcrtel(jsonObject.optString("zcrtel",""));
        wtUser.setVirtualnumber(jsonObject.optBoolean("virtualnumber",false));
        return wtUser;
    }


    @Override
    public void doPresent(final OnNetPresentListener onNetPresentListener) {
        WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "loginQianDao");
        hashMap.put("huiyuan_id", currentUser.userId + "");
        hashMap.put("tianShu", currentUser.getTianShu());
        hashMap.put("signIn_px", currentUser.getSignIn_px());
        HttpRequest.instance().sendGet("https://android.freightapp.example/signIn.ashx", hashMap, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onNetPresentListener.Failed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.isNull("present_px") && !jsonObject.isNull("px")) {
                        int present_px = jsonObject.getInt("present_px");
                        // getInt also accepts numeric strings, but throws for non-numeric values,
                        // which leads to the catch block's failure path.
                        int px = jsonObject.getInt("px");
                        onNetPresentListener.Success(present_px, px);
                    } else
                        onNetPresentListener.Failed("非常遗憾您签到失败了");
                } catch (JSONException e) {
                    onNetPresentListener.Failed("非常遗憾您签到失败了");
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                // A network error only shows a toast, and onNetPresentListener is not called.
                ToastUtils.showMainToast("网络异常");
            }
        });
    }

    @Override
    public void checkUsability(String phoneNumber, final OnOperateListener onOperateListener) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("login_name", phoneNumber);
        HttpRequest.instance().sendPost("https://android.freightapp.example/Reg_do.ashx", hashMap, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onOperateListener.Failed();
            }

            @Override
            public void onResponse(String response) {
                onOperateListener.Success();
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener != null)
                    internetErrorListener.netError();
            }
        });
    }

    @Override
    public void updateLoginTime(BDLocation location) {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null)
            return;
        // The map is filled before the location checks, so on an early return it is simply
        // discarded.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "UpdateHyLoginTime");
        hashMap.put("huiyuan_id", String.valueOf(user.userId));
        hashMap.put("source", "android");
        if (location == null)
            return;
        if (location.getAddress() == null) {
            return;
        }
        if (location.getProvince() == null)
            return;
        hashMap.put("pro", location.getProvince());
        hashMap.put("City", location.getCity());
        hashMap.put("Area", location.getDistrict());
        hashMap.put("address", location.getAddrStr());
        // Longitude and latitude are sent as the default text form of the double values.
        hashMap.put("lng", "" + location.getLongitude());
        hashMap.put("lat", "" + location.getLatitude());
        HttpRequest.instance().sendPost("https://android.freightapp.example/UpdateUserInfo.ashx", hashMap, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                // Every outcome is only logged, because callers get no result from this method.
                LogUtils.LogEInfo("WtUserImpl", "Update login time failed and ret = " + ret + " and errorMsg = " + errorMsg);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("WtUserImpl", "Update login time success");
            }

            @Override
            public void onNetError(Exception e) {
                LogUtils.LogEInfo("WtUserImpl", "Update login time failed cause by netError");
            }
        });
    }

    @Override
    public void upLoadHeadImg(String bitmapStr, final OnOperateListener onOperateListener) {
        final WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null)
            return;
        if (user.userName == null) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "5");
        hashMap.put("huiyuan_id", String.valueOf(user.userId));
        hashMap.put("cust_kind", String.valueOf(user.getUserType()));
        hashMap.put("HeaderPic", bitmapStr);
        HttpRequest.instance().sendPost("https://android.freightapp.example/Reg_do.ashx", hashMap, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onOperateListener.Failed();
            }

            @Override
            public void onResponse(String response) {
                onOperateListener.Success();
            }

            @Override
            public void onNetError(Exception e) {
                // Network errors map to the same Failed callback as server errors.
                onOperateListener.Failed();
            }
        });
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener internetErrorListener) {
        this.internetErrorListener = internetErrorListener;
    }
}
