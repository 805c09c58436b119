package com.tencent.ysdk.module.user;

/**
 * Stand-in of Tencent YSDK's login result: its flag (0 verified, 3000, 3101, 3103, ...).
 */
public class UserLoginRet {
  public int flag;

  @Override
  public String toString() {
    return "UserLoginRet{flag=" + flag + "}";
  }
}
