// Stand-in for the host app's RLottieDrawable: reads a Lottie file's frame count and rate and tracks the playing frame by time; it draws no frames, only the drawable of the same name as the file, where there is one, as a still.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import org.json.JSONObject;

import java.io.InputStream;

public class RLottieDrawable extends Drawable {
    private int framesCount;
    private double fps = 60;
    private final int width, height;
    private int startFrame;
    private long startTime = -1;
    private Drawable still;

    public RLottieDrawable(Context context, int rawRes, int width, int height) {
        this.width = width;
        this.height = height;
        int stillId = context.getResources().getIdentifier(context.getResources().getResourceEntryName(rawRes), "drawable", context.getPackageName());
        if (stillId != 0) {
            still = context.getDrawable(stillId);
        }
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            // Frames run from "ip" to "op" at "fr" frames per second.
            JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            fps = json.optDouble("fr", 60);
            framesCount = (int) (json.optDouble("op", 0) - json.optDouble("ip", 0));
        } catch (Exception e) {
            framesCount = 0;
        }
    }

    /** Length of the animation in ms. */
    public long getDuration() {
        return (long) (framesCount * 1000 / fps);
    }

    public int getCurrentFrame() {
        if (startTime < 0) {
            return startFrame;
        }
        return (int) Math.min(framesCount, startFrame + (SystemClock.uptimeMillis() - startTime) * fps / 1000);
    }

    public void setCurrentFrame(int frame) {
        startFrame = Math.max(0, Math.min(framesCount, frame));
        if (startTime >= 0) {
            startTime = SystemClock.uptimeMillis();
        }
    }

    /** Plays on from the current frame (a finished animation stays at its end). */
    public void start() {
        startFrame = getCurrentFrame();
        startTime = SystemClock.uptimeMillis();
    }

    public boolean isRunning() {
        return startTime >= 0 && getCurrentFrame() < framesCount;
    }

    /** Stops at the given fraction (0..1) of the animation. */
    public void setProgress(float progress) {
        startTime = -1;
        startFrame = (int) (progress * framesCount);
    }

    @Override
    public void draw(Canvas canvas) {
        if (still != null) {
            still.setBounds(getBounds());
            still.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (still != null) {
            still.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
