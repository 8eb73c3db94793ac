/*
 * Handler that turns timer message codes into LoopView work: 1000 redraws, 2000 finishes a scroll
 * and 3000 adjusts the scroll. The timer tasks post from their own thread, and the work runs on
 * the thread whose looper this Handler was created on.
 */
package com.taltalin.trainee.test.view;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final LoopView loopView;

    MessageHandler(LoopView loopview) {
        this.loopView = loopview;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 1000)
            loopView.invalidate();
        if (msg.what == 2000)
            LoopView.onScrollFinished(loopView);
        else
            if (msg.what == 3000)
            loopView.adjustScroll();
        super.handleMessage(msg);
    }
}
