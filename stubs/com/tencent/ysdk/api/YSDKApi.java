package com.tencent.ysdk.api;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Stand-in of Tencent YSDK (sign-in and anti-addiction service): plain, keeps the listeners it is
 * given so a test can hand in instructions or a closed register window; login answers with
 * loginFlag (3103, not real-name registered, unless a test sets another); the rest is counted.
 */
public class YSDKApi {
  public static UserListener userListener;
  public static AntiAddictListener antiAddictListener;
  public static AntiRegisterWindowCloseListener windowCloseListener;
  public static int loginFlag = 3103;
  public static int loginCount;
  public static int logoutCount;
  public static int gameStartCount;
  public static int gameEndCount;
  public static int reportCount;

  public static void init() {
  }

  public static void setAntiAddictLogEnable(boolean enable) {
  }

  public static void setUserListener(UserListener listener) {
    userListener = listener;
  }

  public static void setAntiAddictListener(AntiAddictListener listener) {
    antiAddictListener = listener;
  }

  public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
    windowCloseListener = listener;
  }

  /**
   * Login is answered at once, before this call returns, with no sign-in shown, whereas YSDK shows
   * its sign-in flow and sends OnLoginNotify later.
   */
  public static void login(ePlatform platform) {
    loginCount++;
    UserLoginRet ret = new UserLoginRet();
    ret.flag = loginFlag;
    if (userListener != null) {
      userListener.OnLoginNotify(ret);
    }
  }

  public static void logout() {
    logoutCount++;
  }

  public static void setAntiAddictGameStart() {
    gameStartCount++;
  }

  public static void setAntiAddictGameEnd() {
    gameEndCount++;
  }

  public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
    reportCount++;
  }
}
