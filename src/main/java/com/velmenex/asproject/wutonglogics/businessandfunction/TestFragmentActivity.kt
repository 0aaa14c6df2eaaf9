/*
 * Shows a four-page image banner that the user swipes by hand, and reveals an extra image button
 * one second after the last page is selected. onCreate first builds the banner from loadingList
 * and attaches a page listener. It then builds the ImageView in code, pads and places it from
 * display metrics, hides it and adds it to the layout. The page listener posts a delayed message
 * to mHandler, whose handleMessage shows the same lazily created imgView.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.BannerLoadingAdapter
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * @Description: 测试页面
 */
class TestFragmentActivity :AppCompatActivity(){

    //延时显示按钮的Handler
    private val mHandler = object :Handler(){
        // Only message code 0 is handled, which is the code onPageSelected sends. It only sets
        // imgView to visible, so repeated messages change nothing further.
        override fun handleMessage(msg: Message) {
            if (msg.what ==0){
                //一秒后让我能看到
                imgView.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Created on first use with the activity as context; onCreate and handleMessage both work on
     * this one instance.
     */
    private val imgView by lazy {
        ImageView(
            this
        )
    }
    /**
     * Each of these three lazies fills its own DisplayMetrics, so width and height equal the
     * widthPixels and heightPixels of displayMetrics.
     */
    private val width by lazy {
        val dm = DisplayMetrics()
        //获取窗口参数的值
        windowManager.defaultDisplay.getMetrics(dm)
        dm.widthPixels
    }
    private val height by lazy {
        val dm = DisplayMetrics()
        //获取窗口参数的值
        windowManager.defaultDisplay.getMetrics(dm)
        dm.heightPixels
    }
    private val displayMetrics by lazy {
        val dm = DisplayMetrics()
        //获取窗口参数的值
        windowManager.defaultDisplay.getMetrics(dm)
        dm
    }
    /**
     * Four drawable ids, one per banner page in order; the page listener's check for position 3
     * relies on this count.
     */
    private val loadingList = arrayListOf(
        R.drawable.navigation_publish_good,
        R.drawable.navigation_publish_line,
        R.drawable.navigation_find_car,
        R.drawable.navigation_fast_good
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_fragment_layout)
        LogUtils.LogEInfo("hudadage","initView")
        //初始化banner
        findViewById<Banner<Int?, BannerLoadingAdapter>>(R.id.bannerLoad)
            .addBannerLifecycleObserver(this)
            .setAdapter(BannerLoadingAdapter(this,loadingList),false)
            .indicator = CircleIndicator(this)
        // With auto loop off, pages change only when the user swipes, so the button appears only
        // after the user reaches the target page.
        findViewById<Banner<Int?, BannerLoadingAdapter>>(R.id.bannerLoad)
                .isAutoLoop(false)
        //页面滑动监听
        findViewById<Banner<Int?, BannerLoadingAdapter>>(R.id.bannerLoad).addOnPageChangeListener(object :OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                LogUtils.LogEInfo("hudadage","state = $state")
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                LogUtils.LogEInfo("hudadage","position = $position")
                // loadingList has four entries, so when positions count from zero, 3 is the last
                // page. Each time it is selected, a message 0 is queued for one second later.
                if (position == 3) {
                    //通过handler发送消息
                    mHandler.sendEmptyMessageDelayed(0,1000)
                }
            }

        })
        findViewById<Banner<Int?, BannerLoadingAdapter>>(R.id.bannerLoad).setIndicatorWidth(20,20)
        findViewById<Banner<Int?, BannerLoadingAdapter>>(R.id.bannerLoad).start()
        imgView.setImageResource(R.mipmap.navigation_start_business)
        imgView.measure(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Padding is a share of the screen: on a 1080 by 2000 pixel display this gives 324 pixels
        // left and right and 40 top and bottom.
        imgView.setPadding((width * 0.3).toInt(),(height * 0.02).toInt(),(width * 0.3).toInt(),(height * 0.02).toInt())
        //设置缩放比例,来进行图片显示位置和图片比例的把控,这个方式是图片的宽基本填充满屏幕
        imgView.scaleType = ImageView.ScaleType.CENTER_CROP
        imgView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Sets the button's top above the display bottom by its measured height plus 10% of the
        // height. With a 2000-pixel display and a measured height of 200, y = 2000 - 200 - 200 =
        // 1600.
        imgView.y = (displayMetrics.heightPixels - imgView.measuredHeight - (height * 0.1).toInt()).toFloat()
        imgView.setOnClickListener {
            LogUtils.LogEInfo("hudadage","按钮被点击了啊")
        }
        //设置按钮的显示隐藏
        imgView.visibility = View.GONE
        // The button is added last and is already GONE, so it stays out of sight until
        // handleMessage shows it.
        findViewById<ConstraintLayout>(R.id.constrainlayoutLoading).addView(imgView)
    }


}
