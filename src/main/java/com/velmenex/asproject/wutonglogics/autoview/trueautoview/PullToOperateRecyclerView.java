/*
 * A RecyclerView that adds pull-to-refresh and load-more gestures by moving three hint view groups
 * and itself with setTop/setBottom while a finger drags. setLayoutManager records whether the list
 * runs vertically or horizontally, and setAdapter then finds the hint views by id and measures the
 * drag threshold, so setRootView and setLayoutManager must come before setAdapter. In vertical
 * mode a downward pull at the top of the list shifts the views by half the finger travel until the
 * threshold, then pins them and shows the release hint. On release past the threshold the refresh
 * listener is called, otherwise setViewBack restores the layout. While the flag set by setRefresh
 * is on, onInterceptTouchEvent claims every event and onTouchEvent consumes none, until
 * setViewBack clears it.
 */
package com.velmenex.asproject.wutonglogics.autoview.trueautoview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

public class PullToOperateRecyclerView extends RecyclerView {
    /**
     * Codes stored in getOrientation: LINEAR_VERTICAL for any vertical LinearLayoutManager (grids
     * included), GRID_HORIZONTAL for any horizontal one; only their difference matters.
     */
    private final int LINEAR_VERTICAL = 23;
    private final int GRID_HORIZONTAL = 24;
    private final static String LOG_TAG = PullToOperateRecyclerView.class.getSimpleName();
    //刷新中
    private boolean isReFreshIng = false;
    //触发刷新的拖拽通过距离
    private float mTotalDragDistance = 100;
    //设置拖拽的比率
    private static final float DRAG_RATE = .5f;

    private int mInitialTargetY;
    private int mInitialTargetX;
    private int mInitialWidth;
    /**
     * Height of the list captured on ACTION_DOWN in onInterceptTouchEvent; setPullDown, setLoosen
     * and setViewBack add it to the shifted top so the list keeps its height while it moves.
     */
    private int mInitialHigh;

    /**
     * Always this view; each constructor assigns it, so the null checks on it elsewhere never
     * fail.
     */
    private PullToOperateRecyclerView mRecyclerView;
    /**
     * Shown only while refreshing, after setRefresh.
     */
    private ViewGroup refreshView;
    /**
     * Hint shown while the pull is below mTotalDragDistance; its measured height becomes that
     * threshold.
     */
    private ViewGroup loadView;
    /**
     * Hint shown once the pull reaches the threshold, telling the user to let go.
     */
    private ViewGroup loosenView;
    private View rootView;

    /**
     * Stays 0 until setLayoutManager runs; 0 matches neither code, so the gesture branches are
     * skipped and only RecyclerView's own handling applies.
     */
    private int getOrientation;

    private int mTouchSlop;
    private int mActivePointerId = -1;
    private float mInitialDownY;
    private float mInitialMotionY;
    private float mInitialMotionX;
    private boolean mIsBeingDragged;
    /**
     * When true, a vertical-mode move or release that is more horizontal than vertical makes
     * onTouchEvent return false.
     */
    private boolean canParentScroll;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    private Context context;

    /**
     * Each constructor keeps the context, which initLoadViews casts to Activity for the lookup
     * when no root view is set and uses to load the spin animation.
     */
    public PullToOperateRecyclerView(Context context) {
        super(context);
        this.context = context;
        mRecyclerView = this;
    }

