/*
 * Tests changing the logged-in user's account. The phone is changed through settings, security and
 * bind-phone, using an SMS code. Profile fields and the avatar are edited through pickers and a
 * photo dialog. After each change, the test checks the local UserBean and BaseApplication.user. A
 * fresh login then shows that the server stored the change.
 */
package com.taltalin.trainee.own.ui;

import android.app.Activity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.taltalin.standin.StandInServer;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.own.OwnScreens;
import com.taltalin.trainee.own.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.taltalin.trainee.own.OwnScreens.open;
import static com.taltalin.trainee.own.OwnScreens.tap;
import static com.taltalin.trainee.own.OwnScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
        AppTestSupport.login(OwnScreens.context(), "13800000001");
    }

    @Test
    public void changeThePhoneNumber() throws Exception {
        // Each open taps a row, then creates the screen the tap started, leading from settings to
        // security to the bind-phone screen.
        Activity settings = open(OwnScreens.ownTab(), R.id.user_setting);
        Activity security = open(settings, R.id.rl_account_safe);
        Activity update = open(security, R.id.rl_bind_phone);
        type(update, R.id.user_account_edit, "13900000222");
        tap(update, R.id.get_validate_code);
        // Waits until the server has issued a code for the new phone before reading it.
        AppTestSupport.idleUntil(() -> StandInServer.smsCode("13900000222") != null);
        type(update, R.id.versioncode_edit, StandInServer.smsCode("13900000222"));
        tap(update, R.id.login);
        AppTestSupport.idleUntil(update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000222", DataSupport.findLast(UserBean.class).getPhone());
        assertEquals("13900000222", BaseApplication.user.getPhone());
        // the server knows the account by its new phone
        assertEquals(1001, AppTestSupport.login(OwnScreens.context(), "13900000222").getMy_id());
    }

    @Test
    public void editTheProfileAndAvatar() throws Exception {
        HomeActivity home = OwnScreens.ownTab();
        Activity edit = open(home, R.id.basic_edit);
        List<String> texts = AppTestSupport.texts(edit);
        // The edit screen opens filled in with the seed user's sex, birth date and height.
        assertTrue(texts.toString(), texts.contains("男") && texts.contains("1991年05月20日") && texts.contains("175"));
        type(edit, R.id.name_edit, "飞飞");
        // Each layout tap opens a picker, and pick selects the entry with the given text.
        tap(edit, R.id.sex_layout);
        AppTestSupport.pick("女");
        tap(edit, R.id.height_layout);
        AppTestSupport.pick("180");
        tap(edit, R.id.job_layout);
        AppTestSupport.pick("中度活动（每周运动3-5天）");
        tap(edit, R.id.target_layout);
        AppTestSupport.pick("增肌");
        tap(edit, R.id.interval_layout);
        AppTestSupport.pick("一周两三次");
        tap(edit, R.id.date_layout);
        // The nulls leave the year and month as they are; only the day changes, giving 1991-05-10.
        AppTestSupport.pick(null, null, "10日");
        tap(edit, R.id.head_layout);
        // The avatar is chosen through the latest dialog's choosePhoto button.
        ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto).performClick();
        AppTestSupport.idle();
        // The right-hand action bar text saves the profile, and the screen finishes once the save
        // is done.
        tap(edit, R.id.actionbar_opt_right_text);
        AppTestSupport.idleUntil(edit::isFinishing);

        UserBean saved = DataSupport.findLast(UserBean.class);
        assertEquals("飞飞", saved.getNick_name());
        // Choosing 女 is stored as sex 0.
        assertEquals(0, saved.getSex());
        assertEquals(180, saved.getHeight());
        // The activity picker's label is stored without its bracketed part.
        assertEquals("中度活动", saved.getCareer());
        assertEquals("增肌", saved.getPurpose());
        assertEquals("一周两三次", saved.getExperience());
        // Only the first ten characters are compared, because the stored birth value may carry
        // more after the date.
        assertEquals("1991-05-10", saved.getBirth().substring(0, 10));
        assertEquals("飞飞", BaseApplication.user.getNick_name());
        // The home tab already shows the new nickname when the edit screen finishes.
        assertTrue(AppTestSupport.texts(home).contains("飞飞"));
        // the uploaded avatar comes back from the server into the tab
        final ImageView header = home.findViewById(R.id.user_header);
        AppTestSupport.idleUntil(() -> header.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        // A new login returns the profile as the server now holds it, which confirms the edits
        // were sent.
        UserBean again = AppTestSupport.login(OwnScreens.context(), "13800000001");
        assertEquals("飞飞", again.getNick_name());
        assertEquals(0, again.getSex());
        assertEquals(180, again.getHeight());
        assertEquals("1991-05-10", again.getBirth().substring(0, 10));
        assertEquals("增肌", again.getPurpose());
    }
}
