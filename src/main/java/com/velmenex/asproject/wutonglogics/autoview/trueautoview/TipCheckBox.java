/*
 * A View that draws one main string centred in its area and, once checked, redraws that string in
 * a different size and colour near the top along with a second check string placed by a pair of
 * alignment flags. Attributes or setters fill the text, colour, size, drawable and padding fields,
 * and init() builds the two Paints and applies the background for the current state. A touch-down
 * toggles the state through click(), which swaps the background, redraws and notifies an
 * OnCheckedListener. Each onDraw turns the flags, the font metrics and the size saved in onLayout
 * into drawing coordinates.
 */
package com.velmenex.asproject.wutonglogics.autoview.trueautoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velmenex.asproject.wutonglogics.R;

/**
 * 可以输出文字的自定义checkbox
 */

public class TipCheckBox extends View {

    /**
     * Built from code with no attributes, so every text field stays empty, zero or default until a
     * setter runs.
     */
    public TipCheckBox(Context context)
    {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Used when inflating from XML; initAttrs must run before init() because init() picks the
     * background from the drawables and colours that initAttrs reads.
     */
    public TipCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(attrs);
        init();
    }


    /**
     * 初始化自定义属性值
     * @param attrs
     */
    private void initAttrs(AttributeSet attrs) {
        // Fields declared below with initializers, such as text, checked and onClick, are already
        // set by this point, because Java runs field initializers right after super() and before
        // the rest of the constructor body.
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.DrawText);
        text  = a.getString(R.styleable.DrawText_text);//获取字符串
        textColor  = a.getColor(R.styleable.DrawText_textColor, Color.BLACK);//获取文字颜色
        // Fallback sizes here are raw pixels, while setTextSize takes sp and scales them, so the
        // same number gives different sizes through the two paths.
        textSize   = a.getDimension(R.styleable.DrawText_textSize,80);//获取文字大小
        // The flag defaults read here are replaced in onDraw, which sets textAlign again on every
        // pass.
        textAlign  = a.getInteger(R.styleable.DrawText_textStyle,TEXT_ALIGN_CENTER_VERTICAL|TEXT_ALIGN_CENTER_HORIZONTAL);
        backgroundColor = a.getColor(R.styleable.DrawText_backgroundColor,Color.WHITE);
        checkedBackgroundColor = a.getColor(R.styleable.DrawText_checkedBg,Color.WHITE);
        checkTextAlign  = a.getInteger(R.styleable.DrawText_checkedTextStyle,TEXT_ALIGN_BOTTOM|TEXT_ALIGN_CENTER_HORIZONTAL);
        checkTextColor  = a.getColor(R.styleable.DrawText_checkTextColor, Color.RED); //checkText字体颜色
        checkTextSize   = a.getDimension(R.styleable.DrawText_checkTextSize,36);//checkText字体大小
        checkText   = a.getString(R.styleable.DrawText_checkText);//选中后显示的文字
        checkedMainTextSize = a.getDimension(R.styleable.DrawText_checkedMainTextSize,64); //选中后显示的主文字大小
        checkedBgDrawable = a.getDrawable(R.styleable.DrawText_checkedBgDrawable);
        bgDrawable = a.getDrawable(R.styleable.DrawText_bgDrawable);
        paddingBottom = a.getDimension(R.styleable.DrawText_paddingBottom,10);
        paddingTop = a.getDimension(R.styleable.DrawText_paddingTop,10);
        checkedMainTextColor = a.getColor(R.styleable.DrawText_checkedMainTextColor,Color.BLACK); //选中后主文字颜色
    }


    /**
     * 初始化画图画笔
     */
    private void init() {
        // Both Paints are recreated on every call, including the calls from setChecked, so text
        // size and colour must be set again before drawing, and onDraw does that.
        paint  = new Paint();
        checkPaint = new Paint();

        paint.setAntiAlias(true);
        // With CENTER alignment the x passed to drawText is the middle of the string, which is why
        // the left and right cases below offset by half the measured width.
        paint.setTextAlign(Paint.Align.CENTER); //paint的文字是居中的，但是canvas的文字的位置是从左下角开始的
        checkPaint.setAntiAlias(true);
        checkPaint.setTextAlign(Paint.Align.CENTER);
        //设置背景
        if(!checked&&bgDrawable!=null){
            // These calls go to the View methods directly, so the overridden setBackgroundColor
            // further down does not overwrite the stored backgroundColor.
            super.setBackgroundDrawable(bgDrawable);
        }else if(checked&&checkedBgDrawable!=null){
            super.setBackgroundDrawable(checkedBgDrawable);
        }else{
            super.setBackgroundColor(checked ? checkedBackgroundColor : backgroundColor);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Width and height are kept here because the location methods read these fields; before
        // the first layout both are zero and every computed position collapses toward the origin.
        viewWidth = getWidth(); //获取控件的宽度
        viewHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     *  文字位置标志，每个方向占一个bit
     *  使用时将一个水平方向和一个垂直方向做“或”操作组合
     */
    public static final int TEXT_ALIGN_LEFT             =   1;          //  1
    public static final int TEXT_ALIGN_RIGHT            =   1 << 4;     //  16
    public static final int TEXT_ALIGN_CENTER_VERTICAL  =   1 << 8;     //  256
    public static final int TEXT_ALIGN_CENTER_HORIZONTAL=   1 << 12;    //  4096
    /**
     * Each flag uses its own bit, so OR-ing one horizontal and one vertical flag gives a unique
     * value that the switch cases match exactly; for example, TOP|CENTER_HORIZONTAL is 65536 +
     * 4096 = 69632.
     */
    public static final int TEXT_ALIGN_TOP              =   1 << 16;    //  65536    0x10000
    public static final int TEXT_ALIGN_BOTTOM           =   1 << 20;    //  1048576

    private int textColor;
    private Paint paint; //画笔
    private Paint.FontMetrics fm;
    private float textSize; //文字大小
    private String text = "";//要显示的文字
    private int textAlign;//文字布局方位

    private float textCenterX;  //文字坐标基准的x坐标
    private float textBaselineY; //文字坐标基准的y坐标

    private int viewWidth;
    private int viewHeight;

    private int backgroundColor;//背景颜色

    private String checkText = "";

    private Paint checkPaint;

    private float checkTextSize;
    private int   checkTextColor;
    private float checkTextBaselineY;
    private float checkedTextCenterX;


    private int checkedBackgroundColor; // 选中状态背景颜色
    private int checkTextAlign;         // 选中文字的位置
    private Context context;

    private boolean checked = false; // 选中状态
    /**
     * When false, click() returns at once, so touches no longer change the checked state, the
     * background or the listener.
     */
    private boolean onClick = true;  // 是否可以点击

    private OnCheckedListener onCheckedListener; //item选中状态监听

    private Paint.FontMetrics checkFm;          //文字居中最新方式要用到fontMetrics
    private float checkedMainTextSize;          //点击后主文字大小
    private Drawable checkedBgDrawable;         //点击后背景
    private Drawable bgDrawable;                //初始背景
    private float paddingBottom;                //距离底部的距离
    private float paddingTop;                   //距离顶部距离
    private int checkedMainTextColor;           //选中后的颜色

    /**
     * The state decides both the paint settings and the alignment: checked always uses
     * CENTER_HORIZONTAL|TOP for the main text, and unchecked always uses full centring, whatever
     * setTextAlign stored.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if(checked){
            //选中状态画笔和文字
            paint.setTextSize(checkedMainTextSize);
            paint.setColor(checkedMainTextColor);
            textAlign = TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_TOP;
            setTextLocation();
            canvas.drawText(text,textCenterX,textBaselineY,paint);
            // The check text is only measured and drawn in the checked branch, using its own
            // Paint, so its size and colour never affect the main text.
            setCheckedTextLocation();
            canvas.drawText(checkText,checkedTextCenterX,checkTextBaselineY,checkPaint);
        }else{
            //未选中状态
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            textAlign = TEXT_ALIGN_CENTER_VERTICAL|TEXT_ALIGN_CENTER_HORIZONTAL;
            setTextLocation();
            canvas.drawText(text,textCenterX,textBaselineY,paint);
        }
        super.onDraw(canvas);
    }

    /**
     * 设置选择文字的位量
     */
    private void setCheckedTextLocation(){
        // Size and colour go onto checkPaint before the metrics are read, since getFontMetrics and
        // measureText depend on the current text size.
        checkPaint.setTextSize(checkTextSize);
        checkPaint.setColor(checkTextColor);
        checkFm = checkPaint.getFontMetrics();

        float checkfm_width = checkPaint.measureText(checkText);
        // The baseline is placed so that the span from ascent to descent is centred on half the
        // height; for example, with height 100, ascent -30 and descent 10, the baseline is 50 - 10
        // + 20 = 60, so the glyphs run from 30 to 70.
        float checkbaseline = viewHeight/2 - checkFm.descent + ((checkFm.descent - checkFm.ascent) / 2);
        // A flag value that matches no case, such as LEFT|RIGHT, leaves the coordinates from the
        // previous call unchanged.
        switch (checkTextAlign){
            case TEXT_ALIGN_LEFT|TEXT_ALIGN_BOTTOM:
                checkedTextCenterX = checkfm_width/2;
                checkTextBaselineY = viewHeight - checkFm.bottom ;
                break;
            case TEXT_ALIGN_LEFT|TEXT_ALIGN_TOP:
                checkedTextCenterX = checkfm_width/2;
                checkTextBaselineY = -checkFm.ascent;
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_BOTTOM:
                checkedTextCenterX = this.viewWidth - checkfm_width/2;
                checkTextBaselineY = this.viewHeight - checkFm.bottom ;
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_TOP:
                checkedTextCenterX = this.viewWidth - checkfm_width/2;
                checkTextBaselineY = -checkFm.ascent;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL|TEXT_ALIGN_TOP:
                checkedTextCenterX = this.viewWidth / 2;
                checkTextBaselineY = -checkFm.ascent;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL|TEXT_ALIGN_BOTTOM:
                checkedTextCenterX = this.viewWidth / 2;
                // Only this case subtracts paddingBottom, which lifts the check text off the
                // bottom edge by that many pixels.
                checkTextBaselineY = this.viewHeight - fm.bottom - paddingBottom;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL|TEXT_ALIGN_CENTER_VERTICAL:
                checkedTextCenterX = this.viewWidth / 2;
                checkTextBaselineY = checkbaseline;
                break;
            case TEXT_ALIGN_RIGHT|TEXT_ALIGN_CENTER_VERTICAL:
                checkedTextCenterX = viewWidth - checkfm_width/2;
                checkTextBaselineY = checkbaseline;
                break;
            case TEXT_ALIGN_LEFT|TEXT_ALIGN_CENTER_VERTICAL:
                checkedTextCenterX = checkfm_width/2;
                checkTextBaselineY = checkbaseline;
                break;
        }
    }


    private void setTextLocation(){
        // The metrics are saved in the shared fm field so they reflect the size set on paint just
        // before this call.
        fm = paint.getFontMetrics();
        float every_width = paint.measureText(text);
        float baseline = viewHeight/2 - fm.descent + ((fm.descent - fm.ascent) / 2);
        // The x coordinates hold the middle of the string: for left alignment half the width puts
        // its left edge at 0, and for right alignment viewWidth minus half the width puts its
        // right edge at the view's edge.
        switch (textAlign){
            case TEXT_ALIGN_LEFT|TEXT_ALIGN_BOTTOM:
                textCenterX = every_width/2;
                textBaselineY = this.viewHeight - fm.bottom ;
                break;
            case TEXT_ALIGN_LEFT|TEXT_ALIGN_TOP:
                textCenterX = every_width/2;
                textBaselineY = -fm.ascent;
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_BOTTOM:
                textCenterX = this.viewWidth - every_width/2;
                textBaselineY = this.viewHeight - fm.bottom ;
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_TOP:
                textCenterX = this.viewWidth - every_width/2;
                textBaselineY = -fm.ascent;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL|TEXT_ALIGN_TOP:
                // Baseline -ascent places the top of the tallest glyph at y = 0, and paddingTop
                // then moves the text down from there.
                textCenterX = this.viewWidth / 2;
                //基线在上面padding的距离为top
                textBaselineY = -fm.ascent + paddingTop;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL|TEXT_ALIGN_BOTTOM:
                textCenterX = this.viewWidth / 2;
                textBaselineY = this.viewHeight - fm.bottom;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL|TEXT_ALIGN_CENTER_VERTICAL:
                textCenterX = this.viewWidth / 2.0f;
                textBaselineY = baseline;
                break;
            case TEXT_ALIGN_RIGHT|TEXT_ALIGN_CENTER_VERTICAL:
                textCenterX = viewWidth - every_width/2;
                textBaselineY = baseline;
                break;
            case TEXT_ALIGN_LEFT|TEXT_ALIGN_CENTER_VERTICAL:
                textCenterX = every_width/2;
                textBaselineY = baseline;
                break;
        }
    }

    /**
     * 设置文字
     * @param text
     */
    public void setText(String text,String CheckText){
        // Passing the check text together with the main text lets one redraw cover both strings.
        this.text = text;
        this.checkText = CheckText;
        invalidate(); //重新绘制该view
    }

    /**
     * 设置文字
     * @param text
     */
    public void setText(String text){
        this.text = text;
        invalidate(); //重新绘制该view
    }

    /**
     * 设置文字的大小
     * @param textSize
     */
    public void setTextSize(int textSize,int checkTextSize){
        // The arguments are treated as sp and converted using the device's scaledDensity, so the
        // text follows the user's font-size setting.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.textSize = sp2px(textSize, dm.scaledDensity);
        this.checkTextSize = sp2px(checkTextSize,dm.scaledDensity);
        invalidate(); //重新绘制该view
    }

    /**
     * textAlign is replaced by onDraw on every pass, so only checkTextAlign set here affects what
     * is drawn.
     */
    public void setTextAlign(int textAlign,int checkTextAlign){
        this.textAlign = textAlign;
        this.checkTextAlign = checkTextAlign;
        invalidate();
    }

    public void setTextColor(int textColor,int check_textColor){
        this.textColor = textColor;
        this.checkTextColor = check_textColor;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The state changes on the press itself rather than on release, and it changes once for
        // each ACTION_DOWN whatever the later events are.
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            click();
        }
        Log.d("text","checked:"+checked);
        return super.onTouchEvent(event);
    }

    //点击后事件
    private void click() {
        if(!onClick)
            return ;
        // The state is flipped before the background is chosen, so each branch applies the
        // background for the new state.
        checked = !checked;
        if(checked){
            if(checkedBgDrawable!=null)
                super.setBackgroundDrawable(checkedBgDrawable);
            else
                super.setBackgroundColor(checkedBackgroundColor);
        }else{
            if(bgDrawable!=null)
                super.setBackgroundDrawable(bgDrawable);
            else
                super.setBackgroundColor(backgroundColor);
        }
        invalidate(); //重新绘制
        // The listener is called after invalidate() and gets the new state; setChecked does not go
        // through here, so changes made in code are not reported.
        if(onCheckedListener!=null){
            onCheckedListener.onChangedChecked(checked);
        }
    }

    /**
     * The colour is only stored, so it shows on the next toggle or the next setChecked call.
     */
    public void setCheckedBackground(int color){
        this.checkedBackgroundColor = color;
    }

    /**
     * Storing the colour means that unchecking through click() restores this colour when no
     * bgDrawable is set.
     */
    @Override
    public void setBackgroundColor(int color){
        this.backgroundColor = color;
        super.setBackgroundColor(color);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // init() re-applies the background for the new state; it also rebuilds both Paints.
        init();
        invalidate();
    }

    public void setOnClickable(boolean onClick){
        this.onClick = onClick;
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener){
        this.onCheckedListener = onCheckedListener;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example, 14 sp at scale 2.0
     * gives 28.5, which becomes 28, and scale 1.5 gives 21.5, which becomes 21.
     */
    public static int sp2px(float sp, float scale) {
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Called from click() once per toggle, with the state after the toggle.
     */
    public interface OnCheckedListener{
        public void onChangedChecked(boolean checked);
    }
}
