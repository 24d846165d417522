/*
 * Draws a cycling arrow over the chart image shown by this ImageView. Three up frames and three
 * down frames are decoded once. While animation is on, a self-reposting runnable invalidates the
 * arrow's rectangle every 800 ms, and onDraw draws the next frame. Arrow positions arrive in
 * default-chart coordinates and are scaled by the ratio of the view's real size to the size given
 * to setDefaultDimension. DEFAULT_OFFSET marks a scale that is not yet known. Size or dimension
 * changes restore it, so the next draw recomputes the scale.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.NumberUtil;
import com.selmetor.mobilepro.core.Unbindable;

public class ChartView extends ImageView implements Unbindable {

	/**
	 * Scale factors, real size divided by default size; DEFAULT_OFFSET means the scale has not
	 * been computed yet.
	 */
	private double offsetX = DEFAULT_OFFSET;
	private double offsetY = DEFAULT_OFFSET;
	/**
	 * Arrow top-left in view pixels once scaled; before the scale is known, the raw value is kept
	 * here.
	 */
	private int animationOffsetX;
	private int animationOffsetY;

	private Bitmap[] ups;
	private Bitmap[] downs;

	/**
	 * Shared by the posted loop and onDraw; clearing it ends the loop at its next run and stops
	 * frames from being drawn.
	 */
	private boolean startAnimation = false;

	private boolean up = true;

	/**
	 * Frame index 0 to 2, advanced after each drawn frame.
	 */
	private int animationIndicator = 0;

	private int defaultWidth;
	private int defaultHeight;
	
	private long lastAnimationTimestamp;

	private static final double DEFAULT_OFFSET = 999.0;

	public ChartView(Context context) {
		super(context);
		init();
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setAnimationOffsetX(int animationOffsetX) {
		// The scale is computed only once the view has a width. For example, width 480 with
		// default 320 gives 1.5.
		if (NumberUtil.equals(offsetX, DEFAULT_OFFSET) && this.getWidth() != 0) {
			offsetX = this.getWidth() / (1.0 * defaultWidth);
		}

		// With scale 1.5, an input of 100 becomes 147. While the scale is unknown, the raw 100 is
		// stored so updateOffsetSetting can scale it later.
		this.animationOffsetX = NumberUtil.equals(offsetX, DEFAULT_OFFSET) ? animationOffsetX
				: (int) (animationOffsetX * offsetX) - 3;
	}

	public void setAnimationOffsetY(int animationOffsetY) {
		if (NumberUtil.equals(offsetY, DEFAULT_OFFSET) && this.getHeight() != 0) {
			offsetY = this.getHeight() / (1.0 * defaultHeight);
		}

		this.animationOffsetY = NumberUtil.equals(offsetY, DEFAULT_OFFSET) ? animationOffsetY
				: (int) (animationOffsetY * offsetY);
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		reset();
	}

	/**
	 * Called from every onDraw. While offsetY is still the sentinel, it feeds the stored offsets
	 * back through the setters so they are scaled once a size exists.
	 */
	private void updateOffsetSetting() {
		if (NumberUtil.equals(offsetY, DEFAULT_OFFSET)) {
			setAnimationOffsetX(animationOffsetX);
			setAnimationOffsetY(animationOffsetY);
		}
	}

	/**
	 * Resets the scale, so the next draw recomputes it against the new defaults.
	 */
	public void setDefaultDimension(int defaultWidth, int defaultHeight) {
		this.defaultWidth = defaultWidth;
		this.defaultHeight = defaultHeight;
		reset();
	}

	private void reset() {
		offsetX = DEFAULT_OFFSET;
		offsetY = DEFAULT_OFFSET;
	}

	private void init() {
		ups = new Bitmap[3];
		downs = new Bitmap[3];
		ups[0] = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_up1);
		ups[1] = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_up2);
		ups[2] = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_up3);
		downs[0] = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_down1);
		downs[1] = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_down2);
		downs[2] = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_down3);
		reset();
	}

	@Override
	public void onDraw(Canvas c) {
		super.onDraw(c);
		updateOffsetSetting();

		long now = System.currentTimeMillis();
		// Draws at most one frame per 700 ms. The 800 ms invalidations normally pass this check,
		// and other redraws in between draw no arrow.
		if (startAnimation && now - lastAnimationTimestamp > 700) {
			c.save();
			c.drawBitmap(getCurrentBitmap(), animationOffsetX, animationOffsetY, new Paint());
			c.restore();
			// Cycles through 0, 1, 2, 0.
			animationIndicator++;
			animationIndicator %= 3;
			lastAnimationTimestamp = now;
		}

	}

	private Bitmap getCurrentBitmap() {
		return up ? ups[animationIndicator] : downs[animationIndicator];
	}

	/**
	 * Reposts itself every 800 ms while the flag is set, and redraws only the arrow's rectangle.
	 */
	private void startAnimation() {
		this.postDelayed(new Runnable() {
			public void run() {
				if (startAnimation) {
					invalidate(animationOffsetX, animationOffsetY,
							animationOffsetX + getCurrentBitmap().getWidth(), animationOffsetY
									+ getCurrentBitmap().getHeight());
					startAnimation();
				}
			}

		}, 800);
	}

	/**
	 * The direction can change at any time; a loop is posted only when none is flagged as running,
	 * so repeated calls do not stack loops.
	 */
	public void startAnimation(boolean up) {
		this.up = up;
		if (!startAnimation) {
			startAnimation = true;
			startAnimation();
		}
	}

	public void stopAnimation() {
		startAnimation = false;
	}

	@Override
	public void unbind() {
		stopAnimation();
		for (Bitmap bmp : ups) {
			bmp.recycle();
		}
		for (Bitmap bmp : downs) {
			bmp.recycle();
		}
		if (getCurrentBitmap() != null) {
			getCurrentBitmap().recycle();
		}
	}
}
