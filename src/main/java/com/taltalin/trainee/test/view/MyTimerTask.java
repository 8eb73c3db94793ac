/*
 * Timer task that scrolls a LoopView to targetIndex at 10 pixels per run. Each run posts 1000 to
 * redraw. When less than one pixel remains, it cancels its timer and posts 2000.
 */
package com.taltalin.trainee.test.view;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {
    final Timer timer;
    float remainingDistance;
    float scrollSpeed;
    final int targetIndex;
    final LoopView loopView;

    MyTimerTask(LoopView loopview, int i, Timer timer) {
        this.loopView = loopview;
        this.targetIndex = i;
        this.timer = timer;
        remainingDistance = 2.147484E+009F;
        scrollSpeed = 0.0F;
    }

    public final void run() {
        if (remainingDistance == 2.147484E+009F) {
            // Example: target 5, selected item 2 and an item step of 60 give 180 pixels. The speed
            // is then -1000, so each run adds 10 to totalScrollY and takes 10 off the remaining
            // distance.
            remainingDistance = (float) (targetIndex - LoopView.getSelectItem(loopView)) * loopView.lineSpacing * loopView.itemHeight;
            if (targetIndex > LoopView.getSelectItem(loopView))
                scrollSpeed = -1000F;
            else
                scrollSpeed = 1000F;
        }
        if (Math.abs(remainingDistance) < 1.0F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        int i = (int) ((scrollSpeed * 10F) / 1000F);
        // The final step is trimmed to what is left: with 5 remaining, i becomes -5 and the
        // distance reaches zero.
        if (Math.abs(remainingDistance) < (float) Math.abs(i))
            i = (int) (0.0F - remainingDistance);
        loopView.totalScrollY = loopView.totalScrollY - i;
        remainingDistance = remainingDistance + (float) i;
        loopView.handler.sendEmptyMessage(1000);
    }


}
