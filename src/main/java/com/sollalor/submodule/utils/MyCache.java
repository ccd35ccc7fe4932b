/*
 * Static helpers for typed reads and writes by key over one private SharedPreferences file,
 * "sollalor_cache". getStringMetadata also falls back to the app's manifest meta-data. Writes use
 * apply, so the value is in memory at once and reaches disk in the background.
 */
package com.sollalor.submodule.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MyCache {
    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("sollalor_cache", Context.MODE_PRIVATE);
    }

    /**
     * The string stored under name, else the manifest meta-data of that name, else "".
     */
    public static String getStringMetadata(Context c, String name) {
        // getAll is used so that a non-string value stored under the name is passed over, instead
        // of getString throwing ClassCastException.
        Object value = prefs(c).getAll().get(name);
        if (value instanceof String) return (String) value;
        try {
            Bundle meta = c.getPackageManager()
                    .getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Any meta-data type is turned into text; for example, an integer 5 gives "5".
            if (meta != null && meta.get(name) != null) return String.valueOf(meta.get(name));
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    public static boolean getBooleanValueByName(Context c, String name, boolean def) {
        return prefs(c).getBoolean(name, def);
    }

    public static void putBooleanValueByName(Context c, String name, boolean value) {
        prefs(c).edit().putBoolean(name, value).apply();
    }

    public static long getLongValueByName(Context c, String name, long def) {
        return prefs(c).getLong(name, def);
    }

    public static void putLongValueByName(Context c, String name, long value) {
        prefs(c).edit().putLong(name, value).apply();
    }

    public static String getStringValueByName(Context c, String name, String def) {
        return prefs(c).getString(name, def);
    }

    public static void putStringValueByName(Context c, String name, String value) {
        prefs(c).edit().putString(name, value).apply();
    }
}
