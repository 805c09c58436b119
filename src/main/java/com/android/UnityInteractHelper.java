/*
 * Forwards a method name and a string argument to the game's fixed receiver object through
 * UnityPlayer.UnitySendMessage.
 */
package com.android;

import com.unity3d.player.UnityPlayer;

/**
 * Java -> C#：把调用发给游戏里的接收对象。
 */
public final class UnityInteractHelper {
  // 游戏场景中接收消息的 GameObject 名
  private static final String RECEIVER = "AndroidBridge";

  public static void JavaCallCSharp(String method, String param) {
    UnityPlayer.UnitySendMessage(RECEIVER, method, param);
  }
}
