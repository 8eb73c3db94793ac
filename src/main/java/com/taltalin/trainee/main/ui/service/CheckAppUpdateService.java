/*
 * Runs a one-shot version check each time the service is started. A background thread fetches the
 * version file and reads version_name, then posts to the main thread. There the value is compared
 * with the installed versionName, and a toast is shown when the remote version is newer. The
 * service stops itself on every path, and START_NOT_STICKY keeps it from being restarted if it is
 * killed.
 */
package com.taltalin.trainee.main.ui.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.taltalin.support.constants.fixed.UrlConstants;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.trainee.R;
import com.tlf.basic.utils.ToastUtils;

import okhttp.OkHttpUtils;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the version file (UrlConstants.APP_VERSION_UPDATE); when its version_name is newer than
 * the app's versionName the user is told. Then the service stops itself.
 */
public class CheckAppUpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The blocking network call runs on a new thread because Android throws
        // NetworkOnMainThreadException for network I/O on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String latest = null;
                Request request = new Request.Builder().url(UrlConstants.APP_VERSION_UPDATE).build();
                // try-with-resources closes the response, and with it the body, even when parsing
                // throws.
                try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        // A non-2xx reply leaves latest null, which skips the toast.
                        latest = FastjsonUtils.getKeyResult(response.body().string(), "version_name");
                    }
                } catch (Exception e) {
                    // Any failure, whether network or parse, also leaves latest null.
                    e.printStackTrace();
                }
                // Copied into a final local so the anonymous Runnable below can capture it.
                final String name = latest;
                // Toast and stopSelf must run on the main thread, so they are posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (name != null && isNewer(name, currentVersion())) {
                            ToastUtils.show(CheckAppUpdateService.this, getString(R.string.common_update_tip, name));
                        }
                        // Reached whether or not a version was found, so the service always ends
                        // after one check.
                        stopSelf();
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private String currentVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string splits into one empty part, which toInt turns into 0, so a remote
            // version with any non-zero part counts as newer.
            return "";
        }
    }

    /**
     * Compares dotted numbers part by part ("1.0.10" is newer than "1.0.9"; "1.0" equals "1.0.0").
     */
    static boolean isNewer(String latest, String current) {
        // A null current version is treated as the empty string, so it compares as all zeros.
        String[] a = latest.split("\\."), b = (current == null ? "" : current).split("\\.");
        // The shorter list is padded with 0. For example, "1.0" against "1.0.0" compares 1=1, 0=0
        // and 0=0, then falls through to false.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0, y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                // The first part that differs decides. For "1.0.10" against "1.0.9", the third
                // parts give 10 > 9, so the result is true.
                return x > y;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            // Non-digits are stripped before parsing, so "2-beta" gives 2; an empty result or one
            // too large for an int throws and yields 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
