/*
 * Builds promotion posters off the main thread and caches them by template position. Callers call
 * init for the application context, then measure to pick up the font scale, then viewToBmp with a
 * callback. draw loads the template image through Glide, paints it into the top area and writes
 * the company text into a white footer band. The cache is guarded by the instance lock, which the
 * synchronized methods and the background put share.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonglogics.entity.bean.PosterEditResult;
import com.velmenex.asproject.wutonglogics.entity.bean.PosterResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推广海报：在模板图上画出公司名称、主营、联系电话、介绍和地址，生成 750x1334 的图片；
 * 生成的图片按模板位置缓存
 */
public class PosterUtils {

    /**
     * 海报尺寸（设计稿尺寸）
     */
    public static final int WIDTH = 750;
    public static final int HEIGHT = 1334;

    /**
     * 底部信息栏的高度
     */
    private static final int BOTTOM_HEIGHT = 300;

    private static PosterUtils instance;

    /**
     * Keyed by template position; an entry stays until one of the clear methods removes it.
     */
    private final Map<Integer, Bitmap> cache = new HashMap<>();

    /**
     * Holds the application context taken in init, so the singleton keeps no Activity; null until
     * init runs.
     */
    private Context context;

    /**
     * Multiplies every text size: with a fontScale of 1.15, the 40 px title becomes 46 px.
     */
    private float textScale = 1f;

    public interface CallBack {
        void onMeasureEnd();
    }

    public interface CallBack2 {
        void onBitmapEnd(Bitmap bitmap);
    }

    public static synchronized PosterUtils getInstance() {
        if (instance == null) {
            instance = new PosterUtils();
        }
        return instance;
    }

    public PosterUtils init(Activity activity) {
        context = activity.getApplicationContext();
        return this;
    }

    /**
     * 按屏幕字体缩放确定海报上的字号，完成后在主线程回调
     */
    public void measure(CallBack callBack) {
        // Reading the configuration needs init to have run first, otherwise context is null.
        textScale = context.getResources().getConfiguration().fontScale;
        RunOnThreadSwitchUtils.getInstance().onMainRun(callBack::onMeasureEnd);
    }

    /**
     * 已生成的海报（没有时为null）
     */
    public synchronized Bitmap viewToBmp(int position) {
        return cache.get(position);
    }

    /**
     * 生成第 position 个模板的海报，在主线程回调；已生成的直接回调
     */
    public void viewToBmp(int position, PosterEditResult result, CallBack2 callBack) {
        // A cached poster is delivered synchronously on the caller's thread, not posted to the
        // main thread.
        Bitmap cached = viewToBmp(position);
        if (cached != null) {
            callBack.onBitmapEnd(cached);
            return;
        }
        // draw blocks on the Glide download, so it runs through onRun. Two requests for the same
        // position made before either finishes both draw, and the later put wins.
        RunOnThreadSwitchUtils.getInstance().onRun(() -> {
            Bitmap bitmap = draw(position, result);
            synchronized (PosterUtils.this) {
                cache.put(position, bitmap);
            }
            RunOnThreadSwitchUtils.getInstance().onMainRun(() -> callBack.onBitmapEnd(bitmap));
        });
    }

    /**
     * 底部的电话和介绍：用户编辑过的优先，否则用公司资料；返回 {电话, 介绍}
     */
    public String[] getBottomBody(int position, PosterEditResult result) {
        String saved = PosterSpUtils.getBottomBody(position);
        // Splits at the first '|': "123|a|b" gives phone "123" and intro "a|b". Saved text without
        // '|' is ignored.
        if (!TextUtils.isEmpty(saved) && saved.contains("|")) {
            int split = saved.indexOf('|');
            return new String[]{saved.substring(0, split), saved.substring(split + 1)};
        }
        if (result == null) {
            return new String[]{"", ""};
        }
        return new String[]{Tools.getString(result.getTel()), Tools.getString(result.getWorkMark())};
    }

    public synchronized void clearCache(int position) {
        cache.remove(position);
    }

    public synchronized void clearCache() {
        cache.clear();
    }

