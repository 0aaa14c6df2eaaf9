/*
 * Keeps the logged-in WtUser in memory and restores or refreshes it from the server through
 * wtUserBiz, using the saved name and password pairs from the local account list.
 * setCurrentUser(LocalUser) logs in with a saved account, keeps the returned user together with
 * the saved password, saves it back to the list and reports to the listener that was set
 * beforehand. updateCurrentUser refreshes silently from the latest account and ignores failures.
 * The latest account is simply the last element of the list that wtUserBiz returns.
 */
package com.velmenex.asproject.wutonglogics.config

import android.text.TextUtils
import android.util.DisplayMetrics
import com.velmenex.asproject.wutonglogics.entity.bean.LocalUser
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl
import com.velmenex.asproject.wutonglogics.entity.biz.module.IWtUserModule

/**
 * 当前用户管理：内存中保存当前登录的用户；本地账号列表（用户名、密码）由 WtUserImpl 保存，
 * 重新启动后用最近登录的本地账号向服务器重新取回用户信息
 */
object WTUserManager {

    /**
     * 用户信息的接口实现，登录、取用户信息、本地账号读写都经过它
     */
    @JvmField
    var wtUserBiz: IWtUserModule? = WtUserImpl()

    /**
     * 未登录时是一个空用户（userId 为 0）
     */
    private var currentUser: WtUser = WtUser()

    /**
     * Read once at the start of each setCurrentUser(LocalUser) call, so it must be set before that
     * call to receive the result.
     */
    private var initUserInfoListener: InitUserInfoListener? = null

    /**
     * 用本地账号取回用户信息的结果
     */
    interface InitUserInfoListener {
        fun onSuccess()

        fun onFailed(errorMsg: String?)
    }

    fun setInitUserInfoListener(listener: InitUserInfoListener?) {
        initUserInfoListener = listener
    }

    fun getCurrentUser(): WtUser {
        return currentUser
    }

    fun setCurrentUser(wtUser: WtUser) {
        currentUser = wtUser
    }

    /**
     * 用本地保存的账号恢复当前用户：向服务器登录取回用户信息，结果通知 InitUserInfoListener
     */
    fun setCurrentUser(localUser: LocalUser) {
        // Both the listener and wtUserBiz are captured now, so replacing either while a request is
        // pending does not change who handles or reports this one.
        val listener = initUserInfoListener
        val biz = wtUserBiz
        // A missing implementation, name or password fails at once with a fixed message and no
        // server request.
        if (biz == null || TextUtils.isEmpty(localUser.userName) || TextUtils.isEmpty(localUser.userPwd)) {
            listener?.onFailed("本地账号信息不完整")
            return
        }
        biz.getUserFromServer(localUser.userName, localUser.userPwd, object : WtUserImpl.OnGetUserInfoListener {
            override fun onGetUserInfoSuccess(wtUser: WtUser) {
                // The password comes from the local account, so the stored current user and the
                // entry written back below both keep it.
                wtUser.password = localUser.userPwd
                currentUser = wtUser
                // 重新写入本地列表，使其成为最近登录的账号
                biz.writeToShare(wtUser)
                listener?.onSuccess()
            }

            override fun onGetUserInfoFailed(errorMsg: String?) {
                listener?.onFailed(errorMsg)
            }
        })
    }

    /**
     * 用最近登录的本地账号向服务器刷新当前用户（如充值后会员、积分变化）
     */
    fun updateCurrentUser() {
        // Returns quietly when there is no saved account, no implementation or an empty name or
        // password; a failed request also leaves the current user unchanged.
        val latest = getLatestUser() ?: return
        val biz = wtUserBiz ?: return
        if (TextUtils.isEmpty(latest.userName) || TextUtils.isEmpty(latest.userPwd)) {
            return
        }
        biz.getUserFromServer(latest.userName, latest.userPwd, object : WtUserImpl.OnGetUserInfoListener {
            override fun onGetUserInfoSuccess(wtUser: WtUser) {
                updateCurrentUser(wtUser)
            }

            override fun onGetUserInfoFailed(errorMsg: String?) {
            }
        })
    }

    /**
     * 更新当前用户；服务器返回的用户不带密码，沿用当前用户的密码
     */
    fun updateCurrentUser(wtUser: WtUser) {
        if (TextUtils.isEmpty(wtUser.password)) {
            wtUser.password = currentUser.password
        }
        currentUser = wtUser
    }

    /**
     * 最近登录的本地账号，没有时为null
     */
    fun getLatestUser(): LocalUser? {
        val list = getLocalUserList()
        // The last element counts as the most recent; with three saved accounts index 2 is
        // returned, and an empty list gives null.
        return if (list.isEmpty()) null else list[list.size - 1]
    }

    fun getLocalUserList(): ArrayList<LocalUser> {
        // With no implementation a new empty list is returned, so callers never get null.
        return wtUserBiz?.userListFromShare ?: ArrayList()
    }

    fun deleteLocalUser(userName: String?) {
        wtUserBiz?.deleteFromShare(userName)
    }

    fun setMetric(dm: DisplayMetrics) {
        wtUserBiz?.setDisPlay(dm)
    }
}
