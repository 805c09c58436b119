package com.tencent.ysdk.framework.common;

/**
 * Stand-in of Tencent YSDK's login platform: the one value the code names.
 */
public enum ePlatform {
  Guest
}
