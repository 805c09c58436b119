package com.tencent.ysdk.module.antiaddiction.listener;

/**
 * Stand-in of Tencent YSDK's listener for the closed real-name register window.
 */
public interface AntiRegisterWindowCloseListener {
  void onWindowClose();
}
