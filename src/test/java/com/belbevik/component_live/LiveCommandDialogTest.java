/*
 * Shows the live-command dialog inside a Robolectric activity and records each listener callback
 * as a string in events. The tests then drive the dialog's views and check that list. The first
 * test covers key trimming, the error notice, throttled confirm taps and a dismiss from code; the
 * second covers the back button.
 */
package com.belbevik.component_live;

import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.belbevik.AppTest;
import com.belbevik.component_live.view.LiveCommandDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LiveCommandDialogTest extends AppTest {
    /**
     * Each callback appends one entry, so the count and order of entries show exactly which
     * callbacks fired.
     */
    private final List<String> events = new ArrayList<>();
    private LiveCommandDialog dialog;

    @Before
    public void show() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = LiveCommandDialog.showInstance(activity);
        dialog.setOnDismissListener(new LiveCommandDialog.OnDialogDismissListener() {
            @Override
            public void dismiss(boolean isRightKey, String liveCommandKey) {
                events.add("dismiss " + isRightKey + " " + liveCommandKey);
            }

            @Override
            public void confirm(String liveCommandKey) {
                events.add("confirm " + liveCommandKey);
            }
        });
        // Lets pending main-thread work finish so the dialog is showing before the tests look up
        // its views.
        idle();
    }

    private View view(int id) {
        return dialog.getDialog().findViewById(id);
    }

    @Test
    public void confirmHandsOnTheTrimmedKeyAndARightKeyDismissReportsIt() {
        assertTrue(dialog.getDialog().isShowing());
        ((EditText) view(R.id.live_command_key_input)).setText("  1234 ");
        view(R.id.live_command_confirm).performClick();
        assertEquals("[confirm 1234]", events.toString());
        // Confirm alone does not close the dialog, so an error notice can still be shown
        // afterwards.
        assertTrue(dialog.getDialog().isShowing());

        assertEquals(View.GONE, view(R.id.live_command_error_notice).getVisibility());
        dialog.showErrorNotice();
        assertEquals(View.VISIBLE, view(R.id.live_command_error_notice).getVisibility());

        // A second confirm right after the first is ignored, but one after a 1000 ms pause counts.
        // Under Robolectric, SystemClock.sleep only advances the paused clock.
        view(R.id.live_command_confirm).performClick();
        assertEquals(1, events.size());
        SystemClock.sleep(1000);
        view(R.id.live_command_confirm).performClick();
        assertEquals(2, events.size());

        dialog.dismiss();
        // After a confirm, dismiss reports true together with the trimmed key that was confirmed
        // last.
        assertEquals("dismiss true 1234", events.get(2));
    }

    @Test
    public void backDismissesWithoutARightKey() {
        ((EditText) view(R.id.live_command_key_input)).setText("99");
        view(R.id.live_command_confirm).performClick();
        SystemClock.sleep(1000);
        // Back reports false even though a key was confirmed. idle lets the fragment removal
        // finish before isAdded is checked.
        view(R.id.live_command_back).performClick();
        idle();
        assertEquals("dismiss false 99", events.get(1));
        assertFalse(dialog.isAdded());
    }
}
