package com.appbox.baseutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Replacement of the appbox base library's SpUtils: the called members on the app's
 * SharedPreferences file "appbox".
 */
public final class SpUtils {
  private static SharedPreferences sp;

  public static void init(Context context) {
    sp = context.getSharedPreferences("appbox", Context.MODE_PRIVATE);
  }

  public static boolean getBoolean(String key, boolean def) {
    return sp.getBoolean(key, def);
  }

  public static String getString(String key, String def) {
    return sp.getString(key, def);
  }

  public static void putBoolean(String key, boolean value) {
    sp.edit().putBoolean(key, value).apply();
  }
}
