/*
 * Checks the action details screen: its text and picture come from the local catalogue, and its
 * tutorial video is downloaded, played and tracked as a VideoEntry row keyed by file path. One
 * test drives the download through a refused request, a success and a playback error. The other
 * puts a video file in place beforehand and opens the screen twice, to show it plays at once and
 * is recorded once.
 */
package com.taltalin.trainee.plan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.taltalin.support.constants.fixed.GlobalConstants;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.plan.PlanHost;
import com.taltalin.trainee.plan.bean.VideoEntry;
import com.taltalin.trainee.plan.ui.fragment.PlanRecordDetailsStretchPageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ActionDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /**
     * Counts the VideoEntry rows whose url is this file's path; the tests use it to tell whether a
     * download was recorded.
     */
    private static int entries(File video) {
        return DataSupport.where("url = ?", video.getPath()).find(VideoEntry.class).size();
    }

    @Test
    public void actionShowsTheCatalogueEntryAndDownloadsItsVideo() throws Exception {
        // Row 1 of the 减脂私教课 book, then the 专项热身 tab of its details.
        Activity details = PlanHost.lesson(PlanHost.trainBook(AppTestSupport.home(PlanHost.TRAINEE), "减脂私教课"), 1);
        AppTestSupport.click(details.findViewById(R.id.tabs), "专项热身");
        for (Fragment f : ((FragmentActivity) details).getSupportFragmentManager().getFragments())
            if (f instanceof PlanRecordDetailsStretchPageFragment) {
                View row = AppTestSupport.withText(f.getView(), "猫式伸展");
                // The text view sits inside the row; its ancestors are walked up to the view with
                // id item, whose click opens the action.
                while (row.getId() != R.id.item)
                    row = (View) row.getParent();
                row.performClick();
            }
        Activity action = AppTestSupport.startNext();
        assertTrue(AppTestSupport.texts(action).containsAll(Arrays.asList("猫式伸展", "- 四点跪姿于瑜伽垫上", "- 吸气时塌腰抬头，呼气时拱背低头", "- 动作缓慢，配合呼吸")));
        assertEquals(R.mipmap.body_stretch, shadowOf(((ImageView) action.findViewById(R.id.iv_pic)).getDrawable()).getCreatedFromResId());

        // The opened action's video is expected in the download folder as video_44.mp4 and must
        // not exist before the download.
        File video = new File(GlobalConstants.DOWNLOAD_PATH, "video_44.mp4");
        assertFalse(video.exists());
        View download = action.findViewById(R.id.download_layout);
        assertEquals(View.VISIBLE, download.getVisibility());
        // a download the server refuses (a stale st) is reported, and the download stays offered
        ShadowToast.reset();
        ((ActionDetailsActivity) action).getActionVSt("stale");
        AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        // The download counts as done once its VideoEntry row exists; only then are the file's
        // content and the player's path checked.
        AppTestSupport.idleUntil(() -> entries(video) == 1);
        assertTrue(new String(Files.readAllBytes(video.toPath()), "UTF-8").contains("action 44"));
        VideoView player = action.findViewById(R.id.videoView);
        assertEquals(video.getAbsolutePath(), shadowOf(player).getVideoPath());
        assertEquals(View.GONE, download.getVisibility());

        // A file that does not play is dropped and the download offered again.
        shadowOf(player).getOnErrorListener().onError(null, 1, 0);
        // The error handler deletes both the file and its row, so the next visit offers the
        // download again.
        assertEquals("播放教程出错误", ShadowToast.getTextOfLatestToast());
        assertFalse(video.exists());
        assertEquals(0, entries(video));
        assertEquals(View.VISIBLE, download.getVisibility());
    }

    @Test
    public void aVideoAlreadyThereIsPlayedAtOnceAndRecordedOnce() throws Exception {
        AppTestSupport.home(null);
        File video = new File(GlobalConstants.DOWNLOAD_PATH, "video_21.mp4");
        video.getParentFile().mkdirs();
        // A small file is written beforehand, so no download is needed.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        // Opened twice; each time the screen must find the file, hide the download and play it.
        for (int i = 0; i < 2; i++) {
            // Only the action id is set; the name shown comes from the catalogue lookup.
            DrillActionBean bean = new DrillActionBean();
            bean.setAction_id("21");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionDetailsActivity.class).putExtra("bean", bean);
            Activity action = AppTestSupport.build(ActionDetailsActivity.class, intent).setup().get();
            assertEquals("徒手深蹲", AppTestSupport.text(action, R.id.action_name));
            assertEquals(View.GONE, action.findViewById(R.id.download_layout).getVisibility());
            assertEquals(video.getAbsolutePath(), shadowOf((VideoView) action.findViewById(R.id.videoView)).getVideoPath());
        }
        // Two visits to the same file leave one row, so playing a file already there records it
        // only once.
        assertEquals(1, entries(video));
    }
}
