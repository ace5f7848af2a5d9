/*
 * Checks the settings screen's three list dialogs, how their choices are saved and reloaded, and
 * how saved settings change the reading and main screens. pick opens one setting's dialog, taps a
 * row by index and requires the dialog to close. store writes font size 26, a colour and a
 * brightness directly through SettingDataManger, without using the screen.
 */
package com.Garbemex.MalayIslamicBooks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings dialogs, their storage, and the stored settings on the reading screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void pick(Activity settings, int buttonId, int choice) {
        settings.findViewById(buttonId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(android.R.id.list)).performItemClick(null, choice, choice);
        // The tapped row alone closes the dialog; no confirm button is pressed.
        assertFalse(dialog.isShowing());
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static void store(String colour, String brightness) {
        SettingDataManger datamanager = new SettingDataManger(RuntimeEnvironment.getApplication());
        // Starts from the stored settings, so only the three fields set below change.
        AppSetting appsetting = datamanager.getAppSetting();
        appsetting.setArabicFont(26);
        appsetting.setArabicFontColor(colour);
        appsetting.setBrightnessvalue(brightness);
        datamanager.storeAppSetting(appsetting);
    }

    @Test
    public void picksShowAreStoredOnPauseAndShowAgain() {
        ActivityController<SettingScreen> controller = Robolectric.buildActivity(SettingScreen.class).setup();
        SettingScreen settings = controller.get();
        pick(settings, R.id.arabic_font_size_btn, 4);
        pick(settings, R.id.arabic_font_color_btn, 3);
        pick(settings, R.id.brightness_set_btn, 2);
        // Row 4 gives size 30, row 3 the colour Red, and row 2 brightness 60%, which the window
        // receives as 0.6.
        assertEquals("30", text(settings, R.id.arabic_fontsizeText));
        assertEquals("Red", text(settings, R.id.arabic_fontcolorText));
        assertEquals("60%", text(settings, R.id.brightness_setting_text));
        assertEquals(0.6F, settings.getWindow().getAttributes().screenBrightness, 0.001F);
        // The picks also launched RefreshScreen.
        SampleBooks.started(settings, RefreshScreen.class);
        // Pausing is what saves the picks; the reopened screen reads them back.
        controller.pause();

        SettingScreen reopened = Robolectric.buildActivity(SettingScreen.class).setup().get();
        assertEquals("30", text(reopened, R.id.arabic_fontsizeText));
        assertEquals("Red", text(reopened, R.id.arabic_fontcolorText));
        assertEquals("60%", text(reopened, R.id.brightness_setting_text));
    }

    @Test
    public void backAfterAChangeRebuildsMainIndex() {
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        pick(settings, R.id.arabic_font_size_btn, 0);
        settings.onBackPressed();
        Intent main = SampleBooks.started(settings, MainIndex.class);
        // Masking with the flag keeps the check true whatever other flags are set, as long as
        // FLAG_ACTIVITY_CLEAR_TOP is among them.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void storedSizeAndColourReachTheReadingText() throws IOException {
        SampleBooks.store();
        store("#B71C1C", "System");
        DetailIndex reading = Robolectric.buildActivity(DetailIndex.class, new Intent()
                .putExtra("classname", "thisis").putExtra("currentPosition", "1")
                .putExtra("chaptertopics", "1").putExtra("indexnumber", "singleindex")).setup().get();
        TextView detail = (TextView) reading.findViewById(R.id.detailtext);
        assertEquals("Wuduk ialah bersuci sebelum solat.", detail.getText().toString());
        // getTextSize is in pixels, so dividing by scaledDensity recovers the stored 26 sp.
        assertEquals(26F, detail.getTextSize() / reading.getResources().getDisplayMetrics().scaledDensity, 0.01F);
        assertEquals(Color.parseColor("#B71C1C"), detail.getCurrentTextColor());
        // With brightness "System", DetailIndex launches nothing, unlike the 100% case below.
        assertNull(shadowOf(reading).getNextStartedActivity());
    }

    @Test
    public void storedBrightnessSetsTheWindowAndStartsRefreshScreen() {
        store("#000000", "100%");
        MainIndex main = Robolectric.buildActivity(MainIndex.class).setup().get();
        // "100%" reaches the window as 0.99, not 1.0.
        assertEquals(0.99F, main.getWindow().getAttributes().screenBrightness, 0.001F);
        // RefreshScreen finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(RefreshScreen.class,
                SampleBooks.started(main, RefreshScreen.class)).setup().get().isFinishing());
    }
}
