/*
 * Holds one application Context; the setter stores its application context, and the getter falls
 * back to u1e4e_2's Application lookup when unset.
 */
package com.aliyun.sls.android.producer.u1e4e;

import android.content.Context;

/**
 * 应用上下文的静态持有者。
 */
public final class u182e {

  private static Context Ṏ;

  public static Context Ṏ() {
    if (Ṏ == null) {
      Ṏ = u1e4e_2.Ṏ();
    }

    return Ṏ;
  }

  public static void Ṏ(Context context) {
    u182e.Ṏ = (context != null) ? context.getApplicationContext() : null;
  }
}