    public PullToOperateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRecyclerView = this;
    }

    public PullToOperateRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mRecyclerView = this;
    }

    /**
     * Called from onTouchEvent on a release past the threshold; this view does not enter the
     * refreshing state by itself, so the views stay at the release position until setRefresh or
     * setViewBack is called.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Called when a vertical list settles at its last item (see onScrollStateChanged) or on a
     * leftward horizontal release at the list's end.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * 上拉监听器, 监听加载更多
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 下拉监听器, 监听拉动刷新
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * The hint lookup runs right after the adapter is attached, so rootView and the layout manager
     * must already be set; with a horizontal manager the lookup is skipped.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        initLoadViews();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // GridLayoutManager extends LinearLayoutManager, so this first block already classifies
        // grids; a vertical grid gets LINEAR_VERTICAL here.
        if (layout instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layout).getOrientation() == LinearLayoutManager.VERTICAL) {
                getOrientation = LINEAR_VERTICAL;
            } else if (((LinearLayoutManager) layout).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                getOrientation = GRID_HORIZONTAL;
            }

        }
        if (layout instanceof GridLayoutManager) {
            if (((GridLayoutManager) layout).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                getOrientation = GRID_HORIZONTAL;
            }
        }
    }

    /**
     * 设置用于查找下拉提示控件的根布局, 为空时从Activity中查找
     */
    public void setRootView(View view) {
        rootView = view;
    }

    public void setCanParentScroll(boolean isParentScroll) {
        this.canParentScroll = isParentScroll;
    }

    /**
     * Replaces the pull hint with a caller-supplied group, parks it so its bottom sits at
     * mInitialTargetY, and resets the threshold to its measured height; the other two hints are
     * left as they were.
     */
    public void setTip(ViewGroup viewGroup) {
        viewGroup.setTop(mInitialTargetY - viewGroup.getHeight());
        viewGroup.setBottom(mInitialTargetY);
        loadView = viewGroup;
        viewGroup.measure(-1, -2);
        mTotalDragDistance = viewGroup.getMeasuredHeight();
        loadView.setVisibility(INVISIBLE);
    }

    public void setLoosenView(ViewGroup viewGroup) {
        this.loosenView = viewGroup;
        loosenView.setVisibility(INVISIBLE);
    }

    public void setRefreshView(ViewGroup viewGroup) {
        this.refreshView = viewGroup;
        refreshView.setVisibility(INVISIBLE);
    }

    /**
     * Does nothing unless all three hints exist; otherwise clears the refreshing flag, hides every
     * hint, parks them just above mInitialTargetY and puts the list back at that top with its
     * captured height.
     */
    public void setViewBack() {
        if (loadView == null || loosenView == null || refreshView == null || mRecyclerView == null) {
            return;
        }
        isReFreshIng = false;
        loadView.setVisibility(INVISIBLE);
        loosenView.setVisibility(INVISIBLE);
        refreshView.setVisibility(INVISIBLE);
        loadView.setTop(mInitialTargetY - loadView.getHeight());
        loadView.setBottom(mInitialTargetY);
        loosenView.setTop(mInitialTargetY - loosenView.getHeight());
        loosenView.setBottom(mInitialTargetY);

        refreshView.setTop(mInitialTargetY - refreshView.getHeight());
        refreshView.setBottom(mInitialTargetY);
        mRecyclerView.setTop(mInitialTargetY);
        mRecyclerView.setBottom(mInitialTargetY + mInitialHigh);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, every event is intercepted, so child items get no touches;
        // onTouchEvent then returns false for them.
        if (isReFreshIng) {
            //刷新
            return true;
        }
        // super runs first so RecyclerView's own drag tracking stays current even when the result
        // below is overridden.
        boolean handle = super.onInterceptTouchEvent(ev);
        final int action = MotionEventCompat.getActionMasked(ev);
        // The final result is super's answer AND this flag, so ACTION_DOWN never intercepts, and a
        // move under one pixel from the start (squared difference below 1, e.g. 0.5 px gives 0.25)
        // does not either.
        boolean downUp = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (mRecyclerView != null) {
                    mInitialHigh = mRecyclerView.getHeight();
                    mInitialWidth = mRecyclerView.getWidth();
                }
                // Tracks the first finger; later lookups go by pointer id because pointer indexes
                // shift as fingers come and go.
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                if (getOrientation == LINEAR_VERTICAL) {
                    mInitialMotionY = getMotionEventY(ev, mActivePointerId);
                }
                if (getOrientation == GRID_HORIZONTAL) {
                    mInitialMotionX = getMotionEventX(ev, mActivePointerId);
                }
                mIsBeingDragged = false;
                downUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                // A negative index means the tracked pointer is not in this event, for example
                // after mActivePointerId was reset to -1.
                if (pointerIndex < 0) {
                    Log.e(LOG_TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }
                downUp = true;
                if (getOrientation == LINEAR_VERTICAL) {
                    final float y = MotionEventCompat.getY(ev, pointerIndex);
                    final float yDiff = y - mInitialMotionY;
                    if (yDiff * yDiff >= 1) {
                        downUp = true;
                    } else {
                        downUp = false;
                    }

                }
                if (getOrientation == GRID_HORIZONTAL) {
                    final float x = MotionEventCompat.getX(ev, pointerIndex);
                    final float xDiff = x - mInitialMotionX;
                    if (xDiff * xDiff >= 1) {
                        downUp = true;
                    } else {
                        downUp = false;
                    }

                }

                break;

            // When the tracked finger lifts, tracking moves to another finger so the gesture can
            // continue.
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                downUp = true;
                break;

            // ACTION_UP falls through so that UP and CANCEL both end the drag the same way.
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = -1;
                downUp = true;
                break;

            default:
                downUp = true;
                break;
        }
        return downUp && handle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isReFreshIng) {
            //正在刷新不接收事件
            return false;
        }
        // super handles the event first so normal scrolling still runs; its result is returned for
        // down and move events.
        boolean handle = super.onTouchEvent(ev);
        final int action = MotionEventCompat.getActionMasked(ev);
        int pointerIndex;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                if (getOrientation == LINEAR_VERTICAL) {
                    mInitialMotionX = getMotionEventX(ev, mActivePointerId);
                    mInitialMotionY = getMotionEventY(ev, mActivePointerId);
                    // Resting top of the list that all hint view offsets are measured from.
                    mInitialTargetY = mRecyclerView.getTop();
                    //简单init处理
                    mIsBeingDragged = false;
                }
                if (getOrientation == GRID_HORIZONTAL) {
                    mInitialMotionX = getMotionEventX(ev, mActivePointerId);
                    // Horizontal start position, recorded alongside the starting X.
                    mInitialTargetX = mRecyclerView.getLeft() + mRecyclerView.getPaddingLeft();
                    mIsBeingDragged = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);

                if (pointerIndex < 0) {
                    Log.e(LOG_TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }
                if (getOrientation == LINEAR_VERTICAL) {
                    // Dragging begins only once the list cannot scroll further toward its top;
                    // after that the flag stays set until release, even if the list scrolls again.
                    if (!ifCouldPullDown()) {
                        mIsBeingDragged = true;
                    }

                    final float y = MotionEventCompat.getY(ev, pointerIndex);
                    // Both deltas are halved by DRAG_RATE, so a 160 px downward finger move gives
                    // yDiff 80.
                    final float xDiff = (MotionEventCompat.getX(ev, pointerIndex) - mInitialMotionX) * DRAG_RATE;
                    final float yDiff = (y - mInitialMotionY) * DRAG_RATE;
                    if (canParentScroll && xDiff * xDiff > yDiff * yDiff) {
                        return false;
                    }

                    if (mIsBeingDragged && !isReFreshIng) {
                        //设置拖拽
                        float originalDragY = yDiff;
                        // A negative ratio means the finger is above its start, so the move is not
                        // consumed and the views stay where they are.
                        float dragY = originalDragY / mTotalDragDistance;
                        if (dragY < 0.0f) {
                            return false;
                        }
                        float extraOS = Math.abs(dragY);
                        float slingshotDist = Math.min(1f, extraOS);
                        if (slingshotDist >= 0) {
                            // With a threshold of 100, yDiff 60 shifts the hints and list down 60
                            // px, while yDiff 130 pins them at 100 and shows the release hint.
                            if (originalDragY < mTotalDragDistance) {//原始的距离 < 拖拽的距离
                                // The cast drops the fraction, so 60.7 moves the views by 60 px.
                                setPullDown((int) originalDragY);
                            } else {
                                setLoosen();
                            }
                        }

                    }
                }
                if (getOrientation == GRID_HORIZONTAL) {
                    // Horizontal dragging starts when the list is at either end; moves only track
                    // the gesture and do not shift any views.
                    if (!ifCouldPullRight()) {
                        mIsBeingDragged = true;
                    }
                    if (!ifCouldPullLeft()) {
                        mIsBeingDragged = true;
                    }
                    final float xDiff = (MotionEventCompat.getX(ev, pointerIndex) - mInitialMotionX) * DRAG_RATE;
                    if (mIsBeingDragged && !isReFreshIng) {
                        //设置拖拽
                        float originalDragX = xDiff;
                        float dragX = originalDragX / mTotalDragDistance;
                        // A leftward drag returns false on move; it is only evaluated on release.
                        if (dragX < 0.0f) {
                            return false;
                        }
                        float extraOS = Math.abs(dragX);
                        float slingshotDist = Math.min(1f, extraOS);
                    }
                }
                return handle;

            // The new finger becomes active, then onSecondaryPointerUp sees it as the lifting one;
            // with the new finger at index 1, tracking returns to the finger at index 0.
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                mActivePointerId = MotionEventCompat.getPointerId(ev, index);
                onSecondaryPointerUp(ev);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                // Without a tracked pointer there is no start point to compare against, so the
                // release is ignored.
                if (mActivePointerId == -1) {
                    if (action == MotionEvent.ACTION_UP) {
                        Log.e(LOG_TAG, "Got ACTION_UP event but don't have an active pointer id.");
                    }
                    return false;
                }
                pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                if (getOrientation == LINEAR_VERTICAL) {
                    final float y = MotionEventCompat.getY(ev, pointerIndex);
                    final float xDiff = (MotionEventCompat.getX(ev, pointerIndex) - mInitialMotionX) * DRAG_RATE;
                    final float yDiff = (y - mInitialMotionY) * DRAG_RATE;
                    if (canParentScroll && xDiff * xDiff > yDiff * yDiff) {
                        return false;
                    }
                    if (mIsBeingDragged) {
                        // A release with yDiff above the threshold (finger travel over twice the
                        // hint height) calls onRefresh and leaves the views pinned; any shorter
                        // drag snaps everything back.
                        if (yDiff > mTotalDragDistance && !isReFreshIng) {
                            if (onRefreshListener != null) {
                                onRefreshListener.onRefresh();
                            } else {
                                Log.e("recyclerView", "onRefreshListener is null");
                            }
                        } else {
                            if (!isReFreshIng) {
                                setViewBack();
                            }
                        }
                    }
                    if (!isReFreshIng) {
                        ifCouldPullUp();
                    }
                    mIsBeingDragged = false;
                    mActivePointerId = -1;
                    // Vertical releases always report unconsumed and reset the drag state for the
                    // next gesture.
                    return false;
                }
                if (getOrientation == GRID_HORIZONTAL) {
                    final float xDiff = (MotionEventCompat.getX(ev, pointerIndex) - mInitialMotionX) * DRAG_RATE;
                    if (mIsBeingDragged) {
                        // Refresh needs a rightward drag beyond the threshold with the list at its
                        // left edge.
                        if (xDiff > mTotalDragDistance && !isReFreshIng && !ifCouldPullRight()) {
                            if (onRefreshListener != null) {
                                onRefreshListener.onRefresh();
                            } else {
                                Log.e("recyclerView", "onRefreshListener is null");
                            }
                        }
                    }
                    if (mIsBeingDragged && !isReFreshIng) {
                        // Load-more needs the list at its right end and a leftward drag whose
                        // magnitude beats the threshold: with 100, a 250 px left move gives xDiff
                        // -125, and 15625 > 10000 fires it.
                        if (!ifCouldPullLeft() && xDiff < 0 && xDiff * xDiff > mTotalDragDistance * mTotalDragDistance) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            } else {
                                Log.e("recyclerView", "onLoadMoreListener is null");
                            }
                        }
                    }
                    mIsBeingDragged = false;
                    mActivePointerId = -1;
                    return false;
                }
                break;
        }
        return handle;
    }

    /**
     * Horizontal lists are skipped here. For vertical ones, each time scrolling settles idle with
     * the last item fully visible and at least ten items, load-more fires, so 25 items with item
     * 24 fully shown triggers it and 8 items never do.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (getOrientation == GRID_HORIZONTAL) {
            return;
        }
        if (!isReFreshIng) {
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItem;
                LayoutManager mLayoutManager = getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastCompletelyVisibleItemPosition();
                    int totalItem = mLayoutManager.getItemCount();
                    if (lastVisibleItem == (totalItem - 1) && totalItem >= 10) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        }
    }

    /**
     * True while the list can still scroll toward its start (direction -1); below API 14 a
     * positive scrollY also counts.
     */
    private boolean ifCouldPullDown() {
        if (Build.VERSION.SDK_INT < 14) {
            return ViewCompat.canScrollVertically(mRecyclerView, -1) || mRecyclerView.getScrollY() > 0;
        } else return ViewCompat.canScrollVertically(mRecyclerView, -1);
    }


    /**
     * Same test toward the end of the list (direction 1).
     */
    private boolean ifCouldPullUp() {
        if (Build.VERSION.SDK_INT < 14) {
            return ViewCompat.canScrollVertically(mRecyclerView, 1) || mRecyclerView.getScrollY() > 0;
        } else return ViewCompat.canScrollVertically(mRecyclerView, 1);
    }

    /**
     * Horizontal test toward the start (direction -1); false means the list is at its left edge.
     */
    private boolean ifCouldPullRight() {
        if (Build.VERSION.SDK_INT < 14) {
            return ViewCompat.canScrollHorizontally(mRecyclerView, -1) || mRecyclerView.getScrollX() > 0;
        } else return ViewCompat.canScrollHorizontally(mRecyclerView, -1);
    }

    /**
     * Horizontal test toward the end (direction 1); false means the list is at its right end.
     */
    private boolean ifCouldPullLeft() {
        if (Build.VERSION.SDK_INT < 14) {
            return ViewCompat.canScrollHorizontally(mRecyclerView, 1) || mRecyclerView.getScrollX() > 0;
        } else return ViewCompat.canScrollHorizontally(mRecyclerView, 1);
    }

    /**
     * Returns -1 when the pointer is not in the event, and callers then store -1 as the start
     * coordinate.
     */
    private float getMotionEventY(MotionEvent ev, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
        if (index < 0) {
            return -1;
        }
        return MotionEventCompat.getY(ev, index);
    }

    private float getMotionEventX(MotionEvent ev, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
        if (index < 0) {
            return -1;
        }
        return MotionEventCompat.getX(ev, index);
    }

    /**
     * Only acts when the lifting finger is the tracked one, switching to index 0, or to 1 when
     * index 0 is lifting; this relies on a second pointer being present.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    /**
     * Shifts all three hints and the list down by mCurrentDrag pixels, keeping the list height,
     * and shows only the pull hint. With top 0, a 120 px hint and drag 60, the hint spans -60 to
     * 60 and the list starts at 60.
     */
    private void setPullDown(int mCurrentDrag) {
        if (loadView == null || loosenView == null || refreshView == null || mRecyclerView == null) {
            return;
        }
        loadView.setTop(mInitialTargetY - loadView.getHeight() + mCurrentDrag);
        loadView.setBottom(mInitialTargetY + mCurrentDrag);
        loosenView.setTop(mInitialTargetY - loosenView.getHeight() + mCurrentDrag);
        loosenView.setBottom(mInitialTargetY + mCurrentDrag);

        refreshView.setTop(mInitialTargetY - refreshView.getHeight() + mCurrentDrag);
        refreshView.setBottom(mInitialTargetY + mCurrentDrag);
        mRecyclerView.setTop(mInitialTargetY + mCurrentDrag);
        mRecyclerView.setBottom(mInitialTargetY + mInitialHigh + mCurrentDrag);

        loadView.setVisibility(VISIBLE);
        loosenView.setVisibility(INVISIBLE);
        refreshView.setVisibility(INVISIBLE);
    }

    /**
     * Only sets the flag when all hints exist; views stay where the drag left them, and touches
     * stay blocked until setViewBack.
     */
    public void setRefresh() {
        if (loadView != null && loosenView != null && refreshView != null && mRecyclerView != null) {
            isReFreshIng = true;
            loadView.setVisibility(INVISIBLE);
            loosenView.setVisibility(INVISIBLE);
            refreshView.setVisibility(VISIBLE);
        }
    }

    /**
     * Same placement as setPullDown with the drag fixed at the threshold, showing only the release
     * hint.
     */
    private void setLoosen() {
        if (loadView == null || loosenView == null || refreshView == null || mRecyclerView == null) {
            return;
        }
        loadView.setTop(mInitialTargetY - loadView.getHeight() + (int) mTotalDragDistance);
        loadView.setBottom(mInitialTargetY + (int) mTotalDragDistance);
        loosenView.setTop(mInitialTargetY - loosenView.getHeight() + (int) mTotalDragDistance);
        loosenView.setBottom(mInitialTargetY + (int) mTotalDragDistance);

        refreshView.setTop(mInitialTargetY - refreshView.getHeight() + (int) mTotalDragDistance);
        refreshView.setBottom(mInitialTargetY + (int) mTotalDragDistance);
        mRecyclerView.setTop(mInitialTargetY + (int) mTotalDragDistance);
        mRecyclerView.setBottom(mInitialTargetY + (int) mTotalDragDistance + mInitialHigh);


        loadView.setVisibility(INVISIBLE);
        loosenView.setVisibility(VISIBLE);
        refreshView.setVisibility(INVISIBLE);
    }

    /**
     * Looks up the three hints and the spinner in rootView or else in the Activity; a missing id
     * or a context that is not an Activity fails here.
     */
    private void initLoadViews() {
        if (getOrientation == GRID_HORIZONTAL) {
            return;
        }
        ImageView ivCycle;
        if (rootView != null) {
            loadView = (LinearLayout) rootView.findViewById(R.id.ll_pull_fresh);
            loosenView = (LinearLayout) rootView.findViewById(R.id.ll_pull_fresh_l);
            refreshView = (LinearLayout) rootView.findViewById(R.id.ll_pull_loading);
            ivCycle = (ImageView) rootView.findViewById(R.id.img_refresh_loading);
        } else {
            Activity activity = (Activity) context;
            loadView = (LinearLayout) activity.findViewById(R.id.ll_pull_fresh);
            loosenView = (LinearLayout) activity.findViewById(R.id.ll_pull_fresh_l);
            refreshView = (LinearLayout) activity.findViewById(R.id.ll_pull_loading);
            ivCycle = (ImageView) activity.findViewById(R.id.img_refresh_loading);
        }

        //加载动画
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.circle);
        LinearInterpolator interpolator = new LinearInterpolator();
        anim.setInterpolator(interpolator);
        // Attaches the spin animation, loaded with a linear interpolator, to the spinner image.
        ivCycle.setAnimation(anim);

        // At this point mInitialTargetY is still 0 unless a touch came first, so the pull hint is
        // parked just above y 0.
        loadView.setTop(mInitialTargetY - loadView.getHeight());
        loadView.setBottom(mInitialTargetY);

        loadView.measure(-1, -2);
        // The measured height of the pull hint becomes the distance a pull must pass to reach the
        // release state.
        mTotalDragDistance = loadView.getMeasuredHeight();

        loadView.setVisibility(INVISIBLE);
        loosenView.setVisibility(INVISIBLE);
        refreshView.setVisibility(INVISIBLE);
    }

}
