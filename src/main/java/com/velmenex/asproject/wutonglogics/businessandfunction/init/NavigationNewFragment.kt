/*
 * Shows a swipe-only sequence of navigation pictures and tells a host when the user is done with
 * it. onViewCreated runs initView. initView looks up the bannerLoading Banner, feeds it a
 * BannerLoadingAdapter built from Tools.getNavPic(), and attaches a page listener that changes the
 * iv_lunbo overlay and the imgView button as pages are selected. Tapping imgView or tv_jump calls
 * onPageFinish on the listener stored by setOnPageFinishListener, so the host must call that
 * setter before either view can be tapped.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.BannerLoadingAdapter
import com.velmenex.asproject.wutonglogics.config.BaseFragment
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

class NavigationNewFragment : BaseFragment() {

    /**
     * Set only through setOnPageFinishListener; because it is lateinit, reading it before that
     * call throws UninitializedPropertyAccessException, which is what either click handler would
     * then do.
     */
    private lateinit var onPageFinishListener: OnPageFinishListener

    /**
     * Computed from mActivity's default display on first access rather than at construction;
     * height and displayMetrics below work the same way.
     */
    private val width: Int by lazy {
        val displayMetrics = DisplayMetrics()
        mActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        width
    }

    private val height: Int by lazy {
        val displayMetrics = DisplayMetrics()
        mActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        height
    }
    private val displayMetrics: DisplayMetrics by lazy {
        val metrics = DisplayMetrics()
        mActivity.windowManager.defaultDisplay.getMetrics(metrics)
        metrics
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing null as the root means the layout is not attached here; the fragment manager
        // adds the returned view itself.
        return inflater.inflate(R.layout.layout_new_navigation, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs requireView(), which only succeeds once onCreateView has returned a view,
        // so it cannot run earlier; initData is empty.
        initView()
        initData()
    }

    override fun initData() {
    }

    /**
     * Every step looks up the same bannerLoading view again by id; start() comes last so the
     * adapter, indicator setting and page listener are all in place before paging begins.
     */
    override fun initView() {
        // The lifecycle observer lets the banner follow this fragment's lifecycle; the false
        // argument turns off infinite looping, so page positions are the plain list indices 0, 1,
        // 2 that onPageSelected checks.
        requireView().findViewById<Banner<Int?, BannerLoadingAdapter>>(R.id.bannerLoading).addBannerLifecycleObserver(
            this
        )
            .setAdapter(BannerLoadingAdapter(mActivity, Tools.getNavPic()), false)
        // With no indicator and auto-loop off, pages change only when the user swipes.
        requireView().findViewById<Banner<Int?, BannerLoadingAdapter>>(R.id.bannerLoading).removeIndicator()
        requireView().findViewById<Banner<Int?, BannerLoadingAdapter>>(R.id.bannerLoading).isAutoLoop(false)
        requireView().findViewById<Banner<Int?, BannerLoadingAdapter>>(R.id.bannerLoading)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
                // Position 0 shows iv_lunbo with lunbo1 and hides imgView. Position 1 shows lunbo2
                // and hides imgView. Position 2 hides iv_lunbo and shows imgView. Any later
                // position hides both.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        requireView().findViewById<ImageView>(R.id.iv_lunbo).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_lunbo).setImageResource(R.mipmap.lunbo1)
                    } else if (position == 1) {
                        requireView().findViewById<ImageView>(R.id.iv_lunbo).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_lunbo).setImageResource(R.mipmap.lunbo2)
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_lunbo).visibility = View.GONE
                    }
                    if (position == 2){
                        // imgView's visibility is changed only when the lookup finds the view.
                        if (requireView().findViewById<ImageView>(R.id.imgView)!=null){
                            requireView().findViewById<ImageView>(R.id.imgView).visibility = View.VISIBLE
                        }
                    }else{
                        if (requireView().findViewById<ImageView>(R.id.imgView)!=null){
                            requireView().findViewById<ImageView>(R.id.imgView).visibility = View.GONE
                        }
                    }
                }
            })
        requireView().findViewById<Banner<Int?, BannerLoadingAdapter>>(R.id.bannerLoading).setIndicatorWidth(20, 20)
        requireView().findViewById<Banner<Int?, BannerLoadingAdapter>>(R.id.bannerLoading).start()
        // imgView and tv_jump end the sequence the same way, so the host cannot tell which was
        // used; repeated taps call onPageFinish each time.
        requireView().findViewById<ImageView>(R.id.imgView).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                onPageFinishListener.onPageFinish()
            }
        })
        requireView().findViewById<TextView>(R.id.tv_jump).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                onPageFinishListener.onPageFinish()
            }
        })
    }
    /**
     * Implemented by the host to leave this screen once the user finishes or skips the pictures.
     */
    interface OnPageFinishListener{
        fun onPageFinish()
    }
    fun setOnPageFinishListener(listener:OnPageFinishListener){
        this.onPageFinishListener = listener
    }
}
