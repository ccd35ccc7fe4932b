package com.sollalor.submodule.utils;

public class Debug {
    /**
     * Joins every argument, each preceded by three spaces. Any exception thrown while converting
     * an argument to text is swallowed, so calling this never throws.
     */
    public static void elog(Object... args) {
        try {
            String result = "";
            for (Object arg : args) {
                result += "   " + arg;
            }
        } catch (Exception e) {
        }
    }
}
