/*
 * Tests the course card list reached from the own tab, with the seed user logged in. cards(n)
 * opens the screen and waits until the list holds exactly n rows. row and tapRow draw and click
 * rows through the adapter, and names joins each row's name with its usage count. The first test
 * checks one row's fields and the local copy of the cards. It then checks the QR screen of a
 * one-lesson card, which closes when StandInServer consumes card 102 and pushes to the user. The
 * second test creates two unpaid orders over HTTP, then checks the sort order, the unpaid marks,
 * the grey used-up text, and which taps lead to a QR code.
 */
package com.taltalin.trainee.own.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.standin.StandInServer;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.own.OwnScreens;
import com.taltalin.trainee.own.bean.CardBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.taltalin.trainee.AppTestSupport.text;
import static com.taltalin.trainee.own.OwnScreens.nextStarted;
import static com.taltalin.trainee.own.OwnScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CardTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
        AppTestSupport.login(OwnScreens.context(), "13800000001");
    }

    /**
     * The list loads asynchronously, so the helper waits for the exact row count; a count that
     * stays different keeps it waiting.
     */
    private static Activity cards(int count) throws Exception {
        final Activity cards = open(OwnScreens.ownTab(), R.id.card);
        AppTestSupport.idleUntil(() -> list(cards).getCount() == count);
        return cards;
    }

    private static ListView list(Activity cards) {
        return cards.findViewById(R.id.list);
    }

    /** The row as the list draws it. */
    private static View row(Activity cards, int position) {
        // Each call inflates a new row from the adapter's current data, so callers that poll must
        // call this again rather than keep an older view.
        return list(cards).getAdapter().getView(position, null, list(cards));
    }

    private static void tapRow(Activity cards, int position) {
        // The row's position also serves as its id in the click.
        list(cards).performItemClick(row(cards, position), position, position);
        // Runs the work that the click posted to the main looper, such as starting a request or a
        // screen.
        AppTestSupport.idle();
    }

    private static List<String> names(Activity cards) {
        List<String> names = new ArrayList<>();
        // Each entry reads like "减脂私教课 3/10": the card name, a space, and the start_sell text.
        for (int i = 0; i < list(cards).getCount(); i++)
            names.add(text(row(cards, i), R.id.name) + " " + text(row(cards, i), R.id.start_sell));
        return names;
    }

    @Test
    public void aOneLessonCardShowsItsQrCodeUntilTheTrainerConsumesIt() throws Exception {
        // The seed account owns three cards.
        Activity cards = cards(3);
        View row = row(cards, 0);
        assertEquals("减脂私教课", text(row, R.id.name));
        assertEquals("300元/节", text(row, R.id.price));
        assertEquals("60分钟/节", text(row, R.id.time));
        assertTrue(text(row, R.id.end_time).startsWith("有效期至："));
        assertEquals(View.GONE, row.findViewById(R.id.tv_no_pay).getVisibility());
        // Loading the list also stores its three cards in the local CardBean table.
        assertEquals(3, DataSupport.findAll(CardBean.class).size());

        // Row 1 is a one-lesson card, so tapping it opens the QR code screen with an image already
        // set.
        tapRow(cards, 1);
        Activity qr = AppTestSupport.awaitNext();
        assertEquals("ErWeiMaActivity", qr.getClass().getSimpleName());
        assertTrue(((ImageView) qr.findViewById(R.id.iv_erweima)).getDrawable() != null);

        // Consuming waits until user 1001 is connected, so that the push reaches a client; the
        // assertion below expects exactly one push.
        AppTestSupport.idleUntil(() -> StandInServer.online(1001));
        Map<String, Object> consumed = StandInServer.consume(102);
        // The first argument is the full reply as JSON, so a failure shows what the server
        // answered.
        assertEquals(JSON.toJSONString(consumed), 1, consumed.get("pushed"));
        AppTestSupport.idleUntil(qr::isFinishing);
        assertEquals("消费成功", ShadowToast.getTextOfLatestToast());
        // The row is drawn again on each poll because the earlier view does not change; usage
        // reaches 1/1 once the lesson is consumed.
        AppTestSupport.idleUntil(() -> "1/1".equals(text(row(cards, 1), R.id.start_sell)));
    }

    private static Intent nextStarted0() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void cardUsabilityAndOrder() throws Exception {
        // two cards bought and not paid: a one-lesson trial and a 20-lesson yoga card
        for (String course : new String[]{"{gym_id:1,course:{id:11},lessons:1,total_price:99}", "{gym_id:2,course:{id:22},lessons:20,total_price:16000}"}) {
            Map<String, Object> params = BaseHttpParams.setToken();
            params.putAll(JSON.parseObject(course));
            AppTestSupport.post(OwnScreens.context(), "https://fitness-api.example:4000/order/create_course_card", params);
        }
        // Five cards now: the three seeded ones plus the two new orders.
        Activity cards = cards(5);
        // active cards first, latest expiry first; then used up or expired ones
        assertEquals("[减脂私教课 3/10, 瑜伽次卡 0/20, 私教体验课 0/1, 私教体验课 0/1, 塑形私教课 8/8]", names(cards).toString());
        // Only the two new cards show the unpaid mark; the seeded trial card at position 3 does
        // not.
        assertEquals(View.VISIBLE, row(cards, 1).findViewById(R.id.tv_no_pay).getVisibility());
        assertEquals(View.VISIBLE, row(cards, 2).findViewById(R.id.tv_no_pay).getVisibility());
        assertEquals(View.GONE, row(cards, 3).findViewById(R.id.tv_no_pay).getVisibility());
        // A used-up card's name is drawn in theme_font_c_color, and an active card's name in
        // another color.
        int grey = cards.getResources().getColor(R.color.theme_font_c_color);
        assertEquals(grey, ((TextView) row(cards, 4).findViewById(R.id.name)).getCurrentTextColor());
        assertTrue(grey != ((TextView) row(cards, 0).findViewById(R.id.name)).getCurrentTextColor());

        // many-lesson, used-up and expired cards give no code
        for (int position : new int[]{0, 1, 4}) {
            tapRow(cards, position);
            // Pending requests are answered first, so a screen started only after a reply would
            // still be caught by the null check.
            AppTestSupport.requestsAnswered();
            assertNull(nextStarted0());
        }
        // an unpaid one-lesson card is refused by the server
        tapRow(cards, 2);
        AppTestSupport.idleUntil(() -> "课时不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted0());
        // The paid one-lesson card at position 3 opens the QR screen; the intent is peeked first,
        // then taken off the queue by nextStarted.
        tapRow(cards, 3);
        AppTestSupport.idleUntil(() -> nextStarted0() != null);
        assertEquals("ErWeiMaActivity", nextStarted());
    }
}
