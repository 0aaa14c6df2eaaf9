/*
 * Image view the user can drag around inside its parent, reporting the start and end of a drag
 * through onImageDragListener. ACTION_DOWN records the touch point and the parent's size,
 * ACTION_MOVE moves the view by each finger step and clamps it to the parent, and ACTION_UP
 * reports the end if a drag began. A touch that never moves far enough falls through to normal
 * ImageView handling, so clicks still work.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 可拖动的ImageView
 *
 */
public class DragFloatActionButton extends ImageView {
	private static final String TAG = "DragButton";
	private int lastX;
	private int lastY;

	private ViewGroup parent;
	private int parentHeight;
	private int parentWidth;

	private boolean isDrag = false;

	private onImageDragListener listener;

	public interface onImageDragListener{
		void dragStart();
		void dragFinish();
	}


	public DragFloatActionButton(Context context) {
		super(context);
	}

	public DragFloatActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Raw screen coordinates keep the deltas independent of the view's own movement.
		final int x = (int) event.getRawX();
		final int y = (int) event.getRawY();

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			isDrag = false;
			setAlpha(0.9f);
			setPressed(true);
			getParent().requestDisallowInterceptTouchEvent(true);//通知父级View不拦截事件
			lastX = x;
			lastY = y;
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
			// The distance is truncated: a step of (3, 4) gives 5 and starts a drag, while (1, 1)
			// gives 1 and does not. The view still follows steps below the threshold.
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
			if (nextX <0){
				nextX=0;
			}else if (nextX>parentWidth-this.getWidth()){
				nextX=parentWidth-this.getWidth();
			}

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

		// Once a drag starts, every later event of the gesture is consumed here.
		return isDrag || super.onTouchEvent(event);

	}

	/**
	 * 设置监听事件
	 * @param listener
	 */
	public void addImageViewDragListener(onImageDragListener listener){
		this.listener = listener;
	}

}
