/*
 * Robolectric tests for helpers in this package: lookups of the application and of a stored
 * context, a process-name check, and a runner that moves work to another thread.
 */
package com.aliyun.sls.android.producer.u1e4e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SlsHelpersTest {

  @Test
  public void contextIsTheApplicationFoundOrSet() {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof BaseApplication);
    assertSame(app, u1e4e_2.Ṏ());

    // A null argument leaves the getter returning the application it finds by default.
    u182e.Ṏ(null);
    assertSame(app, u182e.Ṏ());
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    u182e.Ṏ(activity);
    // An activity is stored as its application context, not as the activity itself.
    assertSame(activity.getApplicationContext(), u182e.Ṏ());
  }

  @Test
  public void processNameIsTheAppsOwn() {
    Application app = RuntimeEnvironment.getApplication();
    // Under Robolectric the process is named after the package, so ῦ(app) holds, while a null
    // second argument makes Ṏ(app, null) false.
    assertEquals(app.getPackageName(), u1fe6_2.Ṏ(app));
    assertTrue(u1fe6_2.ῦ(app));
    assertFalse(u1fe6_2.Ṏ(app, null));
  }

  @Test
  public void runsTheTaskOffTheCallingThread() throws Exception {
    CompletableFuture<Thread> ran = new CompletableFuture<>();
    u78f_2.Ṏ(() -> ran.complete(Thread.currentThread()));
    // The future records the thread that ran the task, and the 5 s bound stops the test from
    // hanging if the task never runs.
    assertNotEquals(Thread.currentThread(), ran.get(5, TimeUnit.SECONDS));
  }
}
