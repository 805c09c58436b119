/*
 * Gives callers a singleton accessor for the foreground activity by delegating to
 * UnionActivityUtils, whose instance BaseApplication registers for activity lifecycle callbacks.
 */
package com.android.utils;

import android.app.Activity;

import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * 当前 Activity：读取 BaseApplication 注册的生命周期跟踪。
 */
public final class ActivityManagerUtils {
  private static final ActivityManagerUtils INSTANCE = new ActivityManagerUtils();

  public static ActivityManagerUtils getInstance() {
    return INSTANCE;
  }

  /**
   * Can return null when no activity is tracked; DialogHelper.show checks for this and shows
   * nothing.
   */
  public Activity getCurrentActivity() {
    return UnionActivityUtils.getInstance().getCurrentActivity();
  }
}
