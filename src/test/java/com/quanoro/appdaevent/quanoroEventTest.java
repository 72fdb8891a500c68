/*
 * Tests quanoroEvent's start-up flow against a local VersionPanel. The panel answering 17.8.0
 * gives the info dialog with the site logo, 17.9.0 gives the update prompt, and an unreachable
 * panel falls back to the info dialog. showMedia and getLanguageType are called directly. Each
 * start-up test sets panel_url, builds MainActivity so that onCreate calls Started, and waits with
 * StartRun.awaitDialog. @Before resets the fields that Started may overwrite, and @After stops the
 * panel so the next test starts its own server on a fresh port.
 */
package com.quanoro.appdaevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.EvbeLor.EraEvolution.MainActivity;
import com.EvbeLor.EraEvolution.StartRun;

import java.io.IOException;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import panel.VersionPanel;

@RunWith(RobolectricTestRunner.class)
public class quanoroEventTest {
    /**
     * Read once when the class loads. It is both the key the panel looks up and the url the update
     * prompt must open.
     */
    private static final String APP_URL = quanoroEvent.app_url;
    private VersionPanel panel;

    @Before
    public void resetSettings() {
        // Started replaces app_url_en and name_en by the Russian ones while app_url_en is "en_url".
        quanoroEvent.app_url_en = "en_url";
        // name_en is reset together with app_url_en because Started replaces both.
        quanoroEvent.name_en = "modmirror.example";
    }

    @After
    public void stopPanel() {
        if (panel != null) {
            panel.stop();
        }
    }

    /**
     * The panel answers the given version only for APP_URL. Any other posted app_url gets
     * NotFound.
     */
    private void startPanel(String version) throws IOException {
        Properties versions = new Properties();
        versions.setProperty(APP_URL, version);
        panel = new VersionPanel(versions);
        quanoroEvent.panel_url = panel.url();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each click must be followed by
     * exactly one call to this helper. The idle first runs anything the click posted.
     */
    private static String clickPositive(Activity activity, AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** The colour of the shown picture, which tells the four assets apart. */
    private static int shownImageColor(AlertDialog dialog) {
        Bitmap image = ((BitmapDrawable) ((ImageView) shadowOf(dialog).getView()).getDrawable()).getBitmap();
        return image.getPixel(0, 0);
    }

    @Test
    public void otherVersionOnThePanelShowsTheUpdatePrompt() throws Exception {
        startPanel("17.9.0");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = StartRun.awaitDialog();
        assertEquals("NEW MOD VERSION!", shadowOf(dialog).getTitle());
        // The panel's version string shows up in the prompt's message as "(v17.9.0)".
        assertTrue(shadowOf(dialog).getMessage().toString().contains("(v17.9.0)"));
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // The update prompt's positive button opens app_url itself, not the site link.
        assertEquals(APP_URL, clickPositive(activity, dialog));
    }

    @Test
    public void currentVersionOnThePanelShowsTheInfoDialog() throws Exception {
        startPanel("17.8.0");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = StartRun.awaitDialog();
        assertEquals("Mod downloaded from website", shadowOf(dialog).getMessage());
        // 0xFF1E5AC8 is the colour that identifies quanoro_logo.bin when the panel reports the
        // current version.
        assertEquals(0xFF1E5AC8, shownImageColor(dialog)); // quanoro_logo.bin
        assertEquals("https://MODSITE.EXAMPLE", clickPositive(activity, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unreachablePanelShowsTheInfoDialogWithThePlainSiteName() throws Exception {
        // Nothing listens on loopback port 1, so the connection is refused at once and the flow
        // takes its fallback path without a long timeout.
        quanoroEvent.panel_url = "http://127.0.0.1:1/build/";
        // With app_url_en pointing at the mirror, the fallback dialog uses the mirror's logo and
        // link.
        quanoroEvent.app_url_en = "https://modmirror.example/mod.html";
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = StartRun.awaitDialog();
        assertEquals("Mod downloaded from website", shadowOf(dialog).getMessage());
        assertEquals(0xFF2E9E4A, shownImageColor(dialog)); // apkso_logo.bin for the mirror
        // The path /mod.html is dropped, so the link opens only the scheme and host of app_url_en.
        assertEquals("https://modmirror.example", clickPositive(activity, dialog));
    }

    @Test
    public void promoDialogShowsItsPictureAndOpensItsLink() {
        // A plain Activity is used so that Started does not run and no start-up dialog can race
        // with the one under test.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        quanoroEvent.showMedia(activity, "quanoro1w.bin", "Title", "Description", "https://modsite.example/promo.html");

        // No looper idle is needed here because showMedia shows its dialog synchronously on the
        // calling thread.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Description", shadowOf(dialog).getMessage());
        assertEquals(0xFF8A2BC4, shownImageColor(dialog)); // quanoro1w.bin
        assertEquals("https://modsite.example/promo.html", clickPositive(activity, dialog));
    }

    @Test
    public void listedLanguagesAreRussianAndOthersEnglish() {
        // Ukrainian is in the list that maps to RU, while French falls through to EN.
        // setQualifiers changes the application's configuration, which getLanguageType reads.
        RuntimeEnvironment.setQualifiers("+uk");
        assertEquals(quanoroEvent.LanguageType.RU, quanoroEvent.getLanguageType(RuntimeEnvironment.getApplication()));
        RuntimeEnvironment.setQualifiers("+fr");
        assertEquals(quanoroEvent.LanguageType.EN, quanoroEvent.getLanguageType(RuntimeEnvironment.getApplication()));
    }
}
