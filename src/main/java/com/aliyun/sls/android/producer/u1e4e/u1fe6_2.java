/*
 * Resolves the current process name by trying three sources in order and caching the first
 * non-empty answer in a static field. The sources are Application.getProcessName on API 28 and
 * above, then /proc/<pid>/cmdline, then the ActivityManager running-process list matched by pid.
 * The two boolean helpers compare that name with a given name, ignoring case.
 */
package com.aliyun.sls.android.producer.u1e4e;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public final class u1fe6_2 {

  // 缓存的进程名
  private static String Ṏ;

  /**
   * @return 当前应用的进程名
   */
  public static String Ṏ(Context context) {
    if (!TextUtils.isEmpty(Ṏ)) {
      return Ṏ;
    }

    String name = Ṏ();
    if (!TextUtils.isEmpty(name)) {
      Ṏ = name;

      return Ṏ;
    }

    name = ῦ();
    if (!TextUtils.isEmpty(name)) {
      Ṏ = name;

      return Ṏ;
    }

    name = ޏ(context);
    if (!TextUtils.isEmpty(name)) {
      Ṏ = name;

      return Ṏ;
    }

    // If every source is empty, the cached value, still null or empty, is returned, so later calls
    // try all sources again.
    return Ṏ;
  }

  public static boolean ῦ(Context context) {
    String packageName = context.getPackageName();
    return Ṏ(context, packageName);
  }

  public static boolean Ṏ(Context context, String name) {
    String currProcessName = Ṏ(context);

    // A null name gives false; a null current name also gives false, because equalsIgnoreCase
    // returns false for null.
    return name != null && name.equalsIgnoreCase(currProcessName);
  }

  private static String Ṏ() {
    if (Build.VERSION.SDK_INT >= 28) {
      return Application.getProcessName();
    }

    return null;
  }

  private static String ῦ() {
    String name = null;
    int realLen = 0;
    String cmdPath = "/proc/" + android.os.Process.myPid() + "/cmdline";
    byte[] bs = new byte[1024];
    FileInputStream inputStream = null;

    try {
      inputStream = new FileInputStream(cmdPath);
      // A single read of up to 1024 bytes. The trim below strips the trailing NUL bytes of
      // cmdline, since trim removes every char at or below U+0020.
      realLen = inputStream.read(bs);

    } catch (Exception ignore) {
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    // read returns -1 at end of file, and realLen stays 0 when opening fails, so both cases give
    // null.
    if (realLen > 0) {
      name = new String(bs, 0, realLen).trim();
    }

    return name;
  }

  private static String ޏ(Context context) {
    if (context == null) {
      return null;
    }

    int pid = android.os.Process.myPid();
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (am == null) {
      return null;
    }

    List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
    if (list == null) {
      return null;
    }

    // Null entries are skipped; the first entry whose pid equals this process's pid wins.
    for (ActivityManager.RunningAppProcessInfo rai : list) {
      if (rai != null) {
        if (rai.pid == pid) {
          return rai.processName;
        }
      }
    }

    return null;
  }
}
