package com.android.utils;

/**
 * 全局常量与共享状态。
 */
public class Constants {
  /** 微信登录的来源，发起登录时写入，WXEntryActivity 回调时读取、销毁时清空。 */
  public static String mWXFrom = "";
}
