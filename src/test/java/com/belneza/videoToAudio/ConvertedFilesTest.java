package com.belneza.videoToAudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConvertedFilesTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Makes mediaFolder first, since a fresh activity may not have it yet; the time set here
     * decides the file's place in the list.
     */
    private File converted(String name, long modified) throws Exception {
        File file = new File(activity.mediaFolder, name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    /**
     * Each click rebuilds the list from disk, so the tests click again after making files; the
     * same convertedList view is returned.
     */
    private ListView openPopup() {
        activity.findViewById(R.id.converted_files).performClick();
        return activity.convertedList;
    }

    private static String row(ListView list, int position) {
        // A null convertView makes the adapter build a new row; the cast expects each row to be a
        // TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /** Long-presses a row and picks one of the options by its id. */
    private static void option(ListView list, int position, int id) {
        // Calls the long-click listener directly, skipping touch timing; the latest AlertDialog is
        // then the options dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(id).performClick();
    }

    @Test
    public void listsTheFilesOldestFirstOrSaysThereAreNone() throws Exception {
        ListView list = openPopup();
        // With no files the list is hidden and the error text is shown instead.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No file found!", activity.convertedErrorText.getText().toString());

        converted("b.mp3", 2000000000000L);
        converted("a.wav", 1000000000000L);
        list = openPopup();
        // Two files give three rows, the last being the footer; a.wav carries the older time
        // (1,000,000,000,000 ms against 2,000,000,000,000) and must come first.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("a.wav", row(list, 0));
        assertEquals("b.mp3", row(list, 1));
    }

    @Test
    public void aTapPlaysTheFileAndTheFooterCannotBeTapped() throws Exception {
        converted("song.mp3", 1000000000000L);
        ListView list = openPopup();
        list.performItemClick(null, 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("file://" + activity.mediaFolder + "/song.mp3"), play.getData());
        assertEquals("audio/mpeg", play.getType());

        // With one file, position 1 is the footer, which the adapter reports as disabled.
        assertFalse(list.getAdapter().isEnabled(1));
    }

    @Test
    public void renamesAndDeletesOnDisk() throws Exception {
        File old = converted("old.mp3", 1000000000000L);
        ListView list = openPopup();
        option(list, 0, R.id.rename);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.rename_box)).setText("new.mp3");
        rename.findViewById(R.id.rename_ok).performClick();
        assertFalse(old.exists());
        assertTrue(new File(activity.mediaFolder, "new.mp3").exists());
        // The same list shows the new name without being reopened.
        assertEquals("new.mp3", row(list, 0));

        option(list, 0, R.id.delete);
        assertFalse(new File(activity.mediaFolder, "new.mp3").exists());
        // Deleting the last file hides the list again.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No file found!", activity.convertedErrorText.getText().toString());
    }

    @Test
    public void sharesAndSetsARingtone() throws Exception {
        converted("tone.mp3", 1000000000000L);
        ListView list = openPopup();
        // Lays out the list so that getChildAt(0) exists; the touch events then aim at the centre
        // of that row.
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.getChildAt(0);
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, first.getWidth() / 2f, first.getHeight() / 2f, 0));
        // Moves the looper clock past the tap and long-press timeouts so the long-press check
        // fires before ACTION_UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout()));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, first.getWidth() / 2f, first.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The long press must only open the dialog; the null shows that no play intent was also
        // sent as for a tap.
        assertNull(shadowOf(activity).getNextStartedActivity());

        option(list, 0, R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("file://" + activity.mediaFolder + "/tone.mp3"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        option(list, 0, R.id.ringtone);
        assertEquals("Ringtone set!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOptionsAndRateOpenTheStorePages() {
        activity.findViewById(R.id.more_options).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's item listener directly with the edit item, which must open a market
        // details page.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit));
        assertEquals(Uri.parse("market://details?id=com.belneza.spacecannon"), shadowOf(activity).getNextStartedActivity().getData());

        activity.findViewById(R.id.rate_app).performClick();
        assertEquals(Uri.parse("market://details?id=com.belneza.videoToAudio"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
