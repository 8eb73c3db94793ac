package com.taltalin.trainee;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.standin.StandInServer;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.main.ui.activity.SplashActivity;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.own.interactor.impl.UserInteractorImpl;
import com.taltalin.trainee.own.ui.activity.LoginActivity;
import com.taltalin.trainee.schedule.presenter.impl.BaiduPresenterImpl;
import com.taltalin.trainee.schedule.ui.activity.ScheduleAddActivity;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;
import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.main.ui.service.StepService;

import org.greenrobot.eventbus.EventBus;
import okhttp.OkHttpUtils;
import okhttp3.Dispatcher;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the stand-in server, waiting for the network, following started activities.
 */
public class AppTestSupport {

    private static OkHttpUtils lastHttp;

    /** The screens of this process, each destroyed once the app finished it. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * The host around the app: a fresh process, the backend stand-in, storage allowed, and the step service bound
     * as a device would bind it.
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
        HealthFragment.types.clear();
        HealthFragment.myCaneat = 0;
        HealthFragment.reportBean = null;
        HealthFragment.breaktime = HealthFragment.lunchtime = HealthFragment.suppertime = HealthFragment.sporttime = 0;
        ScheduleFragment.trainerWorkData = null;
        ScheduleAddActivity.trainerId = 0;
        BaiduPresenterImpl.myLocation = null;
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
        // a device where the user allowed the storage that Home asks for (its request would come between the
        // screens the app starts)
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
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

    /** A screen of this process, to be created by the test; destroyed as a device does once it is finished. */
    public static <T extends Activity> ActivityController<T> build(Class<T> type) {
        return build(type, null);
    }

    public static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen;
    }

    /**
     * The end of the test's process: its screens are destroyed, and the splash's catalogue import, which would go on
     * into the next test and meet Robolectric resetting the assets, has ended (AppTestRunner calls it after each test).
     */
    public static void endProcess() throws InterruptedException {
        destroy(true);
        importsEnded();
    }

    /** Waits for the catalogue imports that the splash screens started. */
    public static void importsEnded() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getClass().getEnclosingClass() == SplashActivity.class)
                thread.join();
    }

    /** Destroys the screens that the app finished, or all of them when the process ends. */
    private static void destroy(boolean all) {
        for (ActivityController<?> screen : new ArrayList<>(screens))
            if (all || screen.get().isFinishing()) {
                screens.remove(screen);
                screen.close();
            }
    }

    /**
     * The next activity the app asked to start, created and resumed; the screens the app finished are destroyed
     * first, as a device destroys them.
     */
    public static Activity startNext() {
        destroy(false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return build(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Leaves the fragment's screen once its share picture is drawn and before it is shown (mHandler's what 0); the
     * share tap before it must not idle the main looper.
     */
    public static void leaveBeforeThePicture(Fragment fragment) throws Exception {
        Field field = fragment.getClass().getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(fragment);
        long end = System.currentTimeMillis() + 15000;
        while (!handler.hasMessages(0)) {
            assertTrue("no picture", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        fragment.getActivity().finish();
        destroy(false);
        idle();
    }

    /** Waits for the screen the app starts next, and opens it. */
    public static Activity awaitNext() throws Exception {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return startNext();
    }

    /** The app from its launcher: the splash, its delay, and the screen it starts. */
    public static Activity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        build(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAYED));
        return startNext();
    }

    /** Home, reached from the launcher, with the phone logged in before (none when null). */
    public static HomeActivity home(String phone) throws Exception {
        if (phone != null)
            login(build(SplashActivity.class).setup().get(), phone);
        return (HomeActivity) launch();
    }

    /** Taps Home's bottom item at this position. */
    public static void tab(HomeActivity home, int position) {
        tap(((ViewGroup) home.findViewById(R.id.bottomNavigatorView)).getChildAt(position));
    }

    /** The fragment of this type among these. */
    public static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments)
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        return fragment(screen.getSupportFragmentManager().getFragments(), type);
    }

    /** Logs a phone in on the login screen as a user does (phone, SMS code, login); returns that screen. */
    public static Activity logIn(String phone) throws Exception {
        Activity login = build(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_account_edit)).setText(phone);
        tap(login.findViewById(R.id.get_validate_code));
        idleUntil(() -> StandInServer.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.versioncode_edit)).setText(StandInServer.smsCode(phone));
        tap(login.findViewById(R.id.btn_login));
        return login;
    }

    /** Posts to the stand-in as the app posts, through the app's own interactor; its raw answer. */
    public static String post(Context context, String url, Map<String, Object> params) throws Exception {
        final String[] answer = {null};
        new HttpInteractorImpl().resultCallback(url, params, new ResultCallback(context) {
            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }

            @Override
            public void onCusResponse(String response) {
            }
        });
        idleUntil(() -> answer[0] != null);
        return answer[0];
    }

    /** Posts to the stand-in as the logged-in user, through the app's own interactor, and returns its answer. */
    public static JSONObject fetch(Context context, String url) throws Exception {
        return JSON.parseObject(post(context, url, BaseHttpParams.setToken()));
    }

    /** Waits until the requests on their way have been answered, and their answers handled. */
    public static void requestsAnswered() throws Exception {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife takes one tap per frame). */
    public static void tap(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** Taps the visible text view showing exactly this text. */
    public static void click(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no " + text, view);
        tap(view);
    }

    /** The visible text view showing exactly this text, or null. */
    public static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Drags a ruler sideways by whole steps (one step per 10dp; positive steps raise the value). */
    public static void drag(View ruler, int steps) {
        float x = 400, dx = -steps * 10 * ruler.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, 10, 0));
        idle();
    }

    /** The views of this type in the tree, in layout order. */
    public static <T> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(view, type, found);
        return found;
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view))
            found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            collect(((ViewGroup) view).getChildAt(i), type, found);
    }

    /** The wheels of the picker shown last, in column order. */
    public static List<NumberPicker> wheels() {
        return views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
    }

    /** The label a wheel shows at its middle. */
    public static String shown(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    /** Turns a wheel to the row showing this label. */
    public static void turn(NumberPicker wheel, String label) {
        int i = Arrays.asList(wheel.getDisplayedValues()).indexOf(label);
        assertTrue("no row " + label, i >= 0);
        wheel.setValue(i);
    }

    /** Taps the picker's confirm button. */
    public static void confirm() {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit"));
    }

    /** Turns the wheels of the picker shown last to these labels (null leaves a wheel) and confirms. */
    public static void pick(String... labels) {
        List<NumberPicker> wheels = wheels();
        for (int i = 0; i < labels.length; i++)
            if (labels[i] != null)
                turn(wheels.get(i), labels[i]);
        confirm();
    }

    /** Chooses the item at this position of the action sheet shown last. */
    public static void choose(int position) {
        ListView items = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        shadowOf(items).performItemClick(position);
        idle();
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
