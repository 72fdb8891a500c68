/*
 * Runs one start of the app by hand under Robolectric and prints what a user would see. It loads
 * the app_url/version pairs from stubs/panel.properties into a local VersionPanel, points
 * quanoroEvent.panel_url at it and launches MainActivity. It then prints the install source JSON
 * and, when a style file is given, the decoded first layer style. Finally it waits for
 * quanoroEvent's dialog and prints its title, message and both button labels. quanoroEventTest
 * reuses awaitDialog for the same wait.
 */
package com.EvbeLor.EraEvolution;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import com.quanoro.appdaevent.quanoroEvent;
import com.usercentrics.sdk.unreal.model.UnrealFirstLayerStyleSettings;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import panel.VersionPanel;

/**
 * The start, doing the host's part under Robolectric (not part of the default test run):
 * mvn -B test -Dtest=StartRun [-Dlanguage=ru] [-Dstyle=example/first-layer-style.json]
 * Android starts the launcher Activity with the panel stand-in on this machine; the game engine
 * asks for the install source and, given a style file, sends the consent banner's style.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    @Test
    public void start() throws Exception {
        // The "+" qualifier adds the language to Robolectric's configuration before the Activity
        // is built, so resources resolve for -Dlanguage, and en is used when the property is
        // absent.
        RuntimeEnvironment.setQualifiers("+" + System.getProperty("language", "en"));
        Properties versions = new Properties();
        try (FileReader reader = new FileReader("stubs/panel.properties")) {
            versions.load(reader);
        }
        VersionPanel panel = new VersionPanel(versions);
        // This is set before the Activity is built because MainActivity.onCreate calls Started
        // immediately.
        quanoroEvent.panel_url = panel.url();

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Install source: " + InstallSourceHelper.getInstallSourceDetailsJson(activity));

        String style = System.getProperty("style");
        if (style != null) {
            // Json.Default rejects keys it does not know, so a style file with extra fields throws
            // SerializationException here.
            UnrealFirstLayerStyleSettings settings = Json.Default.decodeFromString(
                    UnrealFirstLayerStyleSettings.Companion.serializer(), Files.readString(Path.of(style)));
            System.out.println("First layer style: " + settings.toFirstLayerSettings());
        }

        AlertDialog dialog = awaitDialog();
        System.out.println("Dialog title: " + shadowOf(dialog).getTitle());
        System.out.println("Dialog message: " + shadowOf(dialog).getMessage());
        // All three dialog layouts in QuanoroDialogStyle set both a positive and a negative
        // button, so getButton returns a button for both constants.
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            System.out.println("Dialog button: " + button.getText());
        }
        panel.stop();
    }

    /** Runs the main looper until quanoroEvent's dialog shows, about 10 s after the start. */
    public static AlertDialog awaitDialog() throws InterruptedException {
        // At most 300 rounds of a 100 ms sleep, so the wait gives up after roughly 30 s plus the
        // time spent idling.
        for (int i = 0; i < 300; i++) {
            // Idling runs the tasks queued on the main looper, which is where a dialog posted from
            // a background thread actually gets shown.
            shadowOf(Looper.getMainLooper()).idle();
            // ShadowAlertDialog records the most recently shown AlertDialog, so this stays null
            // until one appears.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null) {
                return dialog;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No dialog within 30 s");
    }
}
