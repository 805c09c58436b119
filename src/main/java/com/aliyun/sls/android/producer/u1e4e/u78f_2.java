/*
 * Runs background tasks on one shared cached thread pool, which creates threads as needed and
 * reuses idle ones.
 */
package com.aliyun.sls.android.producer.u1e4e;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class u78f_2 {

  private static final ExecutorService Ṏ = Executors.newCachedThreadPool();

  /**
   * 在后台执行指定的任务。
   *
   * @param r 要执行的任务
   */
  public static void Ṏ(Runnable r) {
    Ṏ.execute(r);
  }
}
