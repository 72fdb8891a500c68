/*
 * Builds and shows the three AlertDialog layouts that quanoroEvent uses: a titled text prompt, a
 * message with a picture from the app's assets, and a titled picture with OK and Cancel. Every
 * positive button passes its url to openUrl, which starts an ACTION_VIEW intent. Negative buttons
 * get a null listener, so a click only dismisses the dialog. Each dialog gets its own ImageView
 * from assetImage, and an asset that cannot be opened is logged instead of thrown.
 */
package com.quanoro.appdaevent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The dialogs of quanoroEvent: each shows one framework AlertDialog. A positive or link button
 * opens its url in a browser, a negative one closes the dialog.
 */
public class QuanoroDialogStyle {
    private static final String TAG = "EventModSite";

    public enum Kind {
        UPDATE
    }

    public static void showText(Activity activity, Kind kind, String title, String message,
                                String url, String positive, String negative) {
        // Builder.show() creates and displays the dialog in one call, so every method here must be
        // called on a thread with a Looper, normally the main thread.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> openUrl(activity, url))
                .setNegativeButton(negative, null)
                .show();
    }

    /**
     * This dialog sets no title, so only the picture, the message and the two buttons appear.
     */
    public static void showInfoWithImage(Activity activity, String message, String url, String positive,
                                         String negative, String logoAsset) {
        new AlertDialog.Builder(activity)
                .setView(assetImage(activity, logoAsset))
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> openUrl(activity, url))
                .setNegativeButton(negative, null)
                .show();
    }

    /**
     * The button labels come from the framework's string resources, so they follow the device
     * language and the caller cannot change them.
     */
    public static void showMedia(Activity activity, String fileBin, String title, String descr, String url) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(assetImage(activity, fileBin))
                .setMessage(descr)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> openUrl(activity, url))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void openUrl(Activity activity, String url) {
        // Uri.parse does not check the url. If no installed app handles ACTION_VIEW for it,
        // startActivity throws ActivityNotFoundException inside the click listener.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The asset is a plain image file read as it is; a missing one leaves the view empty.
     */
    private static ImageView assetImage(Activity activity, String asset) {
        ImageView image = new ImageView(activity);
        // Try-with-resources closes the asset stream on both the success path and the error path.
        try (InputStream in = activity.getAssets().open(asset)) {
            // BitmapFactory.decodeStream returns null for bytes it cannot decode. In that case the
            // view shows nothing and no error is logged.
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // AssetManager.open throws IOException for an asset name that is not packaged, so this
            // branch covers a missing file.
            Log.e(TAG, "Asset " + asset + " could not be read", e);
        }
        return image;
    }
}
