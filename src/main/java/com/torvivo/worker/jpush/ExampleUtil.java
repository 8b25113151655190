package com.torvivo.worker.jpush;

/**
 * Small string check used with the push alias.
 */
public class ExampleUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
