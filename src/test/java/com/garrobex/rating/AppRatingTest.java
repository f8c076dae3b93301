/*
 * Robolectric tests call AppRating on a real Activity and check how the prompt behaves. Five calls
 * only store a count, and the sixth shows a dialog that cannot be cancelled. Either answer stops
 * later prompts. The start helper counts calls and returns the newest dialog, and answer builds on
 * it to press one button.
 */
package com.garrobex.rating;

import static android.app.AlertDialog.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.garrobex.preferences.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppRatingTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private AlertDialog start(int calls)
    {
        // Clearing the recorded dialogs first means a null result covers only the calls made here.
        ShadowAlertDialog.reset();
        for (int i = 0; i < calls; i++)
            new AppRating().setRateAlert(activity);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private AlertDialog answer(int button)
    {
        // Six calls are the fewest that show the prompt, as sixthStartAsks confirms.
        AlertDialog dialog = start(6);
        dialog.getButton(button).performClick();
        // Idling the main looper lets work queued by the click finish before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void countsStarts()
    {
        assertNull(start(5));
        assertEquals(5, new AppPreferences(activity).getRateStart());
    }

    @Test
    public void sixthStartAsks()
    {
        AlertDialog dialog = start(6);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Would you like to rate this app?", shadowOf(dialog).getMessage());
        assertEquals("Rate", dialog.getButton(BUTTON_POSITIVE).getText());
        assertEquals("Later", dialog.getButton(BUTTON_NEGATIVE).getText());
    }

    @Test
    public void rateOpensMarketAndEndsPrompt()
    {
        answer(BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.ImagenesAmor.dettol", intent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT, intent.getFlags());
        // After Rate, a further call shows no dialog.
        assertNull(start(1));
    }

    @Test
    public void laterEndsPrompt()
    {
        assertFalse(answer(BUTTON_NEGATIVE).isShowing());
        // Three more calls after Later still show no dialog.
        assertNull(start(3));
    }

    @Test
    public void marketMissingToasts()
    {
        // With activity checks on, startActivity fails when nothing can handle the intent, so
        // goToMarket shows its toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        new AppRating().goToMarket(activity);
        assertEquals("couldnt launch market", ShadowToast.getTextOfLatestToast());
    }
}
