/*
 * Text view that follows the finger inside its parent, with the same touch handling as
 * DragFloatActionButton and its own listener interface of the same shape.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

public class DragFloatActionTextView  extends TextView {

    private static final String TAG = "DragButton";
    private int lastX;
    private int lastY;

    private ViewGroup parent;
    private int parentHeight;
    private int parentWidth;

    /**
     * Set once a move exceeds 2px and reset on the next ACTION_DOWN; it decides whether this view
     * consumes the events.
     */
    private boolean isDrag = false;

    /**
     * Called without a null check in both drag callbacks, so addImageViewDragListener must run
     * before the view is dragged.
     */
    private onImageDragListener listener;

    public interface onImageDragListener{
        void dragStart();
        void dragFinish();
    }

    public DragFloatActionTextView(Context context) {
        super(context);
    }

    public DragFloatActionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();

        // ACTION_MASK drops the pointer index, so extra-finger actions land in default and are
        // ignored.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                setAlpha(0.9f);
                setPressed(true);
                getParent().requestDisallowInterceptTouchEvent(true);//通知父级View不拦截事件
                lastX = x;
                lastY = y;
                // Parent size is sampled once per gesture, at ACTION_DOWN, and used for clamping
                // by every move that follows.
                if (getParent() != null) {
                    parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    setPressed(false);
                    listener.dragFinish();
                }
                break;

            // 触摸点移动 && 响应拖动事件
            case MotionEvent.ACTION_MOVE:
                setAlpha(0.9f);
                int dx = x - lastX;
                int dy = y - lastY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance > 2) { // 防抖
                    if(!isDrag){
                        isDrag = true;
                        listener.dragStart();
                    }
                }

                //容错处理
                float nextX = getX()+ dx;
                float nextY = getY()+ dy;
                // Example with parent width 500 and view width 100: a nextX of -10 becomes 0 and
                // one of 450 becomes 400.
                if (nextX <0){
                    nextX=0;
                }else if (nextX>parentWidth-this.getWidth()){
                    nextX=parentWidth-this.getWidth();
                }

                // The vertical checks read the current position: a view already above the top is
                // put at 0, one whose bottom is already past the parent's is put flush with it,
                // and otherwise it moves by dy.
                if (getY()<0){
                    nextY=0;
                }else if (getY()+this.getHeight()>parentHeight){
                    nextY=parentHeight-this.getHeight();
                }
                setX(nextX);
                setY(nextY);

                lastX = x;
                lastY = y;
                break;

            default:
                break;
        }

        // While not dragging, TextView's own handling decides the result, so taps still act as
        // clicks.
        return isDrag || super.onTouchEvent(event);

    }

    /**
     * 设置监听事件
     * @param listener
     */
    public void addImageViewDragListener(DragFloatActionTextView.onImageDragListener listener){
        this.listener = listener;
    }
}
