/*
 * Timer task that animates a fling on a LoopView. Each run shifts totalScrollY by one hundredth of
 * the current speed and reduces the speed by 20. It then posts message 1000 so the view redraws.
 * Once the speed is 20 or less, it cancels its own timer and posts 2000. In a non-looping list,
 * reaching either end clamps the offset there and reverses with speed 40.
 */
package com.taltalin.trainee.test.view;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {
    final LoopView loopView;
    final float initialVelocity;

    final Timer timer;
    float scrollVelocity;

    LoopTimerTask(LoopView loopview, float f, Timer timer) {
        this.loopView = loopview;
        this.initialVelocity = f;
        this.timer = timer;
        // This huge value marks the speed as not yet initialised. The first run replaces it.
        scrollVelocity = 2.147484E+009F;
    }

    public final void run() {
        // The first run caps the fling speed at ±2000, which is 20 pixels per run.
        if (scrollVelocity == 2.147484E+009F)
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F)
                    scrollVelocity = 2000F;
                else
                    scrollVelocity = -2000F;
            } else {
                scrollVelocity = initialVelocity;
            }
        if (Math.abs(scrollVelocity) >= 0.0F && Math.abs(scrollVelocity) <= 20F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // For example, a speed of 2000 moves 20 pixels on this run, then drops to 1980 for the
        // next.
        int i = (int) ((scrollVelocity * 10F) / 1000F);
        loopView.totalScrollY = loopView.totalScrollY - i;
        if (!loopView.isLoop) {
            if (loopView.totalScrollY <= (int) ((float) (-loopView.positon) * (loopView.lineSpacing * loopView.itemHeight))) {
                // A speed of 40 decays to 20 after this run, so the next run stops the animation.
                scrollVelocity = 40F;
                loopView.totalScrollY = (int) ((float) (-loopView.positon) * (loopView.lineSpacing * loopView.itemHeight));
            } else
                if (loopView.totalScrollY >= (int) ((float) ((loopView.arrayList.size() - 1) - loopView.positon) * (loopView.lineSpacing * loopView.itemHeight))) {
                // The bottom limit is the last item's offset relative to positon, mirroring the
                // top limit.
                loopView.totalScrollY = (int) ((float) ((loopView.arrayList.size() - 1) - loopView.positon) * (loopView.lineSpacing * loopView.itemHeight));
                scrollVelocity = -40F;
            }
        }
        if (scrollVelocity < 0.0F) {
            scrollVelocity = scrollVelocity + 20F;
        } else {
            scrollVelocity = scrollVelocity - 20F;
        }
        loopView.handler.sendEmptyMessage(1000);
    }
}
