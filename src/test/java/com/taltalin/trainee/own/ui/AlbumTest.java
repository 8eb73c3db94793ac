/*
 * Tests the weight photo album opened from the own tab, with the user logged in before each test.
 * The test seeds weight records carrying front and side photo names, opens the album, and checks
 * two states. With no weight recorded today, a header asks for one, and tapping it moves on to
 * recording. Once today's weight is saved with photos, the header hides and the list holds one
 * dated row per record that has a photo. Tapping the side-photo icon on today's row starts the
 * photo browser with a URL built from the access token and the photo's file name.
 */
package com.taltalin.trainee.own.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import com.taltalin.common.bean.BasePhotoBean;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.support.constants.fixed.GlobalConstants;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.OwnScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static com.taltalin.trainee.own.OwnScreens.nextStarted;
import static com.taltalin.trainee.own.OwnScreens.open;
import static com.taltalin.trainee.own.OwnScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AlbumTest {

    @Before
    public void setUp() throws Exception {
        // The host is started before logging in, and the login happens before any screen opens, so
        // the own tab is built for a logged-in user.
        AppTestSupport.startHost();
        AppTestSupport.login(OwnScreens.context(), "13800000001");
    }

    /**
     * Saves one weight record to the local database with a fixed weight of 70; an empty string for
     * front or side means that photo is absent.
     */
    private static void record(String date, String front, String side) {
        WeightRecords r = new WeightRecords();
        r.setDate(date);
        r.setWeight(70);
        r.setFront_photo(front);
        r.setSide_photo(side);
        r.save();
    }

    @Test
    public void albumOfTheWeightPhotos() throws Exception {
        // The first record has only a front photo; the second has no photo at all, so it should
        // get no row in the album.
        record("2025-11-03", "front_1.jpg", "");
        record("2025-12-01", "", "");
        // no photo today: the album asks for today's weight
        Activity album = open(OwnScreens.ownTab(), R.id.iv_photo);
        assertEquals(View.VISIBLE, album.findViewById(R.id.head_layout).getVisibility());
        // Tapping add-weight starts the record screen and finishes the album, so the next
        // assertion checks isFinishing, not a new screen.
        tap(album, R.id.iv_add_weight);
        assertEquals("RecordWeightActivity", nextStarted());
        assertTrue(album.isFinishing());

        // today's weight saved with its two photos, the front one still on the phone
        new File(GlobalConstants.IMAGES_TEMP_PATH).mkdirs();
        // An 8x8 PNG is written under the name front_2.jpg, so the front photo exists as a local
        // file; the side photo gets no file.
        try (FileOutputStream out = new FileOutputStream(new File(GlobalConstants.IMAGES_TEMP_PATH, "front_2.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new WeightSQLImpl().saveWeight(69.5f, Arrays.asList("/x/front_2.jpg", "/x/side_2.jpg"));
        album = open(OwnScreens.ownTab(), R.id.iv_photo);
        assertEquals(View.GONE, album.findViewById(R.id.head_layout).getVisibility());
        ListView list = album.findViewById(R.id.listview);
        // The adapter holds three items, and only positions 1 and 2 are dated rows: today's record
        // and the 2025-11-03 one. The 2025-12-01 record, with neither photo, gets no row.
        assertEquals(2, list.getAdapter().getCount() - 1);
        // getView with a null convertView inflates a fresh row, so these views reflect the data as
        // it is now.
        View today = list.getAdapter().getView(1, null, list);
        View older = list.getAdapter().getView(2, null, list);
        String date = HealthDateUtils.getFormatDate();
        // Today's row splits the date into its year and its day, with 日 appended to the day.
        assertTrue(AppTestSupport.texts(today).containsAll(Arrays.asList(HealthDateUtils.getYearFormDate(date), HealthDateUtils.getDayFormDate(date) + "日")));
        // The date 2025-11-03 shows as 2025, 11月 and 3日, so the month and day lose their leading
        // zeros; being the last row, it also carries the end-of-list text.
        assertTrue(AppTestSupport.texts(older).containsAll(Arrays.asList("2025", "11月", "3日", "没有更多了")));
        // The profile icon shows only on the row whose record has a side photo; the older row has
        // a front photo only.
        assertEquals(View.VISIBLE, today.findViewById(R.id.iv_profile).getVisibility());
        assertEquals(View.GONE, older.findViewById(R.id.iv_profile).getVisibility());

        today.findViewById(R.id.iv_profile).performClick();
        Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(browse.getComponent().getClassName().endsWith("BaseBrowsePhotoActivity"));
        // The photo list travels as a serializable extra under the key "list"; the cast is
        // unchecked.
        BasePhotoBean photo = ((List<BasePhotoBean>) browse.getSerializableExtra("list")).get(0);
        assertTrue(photo.getUrl().endsWith("/oss/get_album_photo?access_token=" + BaseApplication.user.getAccess_token() + "&photo_name=side_2.jpg"));
    }
}
