package com.sollalor.submodule.utils;

import android.util.Log;

public class Debug {
    /**
     * Joins every argument, each preceded by three spaces, and writes the line to the Android log
     * at error level. Any exception thrown while converting an argument to text is swallowed, so
     * calling this never throws.
     */
    public static void elog(Object... args) {
        try {
            String result = "";
            for (Object arg : args) {
                result += "   " + arg;
            }
            Log.e("Debug", result);
        } catch (Exception e) {
        }
    }
}
