/*
 * Robolectric tests of MainActivity's main screen: the spinner choices, picking a video from the
 * grid or receiving one from another app, the preview and its range bar, and the output name. It
 * also holds the helpers makeClip, prepare and openVideo, which ConvertTest imports. A video is
 * loaded in two steps: openVideo or a pick result sets the path, and prepare then gives the
 * VideoView a duration. The tests read the range bar's ticks and times only after that second
 * step.
 */
package com.belneza.videoToAudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A clip with a test picture and a tone, made with the machine's ffmpeg on external storage. */
    static File makeClip(String name, int seconds) throws Exception {
        // Under Movies on external storage, where the media provider's recursive scan finds it;
        // the machine must have ffmpeg on its path.
        File clip = new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
        clip.getParentFile().mkdirs();
        // A 64x48, 5 fps test picture and a 440 Hz tone, both `seconds` long; -y overwrites an
        // earlier clip and inheritIO puts ffmpeg's errors in the test output.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-c:v", "mpeg4", "-c:a", "aac", clip.getAbsolutePath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        return clip;
    }

    /** Plays the device's part: the VideoView reports the video prepared with this duration. */
    static void prepare(MainActivity activity, int durationMs) throws Exception {
        // Registers media info under a made-up path named by the duration, so that the player
        // prepared on it reports durationMs. Its prepared listener is then called directly, as the
        // VideoView would call it.
        String path = "prepared-" + durationMs;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(player);
    }

    static MainActivity openVideo(File clip) {
        // An ACTION_VIEW with a file URI, as another app would send; the file need not exist for
        // tests that never convert.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(clip));
        return Robolectric.buildActivity(MainActivity.class, view).setup().get();
    }

    @Test
    public void opensMainScreenWithTheSpinnersChoices() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner bitrate = activity.findViewById(R.id.select_bitrate);
        // Ten bitrate entries, "Original" at 0 and "320 kbps" at 9.
        assertEquals(10, bitrate.getCount());
        assertEquals("Original", bitrate.getSelectedItem());
        assertEquals("320 kbps", bitrate.getItemAtPosition(9));
        Spinner format = activity.findViewById(R.id.select_format);
        assertEquals("mp3", format.getItemAtPosition(0));
        assertEquals("wav", format.getItemAtPosition(1));
        Spinner channel = activity.findViewById(R.id.select_channel);
        assertEquals("Mono", channel.getItemAtPosition(0));
        assertEquals("Stereo", channel.getItemAtPosition(1));
        // With no video chosen, the output area is hidden and the no-preview view is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.output_area).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_preview).getVisibility());
        assertEquals("No file selected", ((TextView) activity.findViewById(R.id.input_path)).getText().toString());
    }

    @Test
    public void picksAVideoFromTheGridAndLoadsIt() throws Exception {
        File clip = makeClip("Holiday clip.mp4", 3);
        // Must be registered before the picker is built, since its grid is filled from a
        // MediaStore video query.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.select_video).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PickVideoActivity.class.getName(), pick.getComponent().getClassName());

        PickVideoActivity picker = Robolectric.buildActivity(PickVideoActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.videos);
        // The grid must hold a single cell, for the clip just made.
        assertEquals(1, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Holiday clip.mp4", ((TextView) cell.findViewById(R.id.title)).getText().toString());
        grid.performItemClick(cell, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Hands the picker's result intent back to the main activity as the answer to its request.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        prepare(activity, 3000);
        assertEquals(clip.getAbsolutePath(), ((TextView) activity.findViewById(R.id.input_path)).getText().toString());
        assertEquals(View.VISIBLE, activity.videoView.getVisibility());
        assertEquals(clip.getAbsolutePath(), shadowOf(activity.videoView).getVideoURIString());
        // 3000 ms gives four ticks, one per whole second from 0 to 3, so the end time reads
        // 00:00:03.
        assertEquals(4, activity.rangeBar.getTickCount());
        assertEquals("START TIME: 00:00:00", activity.startTime.getText().toString());
        assertEquals("END TIME: 00:00:03", activity.endTime.getText().toString());
        // The space and the dot of "Holiday clip.mp4" become "_", followed by the defaults
        // Original, Mono and mp3.
        assertEquals(activity.mediaFolder + "/Holiday_clip_mp4_Original_Mono.mp3", activity.outputPath.getText().toString());

        // A cancelled pick resets the path text and hides the output area.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("No file selected", activity.inputPath.getText().toString());
        assertEquals(View.GONE, activity.outputView.getVisibility());
    }

    @Test
    public void opensAVideoFromAnotherApp() throws Exception {
        File clip = makeClip("shared clip.mp4", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(clip))).setup();
        MainActivity activity = controller.get();
        assertEquals(clip.getAbsolutePath(), activity.inputPath.getText().toString());
        assertEquals(View.VISIBLE, activity.outputView.getVisibility());
        assertEquals(View.GONE, activity.noPreview.getVisibility());

        activity.findViewById(R.id.select_video).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result arrives while the activity is paused, as when the picker covers it; after
        // resume, the bare path given as the URI is shown unchanged.
        controller.pause();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("/sdcard/other.mp4")));
        controller.resume();
        assertEquals("/sdcard/other.mp4", activity.inputPath.getText().toString());
    }

    @Test
    public void previewPlaysFromTheLeftThumbAndStopsAtTheRightOne() throws Exception {
        MainActivity activity = openVideo(new File("/sdcard/a.mp4"));
        prepare(activity, 10000);
        // A 10 s video has eleven ticks, so thumbs 2 and 4 stand for 2000 and 4000 ms, and play
        // starts at the left one.
        activity.rangeBar.setThumbIndices(2, 4);
        activity.playOrPause.performClick();
        assertTrue(activity.videoView.isPlaying());
        assertEquals(2000, activity.videoView.getCurrentPosition());
        activity.playOrPause.performClick();
        assertFalse(activity.videoView.isPlaying());

        activity.playOrPause.performClick();
        // Seeks to the right thumb's 4000 ms; the sleep gives the activity's background thread
        // (the one counted below) time to act, and idle runs what it posted, leaving playback
        // stopped at 00:00:04.
        activity.videoView.seekTo(4000);
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00:04", activity.currentTime.getText().toString());
        assertFalse(activity.videoView.isPlaying());

        // Each touch on the video toggles the media controller: the first hides it, the second
        // shows it.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
        shadowOf(activity.videoView).getOnTouchListener().onTouch(activity.videoView, touch);
        assertEquals(View.GONE, activity.mediaController.getVisibility());
        shadowOf(activity.videoView).getOnTouchListener().onTouch(activity.videoView, touch);
        assertEquals(View.VISIBLE, activity.mediaController.getVisibility());

        // Setting up one more activity must start exactly one thread, and after destroy every
        // thread it started must end within 2 s.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).setup();
        Set<Thread> started = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        assertEquals(1, started.size());
        other.destroy();
        for (Thread clock : started) {
            clock.join(2000);
            assertFalse(clock.isAlive());
        }
    }

    @Test
    public void trimmingSeeksClampsAndRefusesAVideoUnderASecond() throws Exception {
        MainActivity activity = openVideo(new File("/sdcard/a.mp4"));
        prepare(activity, 10000);
        activity.playOrPause.performClick();
        // Moving a thumb during playback pauses it and seeks to that thumb's second, here 3000 ms.
        activity.rangeBar.moveLeftThumb(3);
        assertFalse(activity.videoView.isPlaying());
        assertEquals(3000, activity.videoView.getCurrentPosition());
        assertEquals("START TIME: 00:00:03", activity.startTime.getText().toString());
        activity.rangeBar.moveRightThumb(7);
        assertEquals(7000, activity.videoView.getCurrentPosition());
        assertEquals("END TIME: 00:00:07", activity.endTime.getText().toString());

        // Out-of-range indices must come back clamped: 40 to 10, the last of eleven ticks, and -2
        // to 0.
        activity.rangeBar.moveRightThumb(40);
        assertEquals(10, activity.rangeBar.getRightIndex());
        assertEquals("END TIME: 00:00:10", activity.endTime.getText().toString());
        activity.rangeBar.moveLeftThumb(-2);
        assertEquals(0, activity.rangeBar.getLeftIndex());
        assertEquals("START TIME: 00:00:00", activity.startTime.getText().toString());

        // 600 ms is under one whole second, too short for a two-tick bar; the video is refused
        // with a toast and the bar is hidden.
        prepare(activity, 600);
        assertEquals("Can't set max and min position for this video!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.rangeBar.getVisibility());
    }

    @Test
    public void aSpinnerChangeRenamesTheOutput() throws Exception {
        MainActivity activity = openVideo(new File("/sdcard/My Clip.mp4"));
        activity.selectBitrate.setSelection(5);
        activity.selectChannel.setSelection(1);
        activity.selectFormat.setSelection(1);
        // Idles so the three spinners' selection callbacks run; index 5 is 128 kbps, 1 is Stereo,
        // 1 is wav.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.mediaFolder + "/My_Clip_mp4_128_Stereo.wav", activity.outputPath.getText().toString());
    }
}
