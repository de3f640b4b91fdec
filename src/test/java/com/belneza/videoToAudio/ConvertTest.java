/*
 * Robolectric tests of the convert button, run against a real clip made by the machine's ffmpeg
 * and a VideoView made to report itself prepared with a chosen duration. Each case opens the
 * video, calls prepare, sets the range bar and spinners, then clicks convert and waits for the
 * worker thread. A successful output is then checked with ffprobe, and the completion dialog's
 * play and share buttons are checked for the intents they send.
 */
package com.belneza.videoToAudio;

import static com.belneza.videoToAudio.MainActivityTest.makeClip;
import static com.belneza.videoToAudio.MainActivityTest.openVideo;
import static com.belneza.videoToAudio.MainActivityTest.prepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

    /**
     * Joins the activity's worker thread `th` for up to 60 s, then idles the main looper so that
     * anything the thread posted there (toast, dialog text) runs before the asserts.
     */
    private static void convert(MainActivity activity) throws Exception {
        activity.convert.performClick();
        activity.th.join(60000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asks ffprobe for each stream's channels and bit_rate and the container duration; with
     * noprint_wrappers each comes back as one key=value line.
     */
    private static Map<String, String> probe(File file) throws Exception {
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "stream=channels,bit_rate:format=duration", "-of", "default=noprint_wrappers=1",
                file.getAbsolutePath()).start();
        Map<String, String> values = new HashMap<String, String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(ffprobe.getInputStream()));
        for (String line; (line = reader.readLine()) != null; ) {
            // A line without "=" throws here; a key repeated by a later stream overwrites the
            // earlier one.
            values.put(line.split("=")[0], line.split("=")[1]);
        }
        // Waits only after the output is read to the end, and requires exit code 0.
        assertEquals(0, ffprobe.waitFor());
        return values;
    }

    @Test
    public void convertsTheSpanToMonoMp3AtTheChosenBitrate() throws Exception {
        MainActivity activity = openVideo(makeClip("talk.mp4", 5));
        prepare(activity, 5000);
        // A 5000 ms video gives six ticks, one per second, so ticks 1 to 3 cover 1 s to 3 s, which
        // is the 2.0 s duration checked below.
        activity.rangeBar.setThumbIndices(1, 3);
        // Index 1 is the 32 kbps entry, giving "_32_" in the file name and a bit_rate of 32000.
        activity.selectBitrate.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        convert(activity);

        assertEquals("Transcoding status: finished", ShadowToast.getTextOfLatestToast());
        assertEquals("Completed", activity.convertingText.getText().toString());
        // The name is the input name with "." turned into "_", then bitrate, channel and format.
        File output = new File(activity.mediaFolder, "talk_mp4_32_Mono.mp3");
        Map<String, String> info = probe(output);
        assertEquals("1", info.get("channels"));
        assertEquals("32000", info.get("bit_rate"));
        assertEquals(2.0, Double.parseDouble(info.get("duration")), 0.1);

        activity.progressD.findViewById(R.id.play_completed).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(output), play.getData());
        assertEquals("audio/mpeg", play.getType());
        activity.progressD.findViewById(R.id.share_completed).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(output), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void refusesTheSameStartAndEndTime() throws Exception {
        // The file need not exist: equal thumbs are refused before any run, so no progress dialog
        // is ever made.
        MainActivity activity = openVideo(new File("/sdcard/a.mp4"));
        prepare(activity, 5000);
        activity.rangeBar.setThumbIndices(2, 2);
        activity.convert.performClick();
        assertEquals("Start and end time are same", ShadowToast.getTextOfLatestToast());
        assertNull(activity.progressD);
    }

    @Test
    public void reportsAFailedRunAndRefusesTheAppsOwnFiles() throws Exception {
        // Text that is not a video makes ffmpeg exit non-zero; afterwards no output file may
        // remain.
        File broken = new File(Environment.getExternalStorageDirectory(), "broken.mp4");
        try (FileWriter writer = new FileWriter(broken)) {
            writer.write("not a video");
        }
        MainActivity activity = openVideo(broken);
        prepare(activity, 5000);
        convert(activity);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Transcoding status: failed (return code "));
        assertFalse(new File(activity.outputFilePath).exists());

        // A path that does not exist ends in the generic toast, with the dialog closed.
        activity = openVideo(new File(Environment.getExternalStorageDirectory(), "moved.mp4"));
        prepare(activity, 5000);
        convert(activity);
        assertEquals("Something wrong happened!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressD.isShowing());

        // A file inside the app's own data folder is refused with the same toast.
        File own = new File(activity.getApplicationInfo().dataDir, "own.mp4");
        own.createNewFile();
        activity = openVideo(own);
        prepare(activity, 5000);
        convert(activity);
        assertEquals("Something wrong happened!", ShadowToast.getTextOfLatestToast());
    }
}
