/*
 * Loads remote images into ImageView widgets through Glide, with plain, rounded-corner, circular
 * and no-disk-cache variants. Each loader first drops the request when the context is an Activity
 * that isDestroy reports as finishing or destroyed. It then builds a RequestOptions that uses one
 * drawable as both the placeholder and the error image, and hands it to Glide.with(context). The
 * no-cache variant builds its options once and stores them in a field, then reuses them on later
 * calls.
 */
package com.example.baselibrary.image

import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.baselibrary.R

object GlideUtils {
    //加载图片
    fun loadImageView(context: Context, imageUrl: String, imageView: ImageView) {
        // Any context is accepted, such as an application context; the check only guards against
        // finished or destroyed activities.
        if (context is Activity && isDestroy(context)) {
            return
        }
        loadImageView(context, imageUrl, R.drawable.icon_line_head, imageView)
    }

    fun loadImageView(context: Context, imageUrl: String, placeHold: Int, imageView: ImageView) {
        if (context is Activity && isDestroy(context)) {
            return
        }
        // DiskCacheStrategy.ALL lets Glide keep both the original download and the resized result
        // on disk, so a repeat load of the same URL can skip the network.
        val options = RequestOptions().placeholder(placeHold).error(placeHold)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(context).load(imageUrl).apply(options).into(imageView)
    }

    //只传圆角半径，占位图使用默认的icon_line_head
    fun loadRadioImageView(context: Context, path: String, imageView: ImageView, radius: Int) {
        loadRadioImageView(context, path, imageView, R.drawable.icon_line_head, radius)
    }

    /**
     * 加载圆角图如果不传placeholderPic参数就默认icon_line_head
     */
    fun loadRadioImageView(context: Context, path: String, imageView: ImageView,
                           placeholderPic: Int = R.drawable.icon_line_head,
                           radius: Int = 3) {
        if (context is Activity && isDestroy(context)) {
            return
        }
        // The placeholder and error image share one drawable, and the rounded-corner transform
        // applies to the loaded image, not to that drawable.
        val options = RequestOptions()
            .placeholder(placeholderPic)
            .error(placeholderPic)
            .transform(GlideRoundTransform(context, radius))
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        Glide.with(context).load(path).apply(options).into(imageView)
    }

    /**
     * Generates Java overloads with and without placeholderRes. No disk cache strategy is set
     * here, so Glide's default applies, and circleCrop crops the result to a circle.
     */
    @JvmOverloads
    fun loadCircleImageView(context: Context, url: String, imageView: ImageView, placeholderRes: Int = R.drawable.icon_line_head) {
        if (context is Activity && isDestroy(context)) {
            return
        }

        val options = RequestOptions()
            .circleCrop()
            .placeholder(placeholderRes)
            .error(placeholderRes)
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    fun isDestroy(mActivity: Activity?): Boolean {
        // A null activity counts as destroyed. isDestroyed is only consulted on API 17 and above,
        // so older devices rely on isFinishing alone.
        return mActivity == null || mActivity.isFinishing ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed
    }

    private var noCacheOptions: RequestOptions? = null

    /**
     * 加载图片，图片在本地不缓存
     */
    fun loadImageViewNoCache(context: Context, imageUrl: String, imageView: ImageView) {
        if (context is Activity && isDestroy(context)) {
            return
        }
        if (noCacheOptions == null) {
            noCacheOptions = RequestOptions()
                .placeholder(R.drawable.icon_line_head)
                .error(R.drawable.icon_line_head)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
        }

        // DiskCacheStrategy.NONE only skips the disk cache. The memory cache is not turned off, so
        // an image already held in memory can still be reused.
        Glide.with(context).load(imageUrl).apply(noCacheOptions!!).into(imageView)
    }
}
