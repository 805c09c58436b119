package com.appbox.baseutils;

import android.util.Log;

/**
 * Replacement of the appbox base library's LogUtils: the called members on android.util.Log.
 */
public final class LogUtils {
  public static void info(String tag, String msg) {
    Log.i(tag, msg);
  }

  public static void error(String tag, String msg) {
    Log.e(tag, msg);
  }

  public static void log(String tag, String msg) {
    Log.d(tag, msg);
  }
}
