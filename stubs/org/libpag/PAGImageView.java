// Stand-in for libpag's PAGImageView (com.tencent.tav:libpag, not served by any registry): plays a
// composition by timing alone - nothing is drawn. play() reports start, then after the composition's
// duration an update and, per the repeat count, repeats and the end, on the main thread.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PAGImageView extends View {
    /**
     * The frame count assumes this fixed rate; libpag counts frames at the composition's own rate.
     */
    private static final float FRAME_RATE = 30f;
    private static final String ASSETS = "assets://";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    private final List<PAGImageViewListener> listeners = new CopyOnWriteArrayList<>();
    private PAGComposition composition;
    private int repeatCount = 1;
    /**
     * The value is stored but never read, since nothing is drawn here; in libpag it sets how the
     * content fits the view.
     */
    private int scaleMode;
    private boolean playing;
    private int currentFrame;
    private int run;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 0 repeats forever. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = Math.max(repeatCount, 0);
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    /** A file path, or "assets://name" for an asset; false when it can't be loaded. */
    public boolean setPath(String path) {
        PAGFile file = path != null && path.startsWith(ASSETS)
                ? PAGFile.Load(getContext().getAssets(), path.substring(ASSETS.length()))
                : PAGFile.Load(path);
        setComposition(file);
        return file != null;
    }

    public void setComposition(PAGComposition composition) {
        if (playing) cancel();
        this.composition = composition;
        currentFrame = 0;
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public int numFrames() {
        return composition == null ? 0 : (int) (composition.duration() * FRAME_RATE / 1_000_000L);
    }

    public int currentFrame() {
        return currentFrame;
    }

    public void addListener(PAGImageViewListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(PAGImageViewListener listener) {
        listeners.remove(listener);
    }

    public void play() {
        if (composition == null || playing) return;
        playing = true;
        currentFrame = 0;
        int thisRun = ++run;
        MAIN.post(() -> {
            if (thisRun != run) return;
            for (PAGImageViewListener l : listeners) l.onAnimationStart(this);
            playCycle(thisRun, 1);
        });
    }

    private void playCycle(int thisRun, int cycle) {
        long durationMs = composition == null ? 0 : composition.duration() / 1000L;
        MAIN.postDelayed(() -> {
            if (thisRun != run) return;
            currentFrame = numFrames();
            // Updates fire once per cycle here, at its end, with currentFrame jumping straight to
            // the last frame; libpag reports an update for each frame shown.
            for (PAGImageViewListener l : listeners) l.onAnimationUpdate(this);
            // A composition with no duration plays once, whatever the repeat count.
            if ((repeatCount == 0 || cycle < repeatCount) && durationMs > 0) {
                currentFrame = 0;
                for (PAGImageViewListener l : listeners) l.onAnimationRepeat(this);
                playCycle(thisRun, cycle + 1);
                return;
            }
            playing = false;
            for (PAGImageViewListener l : listeners) l.onAnimationEnd(this);
        }, durationMs);
    }

    private void cancel() {
        playing = false;
        run++;
        for (PAGImageViewListener l : listeners) l.onAnimationCancel(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (playing) cancel();
        super.onDetachedFromWindow();
    }
}
