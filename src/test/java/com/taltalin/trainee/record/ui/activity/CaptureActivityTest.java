/*
 * Walks the photo path of a new weight target from end to end. It goes from the record tab to the
 * record screen, into the camera, through the preview's retake buttons, back to the record screen
 * and on to the target screen. It then checks what LitePal stored and what a later fetch returns.
 * Every capture screen goes through camera(), which reports its preview surface created before the
 * shutter is tapped. The label drawn in #ff7e36 tells which side is being shot.
 */
package com.taltalin.trainee.record.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.support.utils.PictureUtils;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.record.bean.TargetWeight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.taltalin.trainee.record.RecordTestSupport.fetch;
import static com.taltalin.trainee.record.RecordTestSupport.recordTab;
import static com.taltalin.trainee.record.RecordTestSupport.surfaceReady;
import static com.taltalin.trainee.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CaptureActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /**
     * Takes the next started activity as the capture screen. It is handed back only after
     * surfaceCreated has been fired on every callback of its preview's holder.
     */
    private static Activity camera() {
        Activity capture = AppTestSupport.startNext();
        assertTrue(capture instanceof CaptureActivity);
        surfaceReady(capture);
        return capture;
    }

    private static int color(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /**
     * front and profile are the expected View visibility constants of the two retake buttons.
     */
    private static void retakeButtons(Activity preview, int front, int profile) {
        assertTrue(preview instanceof PhotoPreViewActivity);
        assertEquals(front, preview.findViewById(R.id.rtv_front).getVisibility());
        assertEquals(profile, preview.findViewById(R.id.rtv_profile).getVisibility());
    }

    /** Front, back to the preview, the missing side from there, a front retake, then the photos on a new target. */
    @Test
    public void takesRetakesAndHandsThePhotosToANewTarget() throws Exception {
        View tab = recordTab();
        tap(tab.findViewById(R.id.tv_setnew));
        tap(AppTestSupport.startNext().findViewById(R.id.iv_takepic));
        Activity capture = camera();
        assertEquals(Color.parseColor("#ff7e36"), color(capture, R.id.tv_front));
        // The front shot is written to the front path from PictureUtils, and the screen moves on
        // to the side label by itself.
        tap(capture.findViewById(R.id.iv_capture));
        assertTrue(new File(PictureUtils.getRecordWeightAddress("front")).isFile());
        assertEquals(Color.parseColor("#ff7e36"), color(capture, R.id.tv_profile)); // on to the side photo
        // Leaving after the front photo alone opens the preview with only the front retake shown,
        // as no side photo exists yet.
        tap(capture.findViewById(R.id.iv_back));
        Activity preview = AppTestSupport.startNext();
        retakeButtons(preview, View.VISIBLE, View.GONE);
        // Tapping the side image in the preview reopens the camera on the side label.
        tap(preview.findViewById(R.id.iv_profile));
        capture = camera();
        assertEquals(Color.parseColor("#ff7e36"), color(capture, R.id.tv_profile));
        tap(capture.findViewById(R.id.iv_capture));
        assertTrue(new File(PictureUtils.getRecordWeightAddress("profile")).isFile());
        preview = AppTestSupport.startNext();
        retakeButtons(preview, View.VISIBLE, View.VISIBLE);
        // Retaking the front once both photos exist returns to a preview that still shows both
        // buttons.
        tap(preview.findViewById(R.id.rtv_front));
        capture = camera();
        assertEquals(Color.parseColor("#ff7e36"), color(capture, R.id.tv_front));
        tap(capture.findViewById(R.id.iv_capture));
        preview = AppTestSupport.startNext();
        retakeButtons(preview, View.VISIBLE, View.VISIBLE);
        // Using the photos returns to the record screen, whose photo label now reports them taken.
        tap(preview.findViewById(R.id.tv_use));
        Activity record = AppTestSupport.startNext();
        assertEquals("已拍摄", ((TextView) record.findViewById(R.id.tv_take_pic)).getText().toString());
        tap(record.findViewById(R.id.tv_save));
        Activity target = AppTestSupport.startNext();
        assertTrue(target instanceof RecordSetNewTargetActivity); // still the new-target path
        tap(target.findViewById(R.id.actionbar_opt_right_text));
        // Waiting until the screen is finishing places the toast and storage checks after the
        // upload.
        AppTestSupport.idleUntil(target::isFinishing); // after the photos' upload
        assertEquals("设定成功", ShadowToast.getTextOfLatestToast());

        TargetWeight plan = DataSupport.findLast(TargetWeight.class);
        // 61.5 is 10 kg below the record screen's unchanged 71.5 weight. The same 10 kg default
        // shows up in the set-target test at 72.
        assertEquals(61.5f, plan.getTargetWeight(), 0f);
        assertEquals(HealthDateUtils.getFormatDate(), plan.getStartDate());
        WeightRecords saved = DataSupport.findLast(WeightRecords.class);
        assertTrue(saved.getFront_photo().endsWith("weight_front.jpg"));
        assertTrue(saved.getSide_photo().endsWith("weight_profile.jpg"));

        // After a fresh fetch, the last weight is still 71.5 and the returned photo paths end with
        // the local paths saved above.
        fetch(target); // what the server kept
        assertEquals(61.5f, DataSupport.findLast(TargetWeight.class).getTargetWeight(), 0f);
        List<WeightRecords> all = DataSupport.findAll(WeightRecords.class);
        WeightRecords kept = all.get(all.size() - 1);
        assertEquals(71.5f, kept.getWeight(), 0f);
        assertTrue(kept.getFront_photo().endsWith(saved.getFront_photo()));
        assertTrue(kept.getSide_photo().endsWith(saved.getSide_photo()));
    }
}
