/*
 * Sorts each gesture at ACTION_DOWN into one of three modes: a left-end tap, a drag, or normal
 * ListView handling. The active mode is kept in fields. A non-null dragBitmap means a drag is
 * running, a non-null leftsideRow means a tap is pending, and onTouchEvent checks them in that
 * order. A drag hides the real row and draws its snapshot at the finger in dispatchDraw. The
 * listener gets positions only on ACTION_UP, while ACTION_CANCEL just restores the row.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.selmetor.mobilepro.activity.R;

/**
 * A ListView whose rows can be dragged to a new place. A drag starts on a row's grabber view (the
 * whole row when the layout names no grabber), the row's image follows the finger over the
 * dragndrop_background colour, and on release the DropListener gets the old and new positions.
 * A tap on the left end of a row (a square as wide as the row is high) goes to the left-side
 * handler with the row's view instead, e.g. to remove the row.
 */
public class TouchListView extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener dropListener;
	private View.OnClickListener leftsideHandler;

	/**
	 * Is 0 when the attribute is unset, and moveDrag then uses the dragged row's height as the
	 * scroll edge instead.
	 */
	private final int normalHeight;
	private final int grabberId;
	private final int dragBackground;
	private final int touchSlop;

	private Bitmap dragBitmap;
	private View dragRow;
	/**
	 * Adapter positions, INVALID_POSITION when no drag is running; dragTo follows the finger on
	 * every move.
	 */
	private int dragFrom = INVALID_POSITION;
	private int dragTo = INVALID_POSITION;
	private int dragY;
	/**
	 * Distance from the row's top to the finger at the start, so the image keeps its grip point;
	 * e.g. a touch at y=130 on a row whose top is 100 gives 30, and with the finger at 250 the
	 * image is drawn from 220.
	 */
	private int dragOffset;

	private View leftsideRow;
	/**
	 * Where the left-end touch went down, used to tell a tap from movement on release.
	 */
	private float downX;
	private float downY;

	public TouchListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public TouchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TouchListView, 0, 0);
		normalHeight = a.getDimensionPixelSize(R.styleable.TouchListView_normal_height, 0);
		grabberId = a.getResourceId(R.styleable.TouchListView_grabber, View.NO_ID);
		dragBackground = a.getColor(R.styleable.TouchListView_dragndrop_background, 0x00000000);
		a.recycle();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** null stops dragging. */
	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	public void setLeftsideHandler(View.OnClickListener handler) {
		leftsideHandler = handler;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int position = pointToPosition(x, y);
			if (position != INVALID_POSITION) {
				// pointToPosition returns an adapter position, and the child index is its offset
				// from the first visible row.
				View row = getChildAt(position - getFirstVisiblePosition());
				// The left-end square is checked before the grabber, so a grabber inside it never
				// starts a drag; e.g. on a 60px-high row starting at x=0, touches with x below 60
				// go to the handler.
				if (leftsideHandler != null && x < row.getLeft() + row.getHeight()) {
					leftsideRow = row;
					downX = ev.getX();
					downY = ev.getY();
					// Returning true takes the gesture from ListView, so the rest of its events
					// come to onTouchEvent.
					return true;
				}
				if (dropListener != null && isOnGrabber(row, x, y)) {
					startDrag(row, position, y);
					return true;
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// While a drag runs, every event is consumed, so the list does not scroll under it.
		if (dragBitmap != null) {
			if (action == MotionEvent.ACTION_MOVE) {
				moveDrag((int) ev.getY());
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				// Saved first, because stopDrag resets both positions to INVALID_POSITION.
				int from = dragFrom;
				int to = dragTo;
				stopDrag();
				// A cancelled gesture drops nothing.
				if (action == MotionEvent.ACTION_UP && dropListener != null && to != INVALID_POSITION) {
					dropListener.drop(from, to);
				}
			}
			return true;
		}
		if (leftsideRow != null) {
			if (action == MotionEvent.ACTION_UP) {
				View row = leftsideRow;
				leftsideRow = null;
				// Only a release within touchSlop of the down point on both axes counts as a tap;
				// e.g. with a slop of 16, moving 20px sideways calls nothing.
				if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
					leftsideHandler.onClick(row);
				}
			} else if (action == MotionEvent.ACTION_CANCEL) {
				leftsideRow = null;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isOnGrabber(View row, int x, int y) {
		// With no grabber id, or a row without that view, the whole row starts a drag.
		View grabber = grabberId == View.NO_ID ? null : row.findViewById(grabberId);
		if (grabber == null) {
			return true;
		}
		Rect bounds = new Rect();
		grabber.getDrawingRect(bounds);
		// Moves the grabber's own bounds into the list's coordinates, so they can be compared with
		// the touch point.
		offsetDescendantRectToMyCoords(grabber, bounds);
		return bounds.contains(x, y);
	}

	private void startDrag(View row, int position, int y) {
		dragBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dragBitmap);
		// The background is filled first, so transparent parts of the row do not let the list show
		// through the image.
		canvas.drawColor(dragBackground);
		row.draw(canvas);
		dragRow = row;
		// The real row keeps its place in the layout but is invisible, leaving a gap where it was
		// taken.
		dragRow.setVisibility(INVISIBLE);
		dragFrom = position;
		dragTo = position;
		dragOffset = y - row.getTop();
		dragY = y;
		invalidate();
	}

	/**
	 * The drop position is the row under the finger; above the first or below the last row it is
	 * the first or the last. Near the top or bottom edge (one row high) the list scrolls on.
	 */
	private void moveDrag(int y) {
		dragY = y;
		int position = pointToPosition(getWidth() / 2, y);
		// pointToPosition misses above the first child, below the last child and in gaps such as
		// dividers; a gap keeps the previous target.
		if (position == INVALID_POSITION) {
			if (y < getChildAt(0).getTop()) {
				position = getFirstVisiblePosition();
			} else if (y >= getChildAt(getChildCount() - 1).getBottom()) {
				position = getLastVisiblePosition();
			} else {
				position = dragTo;
			}
		}
		dragTo = position;
		// Each move inside the edge band scrolls one band further over 100 ms.
		int edge = normalHeight > 0 ? normalHeight : dragBitmap.getHeight();
		if (y < edge) {
			smoothScrollBy(-edge, 100);
		} else if (y > getHeight() - edge) {
			smoothScrollBy(edge, 100);
		}
		invalidate();
	}

	private void stopDrag() {
		if (dragRow != null) {
			dragRow.setVisibility(VISIBLE);
		}
		dragRow = null;
		dragBitmap = null;
		dragFrom = INVALID_POSITION;
		dragTo = INVALID_POSITION;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragBitmap != null) {
			// Drawn after the children so the image stays on top; x is always 0, so the image
			// moves only vertically.
			canvas.drawBitmap(dragBitmap, 0, dragY - dragOffset, null);
		}
	}
}
