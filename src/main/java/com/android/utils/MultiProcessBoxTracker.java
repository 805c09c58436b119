/*
 * Logs each event at info level under a fixed tag, with the params map printed through its
 * toString; a null map prints as "null".
 */
package com.android.utils;

import android.util.Log;

import java.util.HashMap;

/**
 * 埋点：把事件及其参数写入日志。
 */
public final class MultiProcessBoxTracker {
  public static void onEvent(String event, HashMap<String, String> params) {
    Log.i("MultiProcessBoxTracker", event + " " + params);
  }
}
