package com.tencent.ysdk.module.user;

/**
 * Stand-in of Tencent YSDK's user listener: the three callbacks the code implements.
 */
public interface UserListener {
  void OnLoginNotify(UserLoginRet ret);

  void OnRelationNotify(UserRelationRet ret);

  void OnWakeupNotify(WakeupRet ret);
}
