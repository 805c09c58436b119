/*
 * Tests YSDKUtils against a YSDKApi whose static fields set the login result, count login, logout,
 * report and game start/end calls, and hold the listeners YSDKUtils registers, so the tests can
 * fire them directly. The tests cover login flags, anti-addiction instructions shown as a dialog
 * or as a web popup, and the game timer.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YSDKUtilsTest {

  @Before
  public void setUp() throws Exception {
    // YSDKUtils keeps its state in private statics, so every test resets them through reflection,
    // along with the YSDKApi counters.
    for (String name : new String[] {"isInit", "mAntiAddictExecuteState", "is_close"}) {
      setStatic(name, false);
    }
    setStatic("retry", 0);
    YSDKApi.loginFlag = 3103;
    YSDKApi.loginCount = YSDKApi.logoutCount = YSDKApi.reportCount = 0;
    YSDKApi.gameStartCount = YSDKApi.gameEndCount = 0;
    UnityPlayer.lastMessage = null;
    // Brings an activity to the front, which the dialog and the popup need.
    Robolectric.buildActivity(Activity.class).setup();
  }

  @Test
  public void loginHandlesEachFlag() {
    // With the flag set in setUp, login only shows this toast.
    YSDKUtils.login();
    assertEquals("您的账号没有进行实名认证，请完成实名认证后重试", ShadowToast.getTextOfLatestToast());

    YSDKApi.loginFlag = 3101;
    // With 3101 the first login shows no dialog; a dialog appears only on a login made after the
    // window-close listener has fired.
    YSDKUtils.login();
    assertNull(ShadowDialog.getLatestDialog());
    YSDKApi.windowCloseListener.onWindowClose();
    YSDKUtils.login();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The flag becomes 0 before the confirm click, so the login that follows succeeds and is sent
    // to Unity.
    YSDKApi.loginFlag = 0;
    dialog.findViewById(R.id.btn_confirm).performClick();
    assertFalse(dialog.isShowing());
    assertEquals("onYSDKLoginSuccess", UnityPlayer.lastMessage[1]);

    YSDKApi.loginFlag = 3000;
    YSDKApi.loginCount = 0;
    // With 3000 one login call tries three times, and the next call tries three more, so the retry
    // count starts over on each call.
    YSDKUtils.login();
    assertEquals(3, YSDKApi.loginCount);
    YSDKUtils.login(); // a later login tries afresh
    assertEquals(6, YSDKApi.loginCount);
  }

  @Test
  public void dialogInstructionShownOnceAndTimeLimitNeedsRetZero() {
    YSDKUtils.init();
    // A nonzero ret is ignored: nothing is shown and nothing is reported.
    YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(1, 1, 1));
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(0, YSDKApi.reportCount);

    // ret 0 with type 1 opens a dialog showing the instruction content.
    YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(0, 1, 1));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("rest", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    // Another dialog instruction while the dialog is showing is still reported, but it reuses that
    // dialog instead of opening a second.
    YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(0, 2, 1));
    assertSame(dialog, ShadowDialog.getLatestDialog());
    assertEquals(1, YSDKApi.reportCount);
    // Confirming a modal instruction closes the dialog and logs the player out.
    dialog.findViewById(R.id.btn_confirm).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(1, YSDKApi.logoutCount);
    YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(0, 1, 0)); // shown once closed
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // The closed dialog does not block a later instruction, which is shown and reported again.
    assertEquals(2, YSDKApi.reportCount);
  }

  @Test
  public void webInstructionOpensPopupWhoseCloseLogsOutWhenModal() {
    YSDKUtils.init();
    // The report count of 1 below shows that the instruction skipped for lack of an activity was
    // not reported either.
    Robolectric.buildActivity(Activity.class).setup().destroy(); // none in front: skipped
    YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(0, 3, 1));
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    Robolectric.buildActivity(Activity.class).setup();
    // type 3 opens a popup whose WebView loads the instruction url.
    YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(0, 3, 1));
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    WebView web = popup.getContentView().findViewById(R.id.pop_window_webview);
    assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    assertEquals(1, YSDKApi.reportCount);
    // Closing a modal web popup logs out, as confirming the dialog does.
    popup.getContentView().findViewById(R.id.pop_window_close).performClick();
    assertFalse(popup.isShowing());
    assertEquals(1, YSDKApi.logoutCount);
  }

  @Test
  public void timerReachesYsdk() {
    // Start and stop each reach YSDK exactly once.
    YSDKUtils.startTimer();
    YSDKUtils.stopTimer();
    assertEquals(1, YSDKApi.gameStartCount);
    assertEquals(1, YSDKApi.gameEndCount);
  }

  /**
   * Content and url stay fixed; each case varies only ret, type and modal.
   */
  private static AntiAddictRet instruction(int ret, int type, int modal) {
    AntiAddictRet instruction = new AntiAddictRet();
    instruction.ret = ret;
    instruction.type = type;
    instruction.modal = modal;
    instruction.content = "rest";
    instruction.url = "about:blank";
    return instruction;
  }

  private static void setStatic(String name, Object value) throws Exception {
    Field field = YSDKUtils.class.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }
}
