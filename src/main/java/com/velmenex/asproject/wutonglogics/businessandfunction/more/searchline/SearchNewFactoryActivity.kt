/*
 * Searches lines between a "from" area and a "to" area, showing results either as a list or as a
 * map fragment in one container, switched by a checkbox. Areas come from two dialogs, each created
 * on the first click and reused afterwards, or from voice recognition results that the view model
 * delivers through LiveData. Both paths write the same three places: the view model's area, its
 * city label, and AreaUtils. A Handler loop posts to voiceImg to switch the voice icon between
 * animated and static, and an observer draws it with Glide. On resume a guide overlay may appear,
 * chosen by showWhat and a stored NavigationConfig flag that saveNavigation clears.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Display
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.Area3LSelectionDialog
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.AreaPopUpWindow
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.NavigationView
import com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel.SearchNewFactoryViewModel
import com.velmenex.asproject.wutonglogics.config.BaseActivity
import com.velmenex.asproject.wutonglogics.databinding.ActivityNewSearchFactoryBinding
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig
import com.velmenex.asproject.wutonglogics.entity.bean.VoiceBean
import com.velmenex.asproject.wutonglogics.frameandutils.iat.Iat
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT

class SearchNewFactoryActivity :
    BaseActivity() {
    /**
     * Scoped to this activity through ViewModelProvider(this). Because it is lazy, it is first
     * created when onCreate binds it to the layout.
     */
    internal val mViewModel: SearchNewFactoryViewModel by lazy {
        ViewModelProvider(this).get(SearchNewFactoryViewModel::class.java)
    }
    // A recreated screen takes the pages that the fragment manager restored.
    private val fragmentList: LineListFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<LineListFragment>().firstOrNull() ?: LineListFragmentFactory()
    }
    private val fragmentMap: LineListMapFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<LineListMapFragment>().firstOrNull() ?: LineListMapFragmentFactory()
    }
    /**
     * Both stay null until their checkbox is first clicked. After that the same instance is shown
     * again on every click.
     */
    private var fromPopupWindow: Area3LSelectionDialog? = null
    private var toPopupWindow: Area3LSelectionDialog? = null
    private val CHANGE_IMG_GIF = 103
    private val CHANGE_IMG_PNG = 104
    private var bundle: Bundle? = null
    /**
     * The two messages reschedule each other, so the loop runs until onDestroy removes them.
     * Example: onCreate queues GIF at 3 s. At 3 s the icon animates and PNG is queued for 6 s. At
     * 6 s the icon turns static and GIF is queued for 36 s. The animation therefore plays for 3 s
     * in every 33 s.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                CHANGE_IMG_GIF -> {
                    sendEmptyMessageDelayed(CHANGE_IMG_PNG, 3000)
                    mViewModel.voiceImg.postValue(0)
                }
                CHANGE_IMG_PNG -> {
                    sendEmptyMessageDelayed(CHANGE_IMG_GIF, 30000)
                    mViewModel.voiceImg.postValue(1)
                }

            }
        }
    }
    /**
     * Built on first access, for example by the voice observers below.
     */
    internal val mIat: Iat by lazy { Iat(this) }

    override fun HandlerMsg(msg: Message?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ActivityNewSearchFactoryBinding>(
                this, R.layout.activity_new_search_factory
            )
        binding.mModel = mViewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = this
        initView()
        initData()
        // Starts the icon loop; the first animation appears 3 s after creation.
        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 3000)
    }

    private fun initView() {
        // Both fragments are added to the same container once (restored ones are there already)
        // and then toggled with hide/show, so each keeps its state across switches.
        if (!fragmentList.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentContent, fragmentList)
                .add(R.id.fragmentContent, fragmentMap).commit()
        }
        // Every creation starts with the list visible and the map hidden.
        supportFragmentManager.beginTransaction()
            .hide(fragmentMap).show(fragmentList).commit()
        // Checked shows the map and unchecked shows the list. changeTitle receives the same
        // boolean.
        findViewById<CheckBox>(R.id.cbFragment).setOnCheckedChangeListener { button, b ->
            if (!b) {
                supportFragmentManager.beginTransaction().hide(fragmentMap)
                    .show(fragmentList).commit()
                mViewModel.changeTitle(false)
            } else if (b) {
                supportFragmentManager.beginTransaction().hide(fragmentList)
                    .show(fragmentMap).commit()
                mViewModel.changeTitle(true)
            }
        }
        // On reopening, the dialog is synced with the current fromArea, so an area set by voice
        // shows as selected.
        findViewById<CheckBox>(R.id.cbSearchFrom).setOnClickListener {
            if (fromPopupWindow == null) {
                initFromPopupWindow()
            } else {
                fromPopupWindow?.setSelectedArea(mViewModel.fromArea.value)
                fromPopupWindow!!.showPopWindow(it)
            }
        }
        // Works the same way as the from checkbox, but uses toPopupWindow and toArea.
        findViewById<CheckBox>(R.id.cbSearchTo).setOnClickListener {
            if (toPopupWindow == null) {
                initToPopupWindow()
            } else {
                toPopupWindow?.setSelectedArea(mViewModel.toArea.value)
                toPopupWindow!!.showPopWindow(it)
            }
        }
        findViewById<ImageView>(R.id.imgVoice).setOnClickListener {
            doVoice()
        }
        findViewById<ImageButton>(R.id.imgBack).setOnClickListener {
            finish()
        }
    }

    /**
     * The view model reads the starting location only when the intent carries extras. The three
     * observers then tie voice results and the icon state to this screen.
     */
    fun initData() {
        var intent = intent
        bundle = intent.extras
        if (bundle != null) {
            mViewModel.initLocation(bundle!!)
        }
        // Any voice error closes the recognition dialog before the message is shown.
        mViewModel.voiceError.observe(this, object : Observer<String> {
            override fun onChanged(s: String?) {
                mIat.disMissDialog()
                showShortString(s)
            }

        })
        mViewModel.voiceSuccess.observe(this, object : Observer<VoiceBean> {
            override fun onChanged(bean: VoiceBean) {
                // Results with an empty searchType are dropped silently. "unknown" shows a
                // not-recognised message and leaves the dialog open.
                if (TextUtilWT.isEmpty(bean.searchType)) {
                    return
                }
                if (bean.searchType == "unknown") {
                    showShortString("未识别出您要查找的内容")
                } else {
                    val from = bean.place.from
                    val to = bean.place.to
                    val fromHas = from != null&&from.id!=0
                    val toHas = to != null&&to.id!=0
                    if (fromHas || toHas) {
                        mIat.disMissDialog()
                        if (fromHas) {
                            // Makes the same three writes as the from dialog's select listener, so
                            // the area, the city label and AreaUtils stay in step.
                            val area = VoiceBean.FromBean2Area(from)
                            mViewModel.fromArea.postValue(area)
                            mViewModel.fromCity.postValue(AreaUtils.lastArea(area))
                            AreaUtils.setFromArea(area)
                        }

                        if (toHas) {
                            val toArea = VoiceBean.ToBean2Area(to)
                            mViewModel.toArea.postValue(toArea)
                            mViewModel.toCity.postValue(AreaUtils.lastArea(toArea))
                            AreaUtils.setToArea(toArea)
                        }

                    } else {
                        mIat.failedDialog()
                        return
                    }
                }
            }

        })
        // Null is ignored, 0 loads the animated GIF and 1 loads the static image. Any other value
        // leaves the icon unchanged.
        mViewModel.voiceImg.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                if (integer == null) {
                    return
                }
                if (integer == 0) {
                    Glide.with(this@SearchNewFactoryActivity)
                        .asGif()
                        .load(R.drawable.icon_voice_home_gif)
                        .into(findViewById<ImageView>(R.id.imgVoice))
                } else if (integer == 1) {
                    Glide.with(this@SearchNewFactoryActivity)
                        .load(R.drawable.icon_voice_list)
                        .into(findViewById<ImageView>(R.id.imgVoice))

                }
            }

        })
    }

    /**
     * The dialog is anchored to cbSearchFrom and preselects the current fromArea. Its dismiss
     * callback unchecks the checkbox, so the checkbox reflects whether the dialog is open. The
     * first click both creates the dialog and shows it.
     */
    private fun initFromPopupWindow() {
        fromPopupWindow = Area3LSelectionDialog(this, findViewById<CheckBox>(R.id.cbSearchFrom))
        fromPopupWindow?.setActivity(this)
        fromPopupWindow?.setSelectedArea(mViewModel.fromArea.value)
        fromPopupWindow?.setSelectAreaListener { area, view ->
            AreaUtils.setFromArea(area)
            mViewModel.fromArea.postValue(area)
            mViewModel.fromCity.postValue(AreaUtils.lastArea(area))
        }
        fromPopupWindow?.setOnClickListener(object : AreaPopUpWindow.onClickListener {
            override fun dismiss() {
                findViewById<CheckBox>(R.id.cbSearchFrom).isChecked = false
            }

        })
        fromPopupWindow!!.showPopWindow(findViewById<CheckBox>(R.id.cbSearchFrom))
    }

    /**
     * Mirrors initFromPopupWindow for the destination, using cbSearchTo, toArea and toCity.
     */
    private fun initToPopupWindow() {
        toPopupWindow = Area3LSelectionDialog(this, findViewById<CheckBox>(R.id.cbSearchTo))
        toPopupWindow?.setActivity(this)
        toPopupWindow?.setSelectedArea(mViewModel.toArea.value)
        toPopupWindow?.setSelectAreaListener { area, view ->
            AreaUtils.setToArea(area)
            mViewModel.toArea.postValue(area)
            mViewModel.toCity.postValue(AreaUtils.lastArea(area))
        }
        toPopupWindow?.setOnClickListener(object : AreaPopUpWindow.onClickListener {
            override fun dismiss() {
                findViewById<CheckBox>(R.id.cbSearchTo).isChecked = false
            }

        })
        toPopupWindow!!.showPopWindow(findViewById<CheckBox>(R.id.cbSearchTo))
    }

    /**
     * Voice input starts only through the audio permission request. The callback receives this
     * activity so it can act on the result.
     */
    fun doVoice() {
        PermissionUtils.getInstance().permissionCall(
            this,
            PermissionUtils.Audio,
            PermissionUtils.AudioMsg, VoicePermissionCallback(this)
        )
    }

    /**
     * Removing both message codes stops the icon loop, so nothing more is posted to voiceImg after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mIat.onDestroyCall()
        handler.removeMessages(CHANGE_IMG_GIF)
        handler.removeMessages(CHANGE_IMG_PNG)
    }

    override fun onResume() {
        super.onResume()
        // Posting to the view delays the guide until layout has run, so getLocationInWindow
        // reports a real position.
        findViewById<CheckBox>(R.id.cbFragment).post {
            showNavigationNew()
        }
    }

    private fun showNavigationNew() {
        val navigationConfig = NavigationConfig.getNavigationConfig(this)
        val location = IntArray(2)
        findViewById<CheckBox>(R.id.cbFragment).getLocationInWindow(location)
        val wm: WindowManager = getWindowManager()
        val display: Display = wm.getDefaultDisplay()
        // Passes the display width, display height, display width again, and the checkbox's window
        // y coordinate to NavigationView.show.
        val array = floatArrayOf(
            display.getWidth()
                .toFloat(), display.getHeight().toFloat(), display.getWidth()
                .toFloat(), location[1].toFloat()
        )
        val showWhatId = mViewModel.showWhat.value
        // showWhat 13 pairs with isFindLogic and 15 pairs with isFindAllot. At most one overlay
        // can match, and the return stops after the first.
        if (showWhatId != null && showWhatId == 13) {
            if (navigationConfig.isFindLogic) {
                val navigationView = NavigationView(this)
                navigationView.show(
                    this,
                    R.style.Navigation,
                    R.drawable.tip_search_allot,
                    "知道了", array
                )
                // Tapping the overlay removes it and clears its flag through saveNavigation.
                navigationView.setListener {
                    navigationView.removeSelf()
                    saveNavigation()
                }
                return
            }
        }
        if (showWhatId != null && showWhatId == 15) {
            if (navigationConfig.isFindAllot) {
                val navigationView = NavigationView(this)
                navigationView.show(
                    this,
                    R.style.Navigation,
                    R.drawable.tip_search_company,
                    "知道了", array
                )
                navigationView.setListener {
                    navigationView.removeSelf()
                    saveNavigation()
                }
            }
        }
    }

    /**
     * 保存已展示过的导航
     */
    private fun saveNavigation() {
        // Reads showWhat again and clears only the matching flag. For any other value the config
        // is written back unchanged.
        val navigationConfig = NavigationConfig.getNavigationConfig(this)
        val showWhatId = mViewModel.showWhat.value

        if (showWhatId != null && showWhatId == 13) {
            navigationConfig.isFindLogic = false
        }

        if (showWhatId != null && showWhatId == 15) {
            navigationConfig.isFindAllot = false
        }

        NavigationConfig.updateNavigationConfig(this, navigationConfig)
    }
}
