/*
 * Lays its children side by side, each the full size of the layout, and scrolls horizontally
 * between them one screen at a time. Touches are intercepted once a horizontal move passes the
 * touch slop. onTouchEvent then drags the content and, on release, snaps to a neighbour for a fast
 * fling or to the nearest screen otherwise. The snap is animated through a Scroller that
 * computeScroll advances each frame. Page changes are recorded in the static
 * ScreenInfo.currentPage and reported to the PageIndexListener, while ScreenInfo.scrollLocked
 * turns interception off.
 */
package com.brirovo.mobilemanagerie.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.brirovo.mobilemanagerie.util.ScreenInfo;

/**
 * 可横向滑动翻页的布局
 */
public class ScrollLayout extends ViewGroup {
	private Scroller scroller; //滚动
	/**
	 * Index of the screen last snapped to. onMeasure scrolls back to it, which keeps the page in
	 * place after a relayout.
	 */
	private int currentScreen = 0;
	private float lastTouchX;
	private int initialScreen = 0; //初始屏幕
	private int touchSlop; //触摸的斜坡
	/**
	 * Set to 1 while a horizontal drag is in progress and 0 otherwise. Both the intercept and
	 * touch handlers write it.
	 */
	private int dragging = 0;
	private PageIndexListener screenListener;
	private VelocityTracker velocityTracker;

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		currentScreen = initialScreen;
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
	}
	
	public void snapToNearestScreen() {
		// Rounds the scroll offset to the nearest screen. For a width of 480 and scrollX 700, (700
		// + 240) / 480 = 1.
		int currentScreen = (getScrollX() + getWidth() / 2) / getWidth();
		snapToScreen(currentScreen);
	}

	public void snapToScreen(int whichScreen) {
		// Clamped to the valid child range, so -1 becomes 0 and an index past the last child
		// becomes the last one.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// Nothing happens when the view is already exactly at the target, including no listener
		// call.
		if (getScrollX() != (whichScreen * getWidth())) {
			final int delta = whichScreen * getWidth() - getScrollX();
			// The duration is twice the distance in milliseconds, so 480 px takes 960 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0,
					Math.abs(delta) * 2);
			currentScreen = whichScreen;
			// The listener fires only when the index differs from ScreenInfo.currentPage.
			// setScreenListener must be called before any snap that changes the page.
			if(currentScreen > ScreenInfo.currentPage){
				ScreenInfo.currentPage = whichScreen;
				screenListener.onIndexChanged(ScreenInfo.currentPage);
			}
			else if(currentScreen < ScreenInfo.currentPage){
				ScreenInfo.currentPage = whichScreen;
				screenListener.onIndexChanged(ScreenInfo.currentPage);
			}
			invalidate();
		}
	}
	
	public void setScreenListener(PageIndexListener screenListener){
		this.screenListener = screenListener;
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame moves to its current position and asks for another
		// draw, until computeScrollOffset reports the end.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While ScreenInfo.scrollLocked is true, touches are never intercepted and go to the
		// children.
		if(!ScreenInfo.scrollLocked){
			final int action = ev.getAction();
			// Once dragging, every move is intercepted without checking the distance again.
			if ((action == MotionEvent.ACTION_MOVE) && (dragging != 0)) {
				return true;
			}
			final float x = ev.getX();
			switch (action) {
			case MotionEvent.ACTION_MOVE:
				final float dx = lastTouchX - x;
				// The distance is measured from the ACTION_DOWN position stored in lastTouchX.
				if ((int) Math.abs(dx) > touchSlop) {
					dragging = 1;
				}
				break;
			case MotionEvent.ACTION_DOWN:
				lastTouchX = x;
				// A touch that lands while a snap is still animating is taken at once.
				dragging = scroller.isFinished() ? 0 : 1;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				dragging = 0;
				break;
			default:
				break;
			}
			return dragging != 0;
		}
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed left to right with no gaps, and GONE ones are skipped. When all are
		// visible, child i starts at i times the width.
		int childLeft = 0;
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				final int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth,
						childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Both dimensions must be EXACTLY, as with match_parent or a fixed size. Otherwise this
		// throws IllegalStateException.
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}

		// The children are given the same width and height as the scrollLayout
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current screen in view after a size change. For example, screen 2 at 480 px
		// wide scrolls to x = 960.
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
			// The tracker is created on the first event and released on ACTION_UP, so each gesture
			// measures its own speed.
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(event);

			final int action = event.getAction();
			final float x = event.getX();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				lastTouchX = x;
				break;

			case MotionEvent.ACTION_MOVE:
				// Moves the content by the finger's movement since the last event. A finger moving
				// right lowers scrollX and brings the previous screen into view.
				int deltaX = (int) (lastTouchX - x);
				lastTouchX = x;
				scrollBy(deltaX, 0);
				break;

			case MotionEvent.ACTION_UP:
				final VelocityTracker velocityTracker = this.velocityTracker;
				// The velocity is in pixels per second, and a positive value means the finger
				// moved right.
				velocityTracker.computeCurrentVelocity(1000);
				int velocityX = (int) velocityTracker.getXVelocity();

				// Above 600 px/s, a fling moves exactly one screen if a neighbour exists on that
				// side. Otherwise the layout snaps to whichever screen covers more of the view.
				if (velocityX > 600 && currentScreen > 0) {
					// Fling enough to move left
					snapToScreen(currentScreen - 1);
				} else if (velocityX < -600
						&& currentScreen < getChildCount() - 1) {
					// Fling enough to move right
					snapToScreen(currentScreen + 1);
				} else {
					snapToNearestScreen();
				}

				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
				dragging = 0;
				break;
			case MotionEvent.ACTION_CANCEL:
				dragging = 0;
				break;
			default:
				break;
			}
			// Always returns true, so the rest of the gesture keeps arriving here.
			return true;
	}

}
