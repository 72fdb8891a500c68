/*
 * At startup, checks a remote panel for a newer build and, after a delay, shows either an update
 * prompt or an info or media dialog with RU or EN texts. Started calls the native pc, picks the
 * language type from the device locale, then on a background thread posts app_url to panel_url via
 * getResponse. It compares the reply with the installed versionName from getAppVersion. Each
 * outcome is scheduled 10 seconds out and run on the UI thread through QuanoroDialogStyle. The
 * public static names and URLs are shared mutable state that Started may rewrite before its thread
 * reads them.
 */
package com.quanoro.appdaevent;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class quanoroEvent {
    private static final String TAG = "EventModSite";

    public static String name = "modsite.example";
    public static String app_url = "https://modsite.example/19652-timeline-up.html";
    public static String name_en = "modmirror.example";
    /**
     * The literal en_url is a sentinel that Started detects and replaces with the RU values.
     */
    public static String app_url_en = "en_url";
    /** The mod site's version panel that getResponse posts to. */
    public static String panel_url = "https://panel.modsite.example/build/";

    /**
     * Matched by exact equality against Locale.getLanguage, so entries must be lowercase codes; a
     * device set to uk gets the RU texts.
     */
    private static final String[] RUSSIAN_LANGUAGES = {"ru", "uk", "be", "kk", "ky", "tg", "uz", "az", "hy", "ka", "mo"};

    public enum LanguageType {
        RU,
        EN
    }

    /**
     * Started calls this first, on the caller's thread, so its native implementation must already
     * be linked, or an UnsatisfiedLinkError stops Started before any dialog is scheduled.
     */
    public static native void pc();

    public static void Started(Activity activity) {
        Log.d(TAG, "Started method invoked");
        pc();
        // Computed once here and captured by the runnables, so a locale change during the delay
        // does not change which texts appear.
        LanguageType typeLang = getLanguageType(activity);

        // Without a separate English URL, fall back to the Russian site
        if ("en_url".equals(app_url_en)) {
            // This rewrites shared static state, so every later reader, including the EN dialogs
            // below, links to the RU site and name.
            app_url_en = app_url;
            name_en = name;
        }
        // Android forbids network I/O on the main thread, so the panel request runs here and only
        // the dialogs hop back through runOnUiThread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String responseVersion = quanoroEvent.getResponse();
                    String currentVersion = quanoroEvent.getAppVersion(activity);

                    // The whole response body is compared verbatim with versionName, so the panel
                    // must reply with a bare version string. A reply of 17.9.0 against an
                    // installed 17.8.0 shows the update prompt; NotFound, an empty body or an
                    // equal version falls to the info branch.
                    if (!"NotFound".equals(responseVersion) && !"".equals(responseVersion) && !currentVersion.equals(responseVersion)) {
                        // A one-thread scheduler supplies the 10-second delay. Calling shutdown
                        // right after schedule still lets the pending task run, because
                        // ScheduledThreadPoolExecutor executes existing delayed tasks after
                        // shutdown by default; the thread then ends.
                        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
                        scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (typeLang == LanguageType.RU) {
                                            quanoroEvent.showQuanoro(activity, QuanoroDialogStyle.Kind.UPDATE,
                                                    "\u041e\u0411\u041d\u041e\u0412\u041b\u0415\u041d\u0418\u0415 \u041c\u041e\u0414\u0410!",
                                                    "\u0412\u044b\u0448\u043b\u043e \u043d\u043e\u0432\u043e\u0435 \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u043c\u043e\u0434\u0430 (v" + responseVersion + "), \u0440\u0435\u043a\u043e\u043c\u0435\u043d\u0434\u0443\u0435\u043c \u0441\u043a\u0430\u0447\u0430\u0442\u044c, \u0447\u0442\u043e\u0431\u044b \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u043d\u043e\u0432\u044b\u0435 \u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e\u0441\u0442\u0438 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f. \u0412\u0430\u0448 \u0442\u0435\u043a\u0443\u0449\u0438\u0439 \u043f\u0440\u043e\u0433\u0440\u0435\u0441\u0441 \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u0441\u044f!",
                                                    app_url, "\u0421\u041a\u0410\u0427\u0410\u0422\u042c", "\u041f\u043e\u0437\u0436\u0435");
                                        } else {
                                            quanoroEvent.showQuanoro(activity, QuanoroDialogStyle.Kind.UPDATE,
                                                    "NEW MOD VERSION!",
                                                    "A new mod update (v" + responseVersion + ") is available. Download it to enjoy new features. Your progress will be saved.",
                                                    app_url_en, "DOWNLOAD", "Later");
                                        }
                                    }
                                });
                            }
                        }, 10, TimeUnit.SECONDS);
                        scheduler.shutdown();
                    } else {
                        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
                        scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (typeLang == LanguageType.RU) {
                                            // nextInt(3) yields 0 to 2, so the number is 1 to 3,
                                            // and each case below is reachable with equal odds.
                                            int randomNumber = new Random().nextInt(3) + 1;

                                            switch (randomNumber) {
                                                case 1:
                                                    quanoroEvent.showInfoQuanoro(activity, "\u041c\u043e\u0434 \u0441\u043a\u0430\u0447\u0430\u043d \u0441 \u0441\u0430\u0439\u0442\u0430", "https://" + quanoroEvent.name.toUpperCase(Locale.ROOT), "\u0421\u0430\u0439\u0442", "\u0418\u0433\u0440\u0430\u0442\u044c");
                                                    break;
                                                case 2:
                                                    quanoroEvent.showMedia(activity, "quanoro1x.bin", "\u0421\u043a\u0430\u0447\u0438\u0432\u0430\u0439\u0442\u0435 \u043e\u0444\u0438\u0446\u0438\u0430\u043b\u044c\u043d\u043e\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 1xBet | MODSITE.EXAMPLE ", "\u041f\u043e \u043f\u0440\u043e\u043c\u043e\u043a\u043e\u0434\u0443 \"MODSITE\" \u0412\u044b \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u0435 \u0431\u043e\u043d\u0443\u0441 \u0434\u043b\u044f \u043f\u0435\u0440\u0432\u043e\u0433\u043e \u0434\u0435\u043f\u043e\u0437\u0438\u0442\u0430 150 $! \u041b\u0443\u0447\u0448\u0438\u0435 \u043a\u043e\u044d\u0444\u0444\u0438\u0446\u0438\u0435\u043d\u0442\u044b \u0441\u0442\u0430\u0432\u043e\u043a \u043d\u0430 \u0441\u043f\u043e\u0440\u0442 \u0438 \u043a\u0438\u0431\u0435\u0440\u0441\u043f\u043e\u0440\u0442!", "https://modsite.example/15420-1xbet-apk-android.html");
                                                    break;
                                                case 3:
                                                    quanoroEvent.showMedia(activity, "quanoro1w.bin", "Скачивайте официальное приложение 1WIN | MODSITE.EXAMPLE", "Индивидуально для Вас доступен промокод \"MODSITEWIN\", который дает + 500% к первым 4 пополнениям баланса, вплоть до 75 000 рублей!", "https://modsite.example/18601-1win-android-original.html");
                                                    break;
                                            }
                                        } else {
                                            // EN users never get the random media dialogs. With
                                            // the default name_en this URL contains modmirror, so
                                            // getInfoLogoAsset picks the first asset, unless
                                            // Started replaced name_en with name.
                                            quanoroEvent.showInfoQuanoro(activity, "Mod downloaded from website", "https://" + quanoroEvent.name_en.toUpperCase(Locale.ROOT), "Website", "Play");
                                        }
                                    }
                                });
                            }
                        }, 10, TimeUnit.SECONDS);
                        scheduler.shutdown();
                    }
                } catch (IOException e) {
                    // Only IOException is caught, so a network failure, a timeout or an HTTP error
                    // status from getResponse lands here. The info dialog then shows the site name
                    // in its original case.
                    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
                    scheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (typeLang == LanguageType.RU) {
                                        quanoroEvent.showInfoQuanoro(activity, "Мод скачан с сайта", "https://" + quanoroEvent.name, "Сайт", "Играть");
                                    } else {
                                        quanoroEvent.showInfoQuanoro(activity, "Mod downloaded from website", "https://" + quanoroEvent.name_en, "Website", "Play");
                                    }
                                }
                            });
                        }
                    }, 10, TimeUnit.SECONDS);
                    scheduler.shutdown();
                }
            }
        });
        thread.start();
    }

    public static String getResponse() throws IOException {
        // The placeholder ru_url returns NotFound without any network call, which steers Started
        // to its info branch.
        if ("ru_url".equals(app_url)) {
            return "NotFound";
        } else {
            URL url = new URL(panel_url);

            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // Each wait is capped at 20 seconds; when it expires, an IOException sends Started to
            // its fallback branch.
            con.setConnectTimeout(20000);
            con.setReadTimeout(20000);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Accept", "application/json");
            con.setDoOutput(true);

            // The body is a single-field object, e.g. {"app_url": "value"}, with app_url inserted
            // as is.
            String jsonInputString = String.format("{\"app_url\": \"%s\"}", app_url);

            // The payload must be written before reading. Closing the stream with
            // try-with-resources completes the request body.
            try (OutputStream os = con.getOutputStream()) {
                byte[] input = jsonInputString.getBytes("utf-8");
                os.write(input, 0, input.length);
            }

            try {
                // For an HTTP error status getInputStream throws IOException, so an error page is
                // never returned as a version string.
                InputStream inputStream = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String jsonResponse;
                try {
                    StringBuilder response = new StringBuilder();
                    String line;
                    // readLine drops line terminators, so a multi-line body is joined into one
                    // string with no separators.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    jsonResponse = response.toString();
                } finally {
                    reader.close();
                }
                return jsonResponse;
            } finally {
                // Runs even when reading fails, releasing the connection.
                con.disconnect();
            }
        }
    }

    private static void showQuanoro(Activity activity, QuanoroDialogStyle.Kind kind, String title, String message,
                                  String url, String positive, String negative) {
        QuanoroDialogStyle.showText(activity, kind, title, message, url, positive, negative);
    }

    private static void showInfoQuanoro(Activity activity, String message, String url, String positive, String negative) {
        QuanoroDialogStyle.showInfoWithImage(activity, message, url, positive, negative,
                getInfoLogoAsset(url));
    }

    /**
     * Matching is case-insensitive: an upper-cased URL containing MODMIRROR still gets the first
     * asset, and anything else, including null, gets the default one.
     */
    private static String getInfoLogoAsset(String url) {
        if (url != null && url.toLowerCase(Locale.ROOT).contains("modmirror")) {
            return "apkso_logo.bin";
        }
        return "quanoro_logo.bin";
    }

    /**
     * Returns "" when the package lookup fails. An empty string never equals a non-empty panel
     * reply, so Started then shows the update prompt.
     */
    public static String getAppVersion(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "PackageManager.NameNotFoundException occurred", e);
        }
        Log.d(TAG, "getAppVersion completed with version: " + versionName);
        return versionName;
    }

    public static String getCurrentLanguage(Context context) {
        Locale locale;
        // From API 24 (N) the configuration holds a locale list whose first entry is the primary
        // language; older releases expose only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale.getLanguage();
    }

    public static LanguageType getLanguageType(Context context) {
        String language = getCurrentLanguage(context);

        // Any code not in the list, including an empty one, maps to EN.
        for (String rusLang : RUSSIAN_LANGUAGES) {
            if (rusLang.equals(language)) {
                return LanguageType.RU;
            }
        }

        return LanguageType.EN;
    }

    public static void showMedia(Activity activity, String fileBin, String title, String descr, String url) {
        QuanoroDialogStyle.showMedia(activity, fileBin, title, descr, url);
    }
}
