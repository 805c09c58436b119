package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in of Unity's player (the engine): UnitySendMessage logs the message and keeps the last
 * one (game object, method, parameter) so a run or test can see it.
 */
public class UnityPlayer {
  public static String[] lastMessage;

  /**
   * The message reaches no game object, whereas Unity calls the named method on the named object
   * in the scene.
   */
  public static void UnitySendMessage(String gameObject, String method, String param) {
    Log.i("UnityPlayer", gameObject + "." + method + "(" + param + ")");
    lastMessage = new String[] {gameObject, method, param};
  }
}
