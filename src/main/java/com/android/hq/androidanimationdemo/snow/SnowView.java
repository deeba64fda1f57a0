/*
 * Animates snow purely from elapsed time: startSnowAnim only sizes an array of empty slots, and
 * each onDraw fills empty or dead slots, works out every flake's position from the uptime clock
 * since its start, draws it and asks for the next animation frame. Positions are recomputed, not
 * stepped, so a late frame does not slow the fall. The flake array is the only state the two
 * methods share; while it is empty, drawing stops rescheduling itself.
 */
package com.android.hq.androidanimationdemo.snow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Draws snowflakes falling and drifting sideways. A flake fades out over the lower third of the
 * view; one that has left the view or faded out is replaced by a new flake above the top.
 */
public class SnowView extends View {

    /**
     * Flakes per level; level 2 gives 50 slots.
     */
    private static final int FLAKES_PER_LEVEL = 25;

    private SnowFlake[] mFlakes = new SnowFlake[0];
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public SnowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.WHITE);
    }

    /**
     * Starts the snowfall; a higher level means more flakes.
     */
    public void startSnowAnim(int level) {
        // The slots start null, so flakes are built only in onDraw once the view has a size; level
        // 0 gives no slots and no frames, and a negative level throws NegativeArraySizeException.
        mFlakes = new SnowFlake[level * FLAKES_PER_LEVEL];
        invalidate();
    }

    /**
     * The first flakes start anywhere in the view, later ones above its top.
     */
    private SnowFlake newFlake(int index, long now, boolean first) {
        SnowFlake flake = new SnowFlake();
        flake.index = index;
        // nextInt needs a positive bound, which the size check in onDraw guarantees before this
        // runs.
        flake.startX = mRandom.nextInt(getWidth());
        // First-fill flakes get a y in [0, height), replacements one in [-height, 0), so they
        // enter from above.
        flake.startY = mRandom.nextInt(getHeight()) - (first ? 0 : getHeight());
        flake.x = flake.startX;
        flake.y = flake.startY;
        flake.startTimeHorizontal = now;
        flake.startTimeVertical = now;
        // 40 to 119 dp per second in pixels, e.g. 80 at density 2 is 160 px/s.
        flake.speedVertical = (int) ((40 + mRandom.nextInt(80)) * mDensity);
        flake.scale = 0.5f + mRandom.nextFloat();
        flake.isLive = true;
        return flake;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also skips postInvalidateOnAnimation, so the frame loop ends until
        // something invalidates the view.
        if (mFlakes.length == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        int fadeStart = getHeight() * 2 / 3;
        for (int i = 0; i < mFlakes.length; i++) {
            SnowFlake flake = mFlakes[i];
            if (flake == null || !flake.isLive) {
                // The new flake has zero elapsed time, so it is drawn at its start point in this
                // same frame.
                flake = mFlakes[i] = newFlake(i, now, flake == null);
            }
            // e.g. 160 px/s and 1500 ms elapsed put it at startY + 240.
            flake.y = flake.startY + (int) (flake.speedVertical * (now - flake.startTimeVertical) / 1000);
            // Adding the index offsets each flake's phase so neighbors do not sway in step; one
            // full swing takes 2π seconds.
            double phase = (now - flake.startTimeHorizontal) / 1000.0 + flake.index;
            flake.x = flake.startX + (int) (20 * mDensity * flake.scale * Math.sin(phase));
            if (flake.y > fadeStart) {
                // Linear from 255 at fadeStart to 0 at the bottom: height 900 gives fadeStart 600,
                // and y 750 gives 255 - 38250 / 300 = 255 - 127 = 128. The divisor is at least 1
                // for any positive height.
                flake.alpha = Math.max(0, 255 - 255 * (flake.y - fadeStart) / (getHeight() - fadeStart));
            }
            // A dead flake is skipped now and replaced on the next frame.
            if (flake.y > getHeight() || flake.alpha == 0) {
                flake.isLive = false;
                continue;
            }
            mPaint.setAlpha(flake.alpha);
            // Radius 3 dp times scale, so 1.5 to 4.5 dp.
            canvas.drawCircle(flake.x, flake.y, 3 * mDensity * flake.scale, mPaint);
        }
        postInvalidateOnAnimation();
    }
}
