// Stand-in for the maker's library com.tlf.basic: a count-down timer with android.os.CountDownTimer's contract (own code written from the callers).
package com.tlf.basic.utils;

public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
