/*
 * Stand-in for the Grav library's animated backdrop, which is not served: a few dots drift
 * across the view from the time it is attached, or start() is called, until stop() is called.
 */
package com.github.glomadrian.grav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Moves twelve dots by a random step every 40 ms through a self-reposting Runnable, wrapping each
 * coordinate into the view's current size, and redraws them as translucent circles.
 */
public class GravView extends View {
    private static final int DOTS = 12;
    private static final long FRAME_MS = 40;

    private final float[] x = new float[DOTS], y = new float[DOTS], dx = new float[DOTS], dy = new float[DOTS];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < DOTS; i++) {
                x[i] = wrap(x[i] + dx[i], getWidth());
                y[i] = wrap(y[i] + dy[i], getHeight());
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public GravView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x5590CAF9);
        Random random = new Random();
        for (int i = 0; i < DOTS; i++) {
            x[i] = random.nextFloat() * 1000;
            y[i] = random.nextFloat() * 1000;
            dx[i] = random.nextFloat() * 4 - 2;
            dy[i] = random.nextFloat() * 4 - 2;
        }
    }

    private static float wrap(float value, int size) {
        return size <= 0 ? value : (value % size + size) % size;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    public void start() {
        postDelayed(tick, FRAME_MS);
    }

    public void stop() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < DOTS; i++) {
            canvas.drawCircle(wrap(x[i], getWidth()), wrap(y[i], getHeight()), 10, paint);
        }
    }
}
