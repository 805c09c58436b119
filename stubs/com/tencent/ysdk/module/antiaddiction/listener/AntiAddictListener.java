package com.tencent.ysdk.module.antiaddiction.listener;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

/**
 * Stand-in of Tencent YSDK's anti-addiction listener: the two instruction callbacks.
 */
public interface AntiAddictListener {
  void onLoginLimitNotify(AntiAddictRet ret);

  void onTimeLimitNotify(AntiAddictRet ret);
}