    /**
     * 清除全部缓存的海报（模板数据重新从服务器取得时）
     */
    public synchronized void clearAllCache() {
        // Unlike clearCache, this also resets textScale, so measure has to run again to honour the
        // font scale.
        cache.clear();
        textScale = 1f;
    }

    private Bitmap draw(int position, PosterEditResult result) {
        Bitmap poster = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.WHITE);

        Bitmap template = loadTemplate(position, result);
        if (template != null) {
            canvas.drawBitmap(template, null, new Rect(0, 0, WIDTH, HEIGHT - BOTTOM_HEIGHT), null);
        } else {
            // drawColor fills the whole canvas, footer area included; the white band below
            // repaints the footer only when result is present.
            canvas.drawColor(Color.parseColor("#0D79FF"));
        }
        if (result == null) {
            // With no data there is no footer text, and loadTemplate also returned null, so the
            // poster is the flat colour alone.
            return poster;
        }

        Paint bg = new Paint();
        bg.setColor(Color.WHITE);
        canvas.drawRect(new RectF(0, HEIGHT - BOTTOM_HEIGHT, WIDTH, HEIGHT), bg);

        Paint title = textPaint(40, Color.parseColor("#333848"), true);
        Paint body = textPaint(28, Color.parseColor("#7E7E88"), false);
        int x = 40;
        // The first baseline is 1034 + 60 = 1094. y moves 50 after the title and 44 after each
        // body line, so with every field set the address lands at 1276, inside the 1334 height.
        int y = HEIGHT - BOTTOM_HEIGHT + 60;
        canvas.drawText(ellipsize(Tools.getString(result.getComName()), title), x, y, title);
        y += 50;
        if (!TextUtils.isEmpty(result.getWorkMarkLine())) {
            canvas.drawText(ellipsize("主营：" + result.getWorkMarkLine(), body), x, y, body);
            y += 44;
        }
        String[] bottom = getBottomBody(position, result);
        if (!TextUtils.isEmpty(bottom[0])) {
            canvas.drawText(ellipsize("电话：" + bottom[0], body), x, y, body);
            y += 44;
        }
        if (!TextUtils.isEmpty(bottom[1])) {
            canvas.drawText(ellipsize(bottom[1], body), x, y, body);
            y += 44;
        }
        if (!TextUtils.isEmpty(result.getComAddress())) {
            canvas.drawText(ellipsize("地址：" + result.getComAddress(), body), x, y, body);
        }
        return poster;
    }

    private Bitmap loadTemplate(int position, PosterEditResult result) {
        // With no context or no data, no download is tried.
        if (result == null || context == null) {
            return null;
        }
        List<PosterResult.PosterinfoDTO> posters = result.getPosterinfo();
        if (posters == null || position < 0 || position >= posters.size()
                || TextUtils.isEmpty(posters.get(position).getPicurl())) {
            return null;
        }
        try {
            // Glide's future get blocks until the image is loaded at 750 x 1034, and Glide does
            // not allow it on the main thread. Any failure is logged and the template is skipped.
            return Glide.with(context).asBitmap().load(posters.get(position).getPicurl())
                    .submit(WIDTH, HEIGHT - BOTTOM_HEIGHT).get();
        } catch (Exception e) {
            LogUtils.LogEInfo("PosterUtils", "模板图片加载失败：" + e.getMessage());
            return null;
        }
    }

    private Paint textPaint(float size, int color, boolean bold) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Sizes are in poster pixels, not dp, and are scaled only by textScale.
        paint.setTextSize(size * textScale);
        paint.setColor(color);
        paint.setFakeBoldText(bold);
        return paint;
    }

    /**
     * 超出海报宽度的文字截断加省略号
     */
    private String ellipsize(String text, Paint paint) {
        // 670 px mirrors draw's 40 px left margin on the right side.
        float max = WIDTH - 80;
        if (paint.measureText(text) <= max) {
            return text;
        }
        String s = text;
        // Drops one character at a time until the text plus the ellipsis fits; a single character
        // is kept even if it is too wide.
        while (s.length() > 1 && paint.measureText(s + "…") > max) {
            s = s.substring(0, s.length() - 1);
        }
        return s + "…";
    }
}
