/*
 * Robolectric tests of the message centre and its per-kind lists, run against a user logged in
 * during setUp. openCentre fetches the server's messages into UserMessage rows. openKind and back
 * move between a list and the centre with lifecycle calls made by hand. bookAnotherLesson creates
 * an appointment so that the server adds a fourth message. The tests then check the unread dots,
 * the rows newest first, marking read singly or all, and deleting one kind.
 */
package com.taltalin.trainee.message;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.taltalin.sdk.bean.UserMessage;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.message.ui.activity.MessageCenterActivity;
import com.taltalin.trainee.message.ui.activity.MessageListActivity;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.schedule.interactor.impl.ScheduleInteractorImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static com.taltalin.trainee.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MessageTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
        // Login only needs some activity to run from, so a bare Activity is built for it.
        AppTestSupport.login(AppTestSupport.build(Activity.class).setup().get(), "13800000001");
        home = AppTestSupport.build(HomeActivity.class).setup().get();
    }

    /** The bell on the health tab opens the centre, which fetches the messages the server holds for the user. */
    private ActivityController<MessageCenterActivity> openCentre(int stored) throws Exception {
        // The centre is built from the intent the bell queued; the wait ends once the stored
        // messages reach the expected count.
        tap(home.findViewById(R.id.iv_news));
        ActivityController<MessageCenterActivity> centre = AppTestSupport.build(MessageCenterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        AppTestSupport.idleUntil(() -> DataSupport.findAll(UserMessage.class).size() == stored);
        return centre;
    }

    /** The unread dots of the centre's rows: system, appointment reminders, training log. */
    private static String dots(Activity centre) {
        String s = "";
        for (int id : new int[]{R.id.iv_read_3, R.id.iv_read_1, R.id.iv_read_2})
            s += centre.findViewById(id).getVisibility() == View.VISIBLE ? "o" : "-";
        return s;
    }

    /** A row of the centre opens its kind's list; the centre goes to the back meanwhile. */
    private static ActivityController<MessageListActivity> openKind(ActivityController<MessageCenterActivity> centre, int row) {
        tap(centre.get().findViewById(row));
        // Pausing and stopping the centre lets back() restart it as the system would when the list
        // closes.
        centre.pause().stop();
        return AppTestSupport.build(MessageListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    private static void back(ActivityController<MessageListActivity> list, ActivityController<MessageCenterActivity> centre) {
        tap(list.get().findViewById(R.id.actionbar_back_layout));
        assertTrue(list.get().isFinishing());
        list.pause().stop().destroy();
        // Resuming the centre again refreshes its dots from the stored read flags.
        centre.restart().start().resume();
    }

    /** Another appointment booked meanwhile: the server adds an appointment message for it. */
    private static void bookAnotherLesson(Activity activity) throws Exception {
        CardBean card = new CardBean();
        card.setMy_id(101);
        card.setTrainer_id(1);
        card.setCourse_name("减脂私教课");
        Calendar day = CalendarUtils.setCalendar();
        day.add(Calendar.DATE, 5);
        // A one-element array lets the anonymous callback set the flag that the wait lambda reads.
        final boolean[] done = {false};
        new ScheduleInteractorImpl().getAddSingleSchedule(card, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()),
                30, 31, new DialogCallback(activity) {
                    @Override
                    public void onCusResponse(String response) {
                        done[0] = true;
                    }
                });
        AppTestSupport.idleUntil(() -> done[0]);
    }

    private static List<String> rows(Activity list) {
        ListView view = list.findViewById(R.id.listview);
        // Measuring and laying out makes the ListView create its row views; without this there are
        // no children to read or click.
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        return AppTestSupport.texts(view);
    }

    @Test
    public void centreFetchesMessagesAndMarksAllRead() throws Exception {
        ActivityController<MessageCenterActivity> centre = openCentre(3);
        assertEquals("ooo", dots(centre.get()));
        // Once the centre has fetched the messages, a second fetch of the same endpoint returns an
        // empty array.
        assertTrue(AppTestSupport.fetch(home, "https://fitness-api.example:4000/msg/get_msg").getJSONArray("messages").isEmpty());

        ActivityController<MessageListActivity> list = openKind(centre, R.id.trainer_comment);
        assertTrue(AppTestSupport.texts(list.get()).contains("训练日志"));
        assertEquals(Arrays.asList("教练已评价", "王强教练评价了你的训练，快去看看吧。"), rows(list.get()));
        back(list, centre);

        tap(centre.get().findViewById(R.id.rtv_allread));
        // Mark-all-read clears every dot and every stored unread row.
        assertEquals("---", dots(centre.get()));
        assertEquals(0, DataSupport.where("isRead = ?", "0").find(UserMessage.class).size());
    }

    @Test
    public void listShowsNewestFirstReadsAndDeletesOneKind() throws Exception {
        openCentre(3).pause().stop().destroy();
        bookAnotherLesson(home);
        ActivityController<MessageCenterActivity> centre = openCentre(4);
        ActivityController<MessageListActivity> list = openKind(centre, R.id.class_warm);
        Activity screen = list.get();
        assertTrue(AppTestSupport.texts(screen).contains("约课提醒"));
        List<String> rows = rows(screen);
        assertEquals(4, rows.size());
        // Each message gives a title and a text, so the two titles sit at 0 and 2.
        assertEquals("预约成功|预约提醒", rows.get(0) + "|" + rows.get(2));

        ListView view = screen.findViewById(R.id.listview);
        // Clicking the second message marks only that one read; laying out again picks up its
        // hidden dot.
        view.performItemClick(view.getChildAt(1), 1, 1);
        rows(screen);
        assertEquals(View.INVISIBLE, view.getChildAt(1).findViewById(R.id.iv_read).getVisibility());
        assertEquals(View.VISIBLE, view.getChildAt(0).findViewById(R.id.iv_read).getVisibility());
        assertEquals(Arrays.asList("预约提醒"), titles(DataSupport.where("isRead = ?", "1").find(UserMessage.class)));

        tap(screen.findViewById(R.id.tv_all_read));
        assertEquals(Arrays.asList("预约成功", "预约提醒"), titles(DataSupport.where("isRead = ?", "1").find(UserMessage.class)));

        // The right action deletes every appointment message: the list empties, the two other
        // kinds remain, and a later mark-all-read reports there are no messages.
        tap(screen.findViewById(R.id.actionbar_opt_right_text));
        assertTrue(rows(screen).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(0, DataSupport.where("tag = ?", "appoint").find(UserMessage.class).size());
        assertEquals(2, DataSupport.findAll(UserMessage.class).size());
        tap(screen.findViewById(R.id.tv_all_read));
        assertEquals("无消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadDotsFollowEachKind() throws Exception {
        ActivityController<MessageCenterActivity> centre = openCentre(3);
        ActivityController<MessageListActivity> list = openKind(centre, R.id.class_warm);
        // Reading all appointments clears only the middle dot.
        tap(list.get().findViewById(R.id.tv_all_read));
        back(list, centre);
        assertEquals("o-o", dots(centre.get()));
        list = openKind(centre, R.id.system_message);
        ListView view = list.get().findViewById(R.id.listview);
        rows(list.get());
        // Reading the single system message clears its dot as well.
        view.performItemClick(view.getChildAt(0), 0, 0);
        back(list, centre);
        assertEquals("--o", dots(centre.get()));
        centre.pause().stop().destroy();

        bookAnotherLesson(home);
        // The new booking adds an unread appointment, so that dot comes back.
        assertEquals("-oo", dots(openCentre(4).get()));
    }

    private static List<String> titles(List<UserMessage> messages) {
        // The titles are sorted so the comparisons do not depend on the order the query returns.
        String[] t = new String[messages.size()];
        for (int i = 0; i < t.length; i++)
            t[i] = messages.get(i).getTitle();
        Arrays.sort(t);
        return Arrays.asList(t);
    }
}
