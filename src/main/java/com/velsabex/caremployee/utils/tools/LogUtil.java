/*
 * Wraps android.util.Log behind the public static DEBUG switch, which callers can change at
 * runtime to silence all four levels.
 */
package com.velsabex.caremployee.utils.tools;

import android.util.Log;

/**
 * 日志工具：DEBUG 为 false 时不输出；null 的内容按 "null" 输出。
 */
public class LogUtil {
    /**
     * Public and not final, so it is read afresh on every call.
     */
    public static boolean DEBUG = true;

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
