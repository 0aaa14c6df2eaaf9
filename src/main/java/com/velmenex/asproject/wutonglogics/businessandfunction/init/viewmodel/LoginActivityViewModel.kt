/*
 * Backs a login screen: each public method either sends a form request through HttpUtils or reads
 * local storage, then reports the outcome by postValue on a LiveData field that the screen
 * observes. Callbacks post rather than set, so they may run off the main thread. Nearly every
 * failure path posts false to progressDialog. Successful logins for USER_TYPE accounts are kept in
 * WTUserManager, written to shared storage and saved to push preferences. Registration chains into
 * loginUserWithName with the credentials the server returns, so both paths end on loginUser.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.velmenex.asproject.wutonglogics.businessandfunction.push.PushUtils
import com.velmenex.asproject.wutonglogics.config.MyApplication
import com.velmenex.asproject.wutonglogics.config.WTUserManager
import com.velmenex.asproject.wutonglogics.db.Area
import com.velmenex.asproject.wutonglogics.entity.bean.LocalUser
import com.velmenex.asproject.wutonglogics.entity.bean.LoginCheckBean
import com.velmenex.asproject.wutonglogics.entity.bean.VerificationCodeBean
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl
import com.velmenex.asproject.wutonglogics.entity.biz.module.IWtUserModule
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DeviceIdUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools

import org.json.JSONObject

class LoginActivityViewModel : ViewModel() {
    /**
     * Within this class it is only ever posted false, on failure paths, so the screen can hide its
     * progress indicator; setting it true is left to the caller.
     */
    var progressDialog = MutableLiveData<Boolean>()
    var checkAgree = MutableLiveData<Boolean>()
    var selectPhone = MutableLiveData<Boolean>(true)
    var newUserRegister = MutableLiveData<Boolean>(false)
    /**
     * Holds the result of checkUserType: whether the phone is registered and, if so, a userType
     * code from 1 to 4.
     */
    var checkUser = MutableLiveData<LoginCheckBean>()
    var strCode = MutableLiveData<String>()
    val textVerification: MutableLiveData<String> = MutableLiveData<String>()
    val verificationCode: MutableLiveData<VerificationCodeBean> = MutableLiveData<VerificationCodeBean>()

    val newUserLocation: MutableLiveData<Area> = MutableLiveData<Area>()

    val loginUser: MutableLiveData<WtUser> = MutableLiveData<WtUser>()

    //本地登录账号
    val localUserList: MutableLiveData<ArrayList<LocalUser>> = MutableLiveData<ArrayList<LocalUser>>()

    val etAccountText: MutableLiveData<String> = MutableLiveData<String>()

    //通过本地账号登录
    val loginLocalUser: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    //物流用户类型
    private val USER_TYPE = 3

    // 用户业务信息
    private val wtUserModule: IWtUserModule by lazy {
        WtUserImpl()
    }

    //极光登录用户是否是新用户
    val checkUserData = MutableLiveData<Int>()

    //一键登录接口返回的信息
    val jOneClickLoginResult = MutableLiveData<String>()

    //判断用户是物流公司，或者服务商
    fun checkUserType(userName: String) {
        // An empty response means the phone is not registered; any other response is parsed as
        // JSON and its custkind string picks userType.
        val params = HashMap<String, String>()
        params["Phone"] = userName
        HttpUtils.loadUrlGetCheckNew(
            "https://webapi.logistics-platform.example/aegisapi/api/Customer/verification", params,
            object : HttpUtils.CallBack2 {
                override fun success(result: String?) {
                    val loginCheckBean = LoginCheckBean()
                    if (TextUtilWT.isEmpty(result)) {
                        loginCheckBean.isHasRegistered = false
                    } else {
                        loginCheckBean.isHasRegistered = true
                        val jo = JSONObject(result!!)
                        val custKind = jo.optString("custkind", "")
                        if (custKind == null)
                            loginCheckBean.userType = 2
                        else
                            when (custKind.hashCode()) {
                                1158037 -> {
                                    if (custKind == "车主")
                                        loginCheckBean.userType = 1
                                    else
                                        loginCheckBean.userType = 2
                                }
                                900094468 ->
                                    if (custKind == "物流公司")
                                        loginCheckBean.userType = 3
                                    else
                                        loginCheckBean.userType = 2
                                1089423936 ->
                                    if (custKind == "配货信息部")
                                        loginCheckBean.userType = 4
                                    else
                                        loginCheckBean.userType = 2
                                else -> loginCheckBean.userType = 2
                            }

                    }
                    // Posted for unregistered phones too; in that case only isHasRegistered is set
                    // and userType keeps the bean's default.
                    checkUser.postValue(loginCheckBean)
                }

                override fun fail() {
                    // Only progressDialog is posted on failure, so observers of checkUser hear
                    // nothing.
                    progressDialog.postValue(false)
                }
            }
        )
    }


    //获取验证码
    fun getVerificationCode(phoneNum: String, isReg: Boolean) {
        var url = "https://webapi.logistics-platform.example"
        url += when {
            // The first three characters of phoneNum decide the endpoint, so phoneNum must be at
            // least three characters long or substring throws.
            PhoneUtils.isVoiceNumber(phoneNum.substring(0, 3)) -> {
                "/aegisapi/api/Sms/yuyin"  //语音验证码
            }
            else -> {
                "/aegisapi/api/Sms"  //普通验证码
            }
        }
        val params = HashMap<String, String>()
        params["phoneNum"] = phoneNum
        // captchaType is "0" and the other captcha fields go out empty.
        params["captchaType"] = "0"
        params["nvcVal"] = ""
        params["sessionId"] = ""
        params["sig"] = ""
        params["token"] = ""
        params["scene"] = ""
        // type is "1" for registration and "2" for any other use of the code.
        params["type"] = if (isReg) {
            "1"
        } else {
            "2"
        }
        HttpUtils.loadUrlNew(url, params, object : HttpUtils.CallBack2 {
            override fun success(result: String?) {
                val verificationCodeBean = VerificationCodeBean()
                // The response body is not read: any success posts a bean with authCode "1", which
                // observers can treat as "code sent".
                verificationCodeBean.authCode = "1"
                verificationCode.postValue(verificationCodeBean)
            }

            override fun fail() {
                progressDialog.postValue(false)
            }
        })
    }

    //初始化用户所在国标Location
    fun initLocation() {
        val location = GetUserLocation(MyApplication.getContext()).locationArea
        // Posts the location only when areaType is 0; in any other case newUserLocation stays
        // unchanged.
        if (location.areaType == 0) {
            newUserLocation.postValue(location)
        }
    }

    //初始化登录页面的账号列表
    fun initAccountText() {
        val localUserList = WtUserImpl(MyApplication.getContext()).userListFromShare
        // A null list leaves localUserList unchanged, so observers get no event.
        if (localUserList != null) {
            this.localUserList.postValue(localUserList)
        }
    }


    //通过用户名和密码登录
    fun loginUserWithName(userName: String, password: String) {
        wtUserModule.getUserFromServer(userName, password, object : WtUserImpl.OnGetUserInfoListener {
            override fun onGetUserInfoSuccess(wtUser: WtUser?) {
                if (wtUser != null) {
                    // If the server returns no password, the one just typed is stored with the
                    // user so that a later saved-account login has it.
                    if (TextUtilWT.isEmpty(wtUser.password)) {
                        wtUser.password = password
                    }
                    // Only USER_TYPE accounts are made current and saved; loginUser is posted for
                    // every non-null user, so observers must check userType themselves.
                    if (wtUser.userType == USER_TYPE) {
                        WTUserManager.setCurrentUser(wtUser)
                        wtUserModule.writeToShare(wtUser)
                        PreferenceUtils.setPrefInt(
                            MyApplication.getContext(), "pushService", "userId", wtUser.userId
                        )
                    }
                    loginUser.postValue(wtUser)
                }
            }

            override fun onGetUserInfoFailed(msg: String?) {
                progressDialog.postValue(false)
            }
        })
    }

    //通过手机号注册，成功后用返回的账号密码登录
    fun regUserWithMobile(phone: String, authCode: String, area: Area, trim: String) {
        val params = HashMap<String, String>()

        // Registration always sends custKind "物流公司". The province, city and county values pass
        // through Tools.getString, while lat and lng are passed as they are.
        params["custKind"] = "物流公司"
        params["source"] = "android"
        params["comName"] = ""
        params["linkman"] = ""
        params["pro"] = Tools.getString(area.sheng)
        params["city"] = Tools.getString(area.shi)
        params["county"] = Tools.getString(area.xian)
        params["lat"] = area.lat
        params["lng"] = area.lng
        params["phone"] = phone
        params["verifyCode"] = authCode
        params["inviteCode"] = trim

        params["unionid"] = ""
        params["headpic"] = ""

        params["imei"] = DeviceIdUtils.getDeviceId()

        params["entrance"] = ""
        HttpUtils.loadUrlNew(
            "https://webapi.logistics-platform.example/aegisapi/api/Customer/register", params,
            object : HttpUtils.CallBack2 {
                override fun success(result: String?) {
                    // The server answers with a new account name and password, and these are fed
                    // straight into loginUserWithName, so registration finishes on loginUser or on
                    // progressDialog false.
                    val jso = JSONObject(result!!)
                    val custName = jso.optString("custName")
                    val custPass = jso.optString("custPass")
                    loginUserWithName(custName, custPass)
                }

                override fun fail() {
                    progressDialog.postValue(false)
                }
            })
    }

    fun loginUserWithMobile(phone: String, authCode: String) {
        val params = HashMap<String, String>()
        params["type"] = "1"
        params["source"] = "android"
        params["phone"] = phone
        params["verifyCode"] = authCode
        params["imei"] = DeviceIdUtils.getDeviceId()
        // appVersion is sent as the fixed string "3.5.0", whatever build is installed.
        params["appVersion"] = "3.5.0"
        params["isCrmApp"] = "2"
        params["CaptchaType"] = "0"
        HttpUtils.loadUrlNewToken(
            "https://webapi.logistics-platform.example/aegisapi/api/Token", params,
            object : HttpUtils.CallBack2 {
                override fun success(result: String) {
                    val jo = JSONObject(result)
                    // registerPush runs before the user type is checked, so it runs for every
                    // successful mobile login.
                    val wtUser = WtUserImpl.userParse(jo)
                    PushUtils.registerPush()
                    if (TextUtilWT.isEmpty(wtUser.password)) {
                        // With no password from the server, the SMS code is stored in its place,
                        // so the saved account holds that code rather than a lasting password.
                        wtUser.password = authCode
                    }
                    if (wtUser.userType == USER_TYPE) {
                        //存储CurrentUser 到内存
                        WTUserManager.setCurrentUser(wtUser)
                        //存储CurrentUser 到本地
                        wtUserModule.writeToShare(wtUser)
                        PreferenceUtils.setPrefInt(
                            MyApplication.getContext(), "pushService", "userId", wtUser.userId
                        )
                    }
                    loginUser.postValue(wtUser)
                }

                override fun fail() {
                    progressDialog.postValue(false)
                }
            })
    }

    fun loginUserByHistory(localUser: LocalUser) {
        // loginResult is written by the listener callbacks and then posted to loginLocalUser: true
        // only when a current user exists and has userType USER_TYPE.
        var loginResult = false
        LogUtils.LogEInfo("localUser", "login with saved local account")

        val listener = object : WTUserManager.InitUserInfoListener {
            override fun onSuccess() {
                val currentUser = WTUserManager.getCurrentUser()
                if (currentUser != null) {
                    if (currentUser.userType == USER_TYPE) {
                        loginResult = true
                        // The user fetched from WTUserManager is set again as current; a user of
                        // any other type is left in place and only false is posted.
                        WTUserManager.setCurrentUser(currentUser)
                    } else {
                        loginResult = false
                    }
                } else {
                    loginResult = false
                }
                loginLocalUser.postValue(loginResult)
            }

            override fun onFailed(msg: String?) {
                loginResult = false
                loginLocalUser.postValue(loginResult)
            }
        }
        // The listener is registered before setCurrentUser runs, so it is already in place when
        // that call starts loading the saved account.
        WTUserManager.setInitUserInfoListener(listener)
        WTUserManager.setCurrentUser(localUser)
    }

    //该接口仅供极光一键登录使用
    fun checkUser() {
        val params = HashMap<String, String>()
        params["source"] = "android"
        HttpUtils.loadUrlNew(
            "https://webapi.logistics-platform.example/aegisapi/api/OneClickLogin/CheckUser", params,
            object : HttpUtils.CallBack2 {
                override fun success(result: String) {
                    val jso = JSONObject(result)
                    // A missing newuser key and a failed request both post 0, so an observer
                    // cannot tell "not new" from "request failed".
                    if (jso.has("newuser")) {
                        val optInt = jso.optInt("newuser")
                        checkUserData.postValue(optInt)
                    } else {
                        checkUserData.postValue(0)
                    }
                }

                override fun fail() {
                    progressDialog.postValue(false)
                    checkUserData.postValue(0)
                }
            })
    }


    fun jOneClickLogin(loginToken: String) {
        val params = HashMap<String, String>()
        params["cust_kind"] = "物流公司"
        params["loginToken"] = loginToken
        params["source"] = "android"
        HttpUtils.loadUrlNew(
            "https://webapi.logistics-platform.example/aegisapi/api/OneClickLogin/JiGuang", params,
            object : HttpUtils.CallBack2 {

                override fun success(result: String) {
                    // An empty response and a failed request both post "", so observers treat the
                    // empty string as failure and any other value as the raw response body.
                    if (!TextUtils.isEmpty(result)) {
                        jOneClickLoginResult.postValue(result)
                    } else {
                        jOneClickLoginResult.postValue("")
                    }
                }

                override fun fail() {
                    progressDialog.postValue(false)
                    jOneClickLoginResult.postValue("")
                }
            })
    }
}
