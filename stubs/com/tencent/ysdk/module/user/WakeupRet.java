package com.tencent.ysdk.module.user;

/**
 * Stand-in of Tencent YSDK's wake-up result: empty, the code only receives it.
 */
public class WakeupRet {
}
