/*
 * Drives the login screen through a view model. Each button checks its input, shows the progress
 * dialog and calls a view-model request, and the observers registered in onCreate and initData
 * react to the results. Phone-code login first checks the account type through LoginCheckObserver,
 * then opens AliActivity for slide verification; onActivityResult requests the code once that
 * passes. checkType records which flow started verification and doubles as the request code.
 * newUserRegister, set by the type check, chooses between registering and plain mobile login.
 * Password, saved-account and one-key login all end in loginSuccess, or in showSelectDialog when
 * the account belongs to another user type.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleNewDialog
import com.velmenex.asproject.wutonglogics.businessandfunction.AgentWebActivity
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.AccountRecyclerAdapter
import com.velmenex.asproject.wutonglogics.businessandfunction.init.viewmodel.LoginActivityViewModel
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity
import com.velmenex.asproject.wutonglogics.config.BaseActivity
import com.velmenex.asproject.wutonglogics.databinding.ActivityNewLoginLayoutBinding
import com.velmenex.asproject.wutonglogics.db.Area
import com.velmenex.asproject.wutonglogics.entity.bean.LocalUser
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader
import org.json.JSONObject

/**
 * 登录页：验证码登录（新手机号顺带注册）、密码登录、本地账号登录、一键登录
 */
class LoginNewActivity : BaseActivity() {

    /**
     * Set first in onCreate; the observer, span, listener and callback classes in this package
     * read it through the activity.
     */
    lateinit var binding: ActivityNewLoginLayoutBinding

    lateinit var mViewModel: LoginActivityViewModel

    //物流公司身份
    val USER_TYPE = 3

    //获取验证码前的滑块验证
    val ALI_BY_PHONE = 20

    //密码登录前的账号检查
    val ALI_BY_PASSWORD = 21

    /**
     * Request code for the city picker, distinct from the two verification codes, so
     * onActivityResult can tell the results apart.
     */
    private val SELECT_AREA = 22

    /**
     * Set by getCode or login before checkUserType is sent. LoginCheckObserver, goAliActivity and
     * onActivityResult all read it, so it must be set before the check starts.
     */
    var checkType = ALI_BY_PHONE

    /**
     * Read from the launching intent. True shows the back arrow, and after login it returns to the
     * caller instead of opening MainActivity.
     */
    private var canBack = false

    /**
     * When non-empty, loginSuccess hands this to ActivityUtils.startRoute instead of going to the
     * default destination.
     */
    private var route: String? = null

    /**
     * Must be set before a new mobile user can register. It is filled from the city picker or from
     * newUserLocation.
     */
    private var userArea: Area? = null

