/*
 * Covers the video paths into the short-post publisher. The feed's shoot button starts the camera
 * screen. Its result goes back to the feed, which starts the publish screen with the video's path;
 * publishing uploads the file and posts its served URL. Choosing a device video goes from a grid
 * to a preview and back through two results. A large file is converted before it is handed on, and
 * a non-MP4 file is refused. Started activities are only recorded, so each test opens the next
 * screen from its recorded intent.
 */
package com.pelmevex.app111891.ui.shoot;

import static com.pelmevex.app111891.ui.main.SplashTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pelmevex.app111891.DeviceMedia;
import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.biu.BiuTestBase;
import com.pelmevex.app111891.ui.biu.activity.BiuPublishActivity;
import com.pelmevex.app111891.ui.biu.activity.PlayActivity;
import com.pelmevex.app111891.ui.main.fragment.BiuMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/** Shooting and choosing a video: the recorder's result, the device's videos, the preview, then the post. */
@RunWith(RobolectricTestRunner.class)
public class ShootTest extends BiuTestBase {

    @Test
    public void aRecordedVideoIsUploadedAndPosted() throws Exception {
        // All three permissions are granted up front so the camera screen does not stop to ask for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        BiuMainFragment biu = feed();
        biu.getView().findViewById(R.id.fab_shoot).performClick();
        Intent shoot = started();
        CameraActivity camera = open(CameraActivity.class, shoot);
        camera.findViewById(R.id.btn_video).performClick();
        // The camera's result code and intent are handed to the feed's activity as if the camera
        // had returned.
        shadowOf(biu.getActivity()).receiveResult(shoot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Intent next = started();
        assertEquals(BiuPublishActivity.class.getName(), next.getComponent().getClassName());
        // The data extra is the recorded file's path; a non-empty file shows something was written
        // there.
        assertTrue(new File(next.getStringExtra("data")).length() > 0);

        BiuPublishActivity publish = open(BiuPublishActivity.class, next);
        // The right title button publishes; the screen finishes only after the upload and the post
        // complete.
        publish.findViewById(R.id.lay_tv_right).performClick();
        waitFor(publish::isFinishing);
        assertTrue(server.received("api/common/upload_video").get(0).contains(new File(next.getStringExtra("data")).getName()));
        // The post carries the URL the server serves the upload at: /files/1/ followed by the
        // file's name.
        assertEquals(server.url() + "/files/1/" + new File(next.getStringExtra("data")).getName(),
                sent(SC + "post/sendpost", 0).get("videopath").getAsString());
    }

    @Test
    public void aDevicesVideoIsChosenPreviewedPlayedAndHandedBack() throws Exception {
        // The device's media directory holds clip.mp4; the grid is expected to list exactly that
        // one video.
        File dcim = DeviceMedia.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoChooseActivity choose = open(VideoChooseActivity.class, null);
        RecyclerView grid = (RecyclerView) choose.findViewById(R.id.recycle_video);
        // The device's videos load asynchronously; idle runs main-thread work between checks.
        waitFor(() -> {
            idle();
            return grid.getChildCount() == 1;
        });
        grid.getChildAt(0).performClick();
        Intent preview = started();
        // The preview receives the chosen path as the first entry of videoImgUrls.
        assertEquals(new File(dcim, "clip.mp4").getPath(), preview.getStringArrayListExtra("videoImgUrls").get(0));

        VideoPreviewActivity screen = open(VideoPreviewActivity.class, preview);
        idle();
        screen.findViewById(R.id.iv_play).performClick();
        Intent play = started();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        screen.findViewById(R.id.tv_Confirm).performClick();
        assertEquals(new File(dcim, "clip.mp4").getPath(), shadowOf(screen).getResultIntent().getStringExtra("videoData"));

        // The chooser hands the preview's videoData back unchanged as its own result.
        shadowOf(choose).receiveResult(preview, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(new File(dcim, "clip.mp4").getPath(), shadowOf(choose).getResultIntent().getStringExtra("videoData"));
    }

    @Test
    public void aLargeVideoIsTranscodedAndOtherFormatsAreRefused() throws Exception {
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.mp4");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // setLength gives a 6 MiB file without writing content; at that size the preview
            // converts it rather than handing on the original path.
            f.setLength(6 * 1024 * 1024);
        }
        // The name ends in .mov although it contains .mp4, so a check that looks only at the
        // ending refuses it.
        File mov = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4.mov");
        mov.createNewFile();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(big.getPath());
        paths.add(mov.getPath());
        VideoPreviewActivity screen = open(VideoPreviewActivity.class, new Intent().putStringArrayListExtra("videoImgUrls", paths));
        screen.findViewById(R.id.tv_Confirm).performClick();
        waitFor(screen::isFinishing);
        String out = shadowOf(screen).getResultIntent().getStringExtra("videoData");
        assertNotEquals(big.getPath(), out); // handed on transcoded, as a small one is not

        // position 1 selects the .mov entry of the same list.
        screen = open(VideoPreviewActivity.class, new Intent().putStringArrayListExtra("videoImgUrls", paths).putExtra("position", 1));
        screen.findViewById(R.id.tv_Confirm).performClick();
        assertEquals("仅支持MP4格式的视频文件上传", toast());
        idle(); // lets ButterKnife take clicks again
    }
}
