/*
 * Thin wrappers that send debug and error messages to android.util.Log under the caller's tag.
 */
package com.android.utils;

import android.util.Log;

public final class LogOut {
  public static void debug(String tag, String msg) {
    Log.d(tag, msg);
  }

  public static void e(String tag, String msg) {
    Log.e(tag, msg);
  }
}
