/*
 * Opens and closes the soft keyboard through InputMethodManager. timerShowInput focuses a field
 * and opens the keyboard after a delay. hideInputForce closes the keyboard for whatever window the
 * activity shows.
 */
package com.taltalin.support.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class KeyBoardUtils {

    /**
     * Focuses editText and opens the keyboard on it a moment later (once the screen is laid out).
     */
    public static void timerShowInput(final Context context, final EditText editText) {
        editText.requestFocus();
        // Waits 300 ms on the main thread, because a request to show the keyboard can be ignored
        // while the window is not yet ready to take input.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
    }

    public static void hideInputForce(Activity activity) {
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view still supplies the window token, so the keyboard
        // is closed in either case.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
