/*
 * Reports how the running package was installed, as a small JSON string built by hand.
 * getInstallSourceDetailsJson calls readInstallInfo to fill an InstallInfo holder with installer
 * package names. It then writes each field through jsonValueOrNull and escapeJson, so a null
 * becomes a JSON null and text is escaped. Each lookup swallows its own failure, so normally every
 * key is present; only an error outside those lookups produces the single error object instead.
 */
package com.EvbeLor.EraEvolution;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class InstallSourceHelper {
    public static String getInstallSourceDetailsJson(Context context) {
        try {
            InstallInfo info = readInstallInfo(context);
            // Keys appear in this fixed order, and sdkInt is an unquoted number, e.g.
            // {"installing":null,"initiating":null,"originating":null,"legacyInstaller":null,"sdkInt":29}
            // when every lookup returned null.
            return "{"
                + "\"installing\":" + jsonValueOrNull(info.installing) + ","
                + "\"initiating\":" + jsonValueOrNull(info.initiating) + ","
                + "\"originating\":" + jsonValueOrNull(info.originating) + ","
                + "\"legacyInstaller\":" + jsonValueOrNull(info.legacyInstaller) + ","
                + "\"sdkInt\":" + Build.VERSION.SDK_INT
                + "}";
        } catch (Throwable t) {
            // Only the exception's simple class name is reported, never its message, e.g.
            // {"error":"NullPointerException"} when context is null.
            return "{"
                + "\"error\":\"" + escapeJson(t.getClass().getSimpleName()) + "\""
                + "}";
        }
    }

    private static class InstallInfo {
        String installing;
        String initiating;
        String originating;
        String legacyInstaller;
    }

    /**
     * Keeps absent and empty values apart: null becomes the bare literal null, while "" becomes a
     * pair of quotes.
     */
    private static String jsonValueOrNull(String value) {
        if (value == null) {
            return "null";
        }
        return "\"" + escapeJson(value) + "\"";
    }

    private static String escapeJson(String value) {
        if (value == null) {
            return "";
        }

        StringBuilder out = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '\\':
                    out.append("\\\\");
                    break;
                case '"':
                    out.append("\\\"");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                default:
                    if (ch <= 0x1F) {
                        out.append(String.format("\\u%04x", (int) ch));
                    } else {
                        out.append(ch);
                    }
                    break;
            }
        }
        return out.toString();
    }

    private static InstallInfo readInstallInfo(Context context) {
        InstallInfo result = new InstallInfo();
        PackageManager pm = context.getPackageManager();
        String pkg = context.getPackageName();

        // Each lookup has its own catch, so a failure in one leaves only its fields null and keeps
        // the other's result.
        try {
            result.legacyInstaller = pm.getInstallerPackageName(pkg);
        } catch (Throwable ignored) {
        }

        // getInstallSourceInfo exists only from API 30 (R), so older devices leave the three
        // detailed fields null and report just the legacy installer name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                InstallSourceInfo info = pm.getInstallSourceInfo(pkg);
                result.installing = info.getInstallingPackageName();
                result.initiating = info.getInitiatingPackageName();
                result.originating = info.getOriginatingPackageName();
            } catch (Throwable ignored) {
            }
        }

        return result;
    }
}