    /**
     * Non-null only while the resend countdown runs; getCode returns early during that window.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Kept so that an account tap and onDestroy can dismiss the popup.
     */
    private var historyPopup: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_login_layout)
        mViewModel = ViewModelProvider(this).get(LoginActivityViewModel::class.java)
        binding.mViewModel = mViewModel
        binding.lifecycleOwner = this
        // Agreement starts unticked, so login refuses to proceed until the user ticks it.
        mViewModel.checkAgree.value = false
        mViewModel.textVerification.value = getString(R.string.login_get_code)
        canBack = intent.getBooleanExtra("canBack", false)
        route = intent.getStringExtra("ROUTE")
        initView()
        initProtocol()
        initData()
        //一键登录：服务器认为是新用户时直接拉起
        mViewModel.checkUserData.observe(this, NewUserOneKeyLoginObserver(this))
        // The check is sent only after the checkUserData observer is attached, so its result
        // reaches NewUserOneKeyLoginObserver.
        mViewModel.checkUser()
    }

    private fun initView() {
        binding.imBack.visibility = if (canBack) View.VISIBLE else View.GONE
        binding.imBack.setOnClickListener { finish() }
        binding.tvVersion.text = getString(R.string.login_version, WtHeader.getVersionName(this))
        binding.clParent.setOnTouchListener(PassThroughTouchListener)
        // Switching tabs clears the code/password field and swaps the hint and labels. The code
        // field is always shown in plain text, while the password field follows the visibility
        // checkbox.
        binding.rgLoginType.setOnCheckedChangeListener { _, checkedId ->
            val phone = checkedId == R.id.rb_login_mobile
            mViewModel.selectPhone.value = phone
            binding.etLoginPassword.setText("")
            binding.etLoginPassword.setHint(if (phone) R.string.login_hint_code else R.string.login_hint_password)
            binding.tvLabelPwd.setText(if (phone) R.string.login_label_code else R.string.login_label_password)
            binding.tvLabelAccount.setText(if (phone) R.string.login_label_phone else R.string.login_label_account)
            binding.etLoginPassword.transformationMethod =
                if (phone || binding.cbLoginPasswordState.isChecked) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
        }
        // Applies the same visibility rule the tab listener uses, so both stay consistent.
        binding.cbLoginPasswordState.setOnClickListener {
            binding.etLoginPassword.transformationMethod =
                if (binding.cbLoginPasswordState.isChecked) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
        }
        binding.tvVerificationCode.setOnClickListener { getCode() }
        binding.btnLogin.setOnClickListener { login() }
        binding.tvForgetPwd.setOnClickListener {
            startActivity(Intent(this, ForgetPassWordActivity::class.java))
        }
        binding.imgHistory.setOnClickListener { showHistory() }
        // Runs the same toggle as AgreeToggleSpan, but directly on the click rather than posted
        // through runOnUiThread.
        binding.llImgAgree.setOnClickListener { AgreeToggleRunnable(this).run() }
        // The icon and the text start the same one-key flow through separate listener and callback
        // classes.
        binding.ivOneKeyLogin.setOnClickListener(OneKeyLoginIconClickListener(this))
        binding.tvOneKeyLogin.setOnClickListener(OneKeyLoginTextClickListener(this))
        binding.callService.setOnClickListener { PhoneUtils.callPhone(this, getString(R.string.login_service_phone)) }
        binding.tvCallService.setOnClickListener { PhoneUtils.callPhone(this, getString(R.string.login_service_phone)) }
        // Reveals the invitation-code row once and hides the link that opened it.
        binding.tvInputInvitationCode.setOnClickListener {
            binding.llInvitationCode.visibility = View.VISIBLE
            binding.tvInputInvitationCode.visibility = View.GONE
        }
        binding.imgInvitationCode.setOnClickListener { binding.etInvitationCode.setText("") }
        binding.etUserLocation.setOnClickListener {
            // The chosen area comes back to onActivityResult under SELECT_AREA.
            startActivityForResult(Intent(this, SelectCityNewActivity::class.java), SELECT_AREA)
        }
    }

    /**
     * 协议文字：点击整段切换同意状态，点击书名号内的协议打开协议页
     */
    private fun initProtocol() {
        val text = binding.tvAgree.text.toString()
        val span = SpannableString(text)
        // The whole-text toggle span goes on first; the title spans added below sit over part of
        // it.
        span.setSpan(AgreeToggleSpan(this), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val links = arrayOf(
            Pair("《网站服务协议》", "http://m.logistics-app.example/Register/AgreeMentForIOS/"),
            Pair("《网络用户信息保密协议》", Tools.getXieYi())
        )
        for ((title, url) in links) {
            val start = text.indexOf(title)
            // A title that is not found in the text is skipped, so its link simply does not
            // appear.
            if (start < 0) continue
            // SPAN_PRIORITY places this span ahead of the whole-text toggle when
            // LinkMovementMethod looks up spans at the tapped offset, so tapping a title opens its
            // page instead of toggling agreement.
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The page title drops the brackets, so 《网站服务协议》 becomes 网站服务协议.
                    startActivity(
                        Intent(this@LoginNewActivity, AgentWebActivity::class.java)
                            .putExtra("url", url).putExtra("title", title.trim('《', '》'))
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, start, start + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE or Spanned.SPAN_PRIORITY)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.start_blue)),
                start, start + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvAgree.text = span
        // ClickableSpans receive taps only with LinkMovementMethod set on the text view.
        binding.tvAgree.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initData() {
        // True shows the dialog; false or null hides it.
        mViewModel.progressDialog.observe(this, Observer { show ->
            if (show == true) showProgressDialog() else dismissProgressDialog()
        })
        mViewModel.checkUser.observe(this, LoginCheckObserver(this))
        // Any emitted value counts as sent: progress is hidden, a toast is shown and the 60-second
        // resend countdown starts.
        mViewModel.verificationCode.observe(this, Observer {
            dismissProgressDialog()
            showShortString(getString(R.string.login_code_sent))
            startCountDown()
        })
        // Filled by initLocation, which onActivityResult calls only for new users.
        mViewModel.newUserLocation.observe(this, Observer { area -> setUserArea(area) })
        mViewModel.loginUser.observe(this, Observer { user ->
            dismissProgressDialog()
            // Only USER_TYPE accounts may log in here; any other type gets the dialog pointing to
            // its own app.
            if (user.userType == USER_TYPE) {
                loginSuccess()
            } else {
                showSelectDialog(user.userType)
            }
        })
        // False or null leaves the user on the username tab with the password field focused, so
        // they can type the password by hand.
        mViewModel.loginLocalUser.observe(this, Observer { success ->
            dismissProgressDialog()
            if (success == true) {
                loginSuccess()
            } else {
                showShortString(getString(R.string.login_history_failed))
                binding.rbLoginUsername.isChecked = true
                binding.etLoginPassword.requestFocus()
            }
        })
        // Prefills the newest saved account, which is the last list entry, but never overwrites
        // text the user has already typed.
        mViewModel.localUserList.observe(this, Observer { users ->
            if (users.isNotEmpty() && TextUtils.isEmpty(binding.etLoginUsername.text)) {
                binding.etLoginUsername.setText(users[users.size - 1].userName)
            }
        })
        // The result is JSON whose custName and custPass feed the ordinary name/password login, so
        // the loginUser observer finishes the flow. Empty or null results are ignored, and
        // optString gives an empty string for a missing key.
        mViewModel.jOneClickLoginResult.observe(this, Observer { result ->
            if (!TextUtils.isEmpty(result)) {
                val jo = JSONObject(result)
                showProgressDialog()
                mViewModel.loginUserWithName(jo.optString("custName"), jo.optString("custPass"))
            }
        })
        mViewModel.initAccountText()
    }

    /**
     * Public so LoginCheckObserver applies the same phone rule when wording its register prompt.
     */
    fun checkPhone(phone: String): Boolean = REUtils.isMobilePhoneNum(phone)

    /**
     * 获取验证码：先检查手机号的身份，结果由LoginCheckObserver处理
     */
    private fun getCode() {
        // Ignored while the countdown runs, so no new code can be requested until onFinish clears
        // the timer.
        if (countDownTimer != null) return
        val phone = binding.etLoginUsername.text.toString().trim()
        if (!checkPhone(phone)) {
            showShortString(getString(R.string.login_phone_wrong))
            return
        }
        // Marks the phone flow, so the type check leads to slide verification and then to the code
        // request.
        checkType = ALI_BY_PHONE
        showProgressDialog()
        mViewModel.checkUserType(phone)
    }

    private fun login() {
        // A null agreement value counts as not agreed.
        if (mViewModel.checkAgree.value != true) {
            showShortString(getString(R.string.login_agree_first))
            return
        }
        val userName = binding.etLoginUsername.text.toString().trim()
        val password = binding.etLoginPassword.text.toString().trim()
        if (binding.rbLoginMobile.isChecked) {
            if (!checkPhone(userName)) {
                showShortString(getString(R.string.login_phone_wrong))
                return
            }
            if (TextUtils.isEmpty(password)) {
                showShortString(getString(R.string.login_hint_code))
                return
            }
            // LoginCheckObserver sets this when the phone number is unregistered. The code then
            // submits a registration, with the invitation code trimmed and possibly empty.
            if (mViewModel.newUserRegister.value == true) {
                val area = userArea
                if (area == null) {
                    showShortString(getString(R.string.login_area_empty))
                    return
                }
                showProgressDialog()
                mViewModel.regUserWithMobile(userName, password, area, binding.etInvitationCode.text.toString().trim())
            } else {
                showProgressDialog()
                mViewModel.loginUserWithMobile(userName, password)
            }
        } else {
            if (TextUtils.isEmpty(userName)) {
                showShortString(getString(R.string.login_account_empty))
                return
            }
            // With the password blank, a phone-number account is checked first, so a matching type
            // only focuses the password field. Any other account gets the password prompt. In both
            // cases no login request is sent.
            if (TextUtils.isEmpty(password)) {
                if (checkPhone(userName)) {
                    //先检查账号身份，一致则聚焦密码框
                    checkType = ALI_BY_PASSWORD
                    showProgressDialog()
                    mViewModel.checkUserType(userName)
                } else {
                    showShortString(getString(R.string.login_hint_password))
                }
                return
            }
            showProgressDialog()
            mViewModel.loginUserWithName(userName, password)
        }
    }

    /**
     * 滑块验证页，结果回到onActivityResult
     */
    fun goAliActivity(type: Int) {
        // The request code is the flow marker that onActivityResult reads back.
        // overridePendingTransition(0, 0) removes the transition animation.
        startActivityForResult(Intent(this, AliActivity::class.java), type)
        overridePendingTransition(0, 0)
    }

    /**
     * 该手机号已注册其它身份：去对应的客户端登录，或换个手机号
     */
    fun showSelectDialog(userType: Int) {
        val msgText: String
        val btnText: String
        // Types 1 and 4 get their own wording; every other value, including unknown ones, gets the
        // third message.
        when (userType) {
            1 -> {
                msgText = "您已注册车主版\n同一手机号只能注册一个身份"
                btnText = "登录车主版"
            }
            4 -> {
                msgText = "您已注册配货经纪人版\n同一手机号只能注册一个身份"
                btnText = "登录配货经纪人版"
            }
            else -> {
                msgText = "您已注册货主版\n同一手机号只能注册一个身份"
                btnText = "登录货主版"
            }
        }
        // toLogin launches the other app for this userType; onChange clears both fields and
        // returns focus to the account field.
        DialogUtils.showOtherApp(this, msgText, btnText, "换个手机号试试", object : SampleNewDialog.OnClickListener {
            override fun toLogin() {
                ActivityUtils.LunchOtherApplication(this@LoginNewActivity, userType)
            }

            override fun onChange() {
                binding.etLoginUsername.setText("")
                binding.etLoginPassword.setText("")
                binding.etLoginUsername.requestFocus()
            }
        })
    }

    private fun showHistory() {
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = AccountRecyclerAdapter(this)
        adapter.setItemOperateListener(object : AccountRecyclerAdapter.ItemOperateListener {
            override fun OnAccountClick(localUser: LocalUser) {
                historyPopup?.dismiss()
                binding.etLoginUsername.setText(localUser.userName)
                showProgressDialog()
                // The username is filled in before the request, so if it fails the loginLocalUser
                // observer leaves it ready for password login.
                mViewModel.loginUserByHistory(localUser)
            }

            override fun OnDeleteClick() {
            }
        })
        recyclerView.adapter = adapter
        // An adapter with no saved accounts only shows a toast, and no popup is created.
        if (adapter.itemCount == 0) {
            showShortString(getString(R.string.login_history_empty))
            return
        }
        historyPopup = PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The popup drops down under the phone row and is kept in historyPopup for later
        // dismissal.
        historyPopup!!.showAsDropDown(binding.llPhone)
    }

    private fun startCountDown() {
        // Cancels any running timer before a new one replaces it.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59,400 ms left shows as 59.
                mViewModel.textVerification.value = getString(R.string.login_code_wait, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // Cleared before the label resets, so getCode accepts the next request.
                countDownTimer = null
                mViewModel.textVerification.value = getString(R.string.login_get_code)
            }
        }.start()
    }

    private fun setUserArea(area: Area) {
        userArea = area
        // Blank parts are dropped, so province A, an empty city and county B give "A B".
        binding.etUserLocation.text = listOf(area.sheng, area.shi, area.xian)
            .filter { !TextUtils.isEmpty(it) }.joinToString(" ")
    }

    private fun loginSuccess() {
        ActivityUtils.setAutoLogin(true)
        // A route takes priority. Otherwise MainActivity opens only when this screen cannot go
        // back, and the activity finishes in every case.
        if (!TextUtils.isEmpty(route)) {
            ActivityUtils.startRoute(this, route)
        } else if (!canBack) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The area result is handled on its own; a cancel or missing data leaves userArea
        // unchanged.
        if (requestCode == SELECT_AREA) {
            if (resultCode == RESULT_OK && data != null) {
                // selectedArea arrives as a JSON string and Gson parses it into an Area.
                setUserArea(Gson().fromJson(data.getStringExtra("selectedArea"), Area::class.java))
            }
            return
        }
        // Verification results continue only with result code 101 and a true flag extra. Anything
        // else, including the back button, does nothing.
        if (resultCode != 101 || data == null || !data.getBooleanExtra("flag", false)) return
        when (requestCode) {
            ALI_BY_PHONE -> {
                // isReg tells the code request whether it is for a registration, and only then is
                // the location fetched to fill the area.
                val isReg = mViewModel.newUserRegister.value == true
                showProgressDialog()
                mViewModel.getVerificationCode(binding.etLoginUsername.text.toString().trim(), isReg)
                if (isReg) mViewModel.initLocation()
            }
            // The password flow only focuses the field; the user still has to type the password
            // and press login.
            ALI_BY_PASSWORD -> binding.etLoginPassword.postDelayed(FocusPasswordRunnable(this), 100)
        }
    }

    override fun onDestroy() {
        // Stops the countdown so it no longer writes the label after the screen is gone, and
        // closes any open history popup.
        countDownTimer?.cancel()
        historyPopup?.dismiss()
        super.onDestroy()
    }
}
