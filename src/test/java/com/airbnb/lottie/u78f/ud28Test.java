/*
 * Checks through reflection that ud28's Ṏ(float) adds to a running sum and count, and that at the
 * count limit it halves both.
 */
package com.airbnb.lottie.u78f;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;

public class ud28Test {

  @Test
  public void sumAndCountAreHalvedTogetherAtTheLimit() throws Exception {
    ud28 mean = new ud28();
    mean.Ṏ(3f);
    assertEquals(3f, read(mean, "Ṏ"));
    assertEquals(1, read(mean, "ῦ"));

    set(mean, "Ṏ", 10f);
    set(mean, "ῦ", Integer.MAX_VALUE - 1);
    // 10 + 2 = 12 and the count MAX - 1 + 1 = MAX; halving gives 6 and MAX / 2, which keeps the
    // sum per count.
    mean.Ṏ(2f);
    assertEquals(6f, read(mean, "Ṏ"));
    assertEquals(Integer.MAX_VALUE / 2, read(mean, "ῦ"));
  }

  /**
   * Returns the boxed field value, so the asserts compare against Float and Integer.
   */
  private static Object read(ud28 mean, String name) throws Exception {
    Field field = ud28.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(mean);
  }

  private static void set(ud28 mean, String name, Object value) throws Exception {
    Field field = ud28.class.getDeclaredField(name);
    field.setAccessible(true);
    field.set(mean, value);
  }
}
