package com.taltalin.trainee;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalin.standin.StandInServer;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.own.interactor.impl.UserInteractorImpl;
import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.main.ui.service.StepService;

import org.greenrobot.eventbus.EventBus;
import okhttp.OkHttpUtils;
import okhttp3.Dispatcher;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the stand-in server, waiting for the network, following started activities.
 */
public class AppTestSupport {

    private static OkHttpUtils lastHttp;

    /**
     * The host around the app: a fresh process, the backend stand-in, and the step service bound as a device
     * would bind it.
     */
    public static void startHost() throws Exception {
        // Answers to the previous test's requests would land in this one: let them arrive, then drop them.
        if (lastHttp != null) {
            Dispatcher calls = lastHttp.getOkHttpClient().dispatcher();
            for (long end = System.currentTimeMillis() + 15000; calls.runningCallsCount() + calls.queuedCallsCount() > 0
                    && System.currentTimeMillis() < end; )
                Thread.sleep(20);
            Field handler = OkHttpUtils.class.getDeclaredField("handler");
            handler.setAccessible(true);
            ((Handler) handler.get(lastHttp)).removeCallbacksAndMessages(null);
        }
        lastHttp = OkHttpUtils.getInstance();
        // A new process: Robolectric keeps static fields from test to test.
        BaseApplication.user = null;
        BaseApplication.homeActivity = null;
        BaseApplication.isNeedLogin = false;
        BaseApplication.isRecordWeight = false;
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
        // ButterKnife ignores clicks until a runnable it posted re-enables them; a new process starts enabled.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        StandInServer.start();
        StandInServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        StepService stepService = Robolectric.setupService(StepService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), stepService.onBind(null));
    }

    /**
     * Logs a phone in through the app's own interactor, as the login screen does, with the SMS code the
     * stand-in issued; the user is saved and set as BaseApplication.user.
     */
    public static UserBean login(Activity activity, String phone) throws Exception {
        final UserInteractorImpl interactor = new UserInteractorImpl(activity);
        final boolean[] sent = {false};
        interactor.getCode(phone, null, 0, new DialogCallback(activity) {
            @Override
            public void onCusResponse(String response) {
                sent[0] = true;
            }
        });
        idleUntil(() -> sent[0]);
        final UserBean[] user = {null};
        interactor.login(phone, StandInServer.smsCode(phone), new MultipleCallback(activity) {
            @Override
            public void onCusResponse(String response, KProgressHUD hud) {
                UserBean bean = interactor.parseUserInfo(response);
                interactor.saveUserInfo(bean);
                user[0] = bean;
                hud.dismiss();
            }
        });
        idleUntil(() -> user[0] != null);
        return user[0];
    }

    /**
     * Runs the main looper until the condition holds (network callbacks arrive from other threads).
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The next activity the app asked to start, created and resumed.
     */
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The texts a user sees on the screen, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
