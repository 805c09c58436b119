/*
 * Finds the running Application without a Context by reflecting on android.app.ActivityThread. The
 * class is resolved once in the static block. The public getter asks the second method for the
 * current ActivityThread object, calls its getApplication, and caches a non-null result so later
 * calls return it directly. Both public methods are synchronized on the class, so lookups run one
 * at a time.
 */
package com.aliyun.sls.android.producer.u1e4e;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public final class u1e4e_2 {
  private static final Class<?> Ṏ;
  private static Application ῦ;

  static {
    Class<?> clazz;
    try {
      clazz = Class.forName("android.app.ActivityThread");
    } catch (Throwable ignore) {
      clazz = null;
    }

    Ṏ = clazz;
  }

  /**
   * 这将在以下情况下读取 {@code Application} 实例。
   *
   * <p>1. 它之前从未被读取过。
   *
   * <p>2. 前一次读取得到的是 null。
   *
   * @return {@code Application} 实例或 {@code null}
   */
  public static synchronized Application Ṏ() {
    if (ῦ != null) {
      return ῦ;
    }

    // A null class means the static block could not resolve ActivityThread, so no reflection is
    // attempted.
    if (Ṏ == null) {
      return null; // class not found
    }

    Object activityThread = ῦ();
    if (activityThread == null) {
      return null;
    }

    try {
      Method method = activityThread.getClass().getMethod("getApplication");
      method.setAccessible(true);
      // The cache is set only here; any failure returns null without caching, so the next call
      // tries again.
      ῦ = (Application) method.invoke(activityThread);

      return ῦ;
    } catch (Throwable ignore) {
      return null;
    }
  }

  /**
   * 通过反射调用 ActivityThread#currentActivityThread 获取当前的 ActivityThread。
   */
  public static synchronized Object ῦ() {
    Object result = null;

    try {
      if (Ṏ == null) {
        return null;
      }

      Method method = Ṏ.getMethod("currentActivityThread");
      method.setAccessible(true);

      // 直接发起同步调用
      boolean isMainThread =
          (Thread.currentThread().getId()
              == Looper.getMainLooper().getThread().getId());
      // On the main thread, or on API level 18 and above, the method is called directly; otherwise
      // the call is posted to the main looper and this thread waits for it.
      if (isMainThread || Build.VERSION.SDK_INT >= 18) {
        return method.invoke(null);
      }

      // 将异步调用同步到主线程
      Object lock = new Object();
      Object[] tmp = new Object[1];

      // The post happens while holding lock, so the main-thread callback cannot reach notify until
      // wait has released the lock; this prevents a lost wakeup.
      synchronized (lock) {
        new Handler(Looper.getMainLooper())
            .post(() -> Ṏ(tmp, method, lock));
        // 等待主线程完成调用
        try {
          lock.wait();
        } catch (Throwable ignore) {
          return null;
        }
      }

      // Re-entering the lock orders this read after the main thread's write to tmp[0].
      synchronized (lock) {
        result = tmp[0];
      }
    } catch (Throwable e) {
      e.printStackTrace();
      return null;
    }

    return result;
  }

  private static void Ṏ(
      Object[] tmp,
      Method method,
      Object lock) {
    // 主线程：
    //
    // 调用 ActivityThread#currentActivityThread，然后唤醒等待线程。
    try {
      // A failure leaves tmp[0] null, but notify still runs below, so the waiting thread is still
      // woken.
      tmp[0] = method.invoke(null);
    } catch (Throwable ignore) {
    }

    try {
      // 唤醒工作线程。
      //noinspection SynchronizationOnLocalVariableOrMethodParameter
      synchronized (lock) {
        lock.notify();
      }
    } catch (Throwable ignore) {
    }
  }
}
