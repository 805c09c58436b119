/*
 * Sums floats and counts them; at Integer.MAX_VALUE both halve, so the count never overflows and
 * their ratio roughly holds.
 */
package com.airbnb.lottie.u78f;

public class ud28 {
  private float Ṏ;
  private int ῦ;

  /**
   * 累加一个值，并在计数达到上限时将总和与计数同时减半。
   */
  public void Ṏ(float value) {
    // 将参数value添加到总和Ṏ中
    Ṏ += value;
    // 将计数器ῦ的值增加1
    ῦ += 1;
    // 如果当前的计数器ῦ等于整数的最大值
    if (ῦ == Integer.MAX_VALUE) {
      // 将总和的一半存储在Ṏ中
      Ṏ /= 2f;
      // 将计数的一半存储在ῦ中，舍弃余数
      ῦ /= 2;
    }
  }
}
