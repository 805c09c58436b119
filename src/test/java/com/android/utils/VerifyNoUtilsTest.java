/*
 * Robolectric tests for VerifyNoUtils. A player already marked verified gets only a toast.
 * Otherwise a policy notice leads to a name and ID form, whose input is checked locally and then
 * POSTed as a form to a local MockWebServer. The server's status decides the outcome: "3" stores
 * the verification and notifies Unity, while "2" starts a retry countdown on the submit button.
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
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.appbox.baseutils.SpUtils;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyNoUtilsTest {
  /**
   * The toast expected both for input rejected locally and for an ID the server rejects.
   */
  private static final String BAD_INPUT = "姓名/身份证号填写错误，请重试";
  private final MockWebServer server = new MockWebServer();
  private Activity activity;

  @Before
  public void setUp() throws Exception {
    // Listens on loopback on a free port; its URL, key and secret go into the "appbox"
    // preferences, which decide where and with what the request is sent.
    server.start(InetAddress.getByName("127.0.0.1"), 0);
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    // commit() writes synchronously, so the values are in place before the test body runs.
    activity.getSharedPreferences("appbox", Context.MODE_PRIVATE).edit()
        .putString("ocrUrl", server.url("/verify").toString())
        .putString("ocrKey", "k").putString("ocrSecret", "s").commit();
    // lastMessage is static, so it is reset to stop one test's message from satisfying another.
    UnityPlayer.lastMessage = null;
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  @Test
  public void verifiedPlayerOnlyGetsToast() {
    // With "is_verify" true, checkAndShowDialog stops after the toast and opens no dialog.
    SpUtils.putBoolean("is_verify", true);
    new VerifyNoUtils(activity).checkAndShowDialog(activity);
    assertEquals("已在防沉迷系统实名过，可直接进入游戏", ShadowToast.getTextOfLatestToast());
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void noticeFormChecksInputThenStoresVerification() throws Exception {
    Dialog form = openForm();
    // An empty name and then a seven-digit ID are each rejected locally: two toasts and no
    // request.
    submit(form, "", "110101199001011234");
    submit(form, "ZhangSan", "1234567");
    assertEquals(2, ShadowToast.shownToastCount());
    assertEquals(BAD_INPUT, ShadowToast.getTextOfLatestToast());
    assertEquals(0, server.getRequestCount());

    server.enqueue(answer("3"));
    // An 18-digit ID passes the local check, and the answer with status "3" counts as verified.
    submit(form, "ZhangSan", "110101199001011234");
    RecordedRequest request = server.takeRequest();
    assertEquals("POST", request.getMethod());
    // The body has a fixed field order, with typeId 3001 and format json added after the key,
    // secret, name and ID.
    assertEquals("key=k&secret=s&trueName=ZhangSan&idenNo=110101199001011234&typeId=3001&format=json",
        request.getBody().readUtf8());
    // The reply arrives asynchronously and its result is applied on the main looper, so await
    // idles the looper until the form closes.
    await(() -> !form.isShowing());
    assertTrue(SpUtils.getBoolean("is_verify", false));
    // A successful verification reaches Unity the same way a YSDK login does.
    assertEquals("onYSDKLoginSuccess", UnityPlayer.lastMessage[1]);
  }

  @Test
  public void rejectedIdWaitsBeforeRetryAndFailedRequestToasts() throws Exception {
    Dialog form = openForm();
    server.enqueue(answer("2"));
    // A 15-digit ID also passes the local check; the server's status "2" then rejects it.
    Button submit = submit(form, "ZhangSan", "110101900101123");
    server.takeRequest();
    // A rejection disables the button and shows a countdown on it, which is why the label ends
    // with the retry suffix.
    await(() -> !submit.isEnabled());
    assertEquals(BAD_INPUT, ShadowToast.getTextOfLatestToast());
    assertTrue(submit.getText().toString().endsWith("秒后重试"));
    assertTrue(form.isShowing());
    assertFalse(SpUtils.getBoolean("is_verify", false));

    // 21 s of looper time runs the whole countdown, after which the button is enabled again with
    // its original label.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
    assertTrue(submit.isEnabled());
    assertEquals("提交", submit.getText().toString());
    // With the server shut down, the next submit cannot connect, and that shows as the
    // network-error toast.
    server.shutdown();
    submit.performClick();
    await(() -> "网络异常，请重试".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void httpErrorReachesCallbackOnMainThread() {
    // A 500 reply reaches the callback as a failure, with the status code in the message.
    server.enqueue(new MockResponse().setResponseCode(500));
    Object[] got = new Object[2];
    new VerifyNoUtils(activity).postVerifyRequest(server.url("/verify").toString(), "k", "s", "n", "1",
        (ok, data) -> {
          got[0] = ok + " " + data;
          got[1] = Thread.currentThread();
        });
    await(() -> got[0] != null);
    assertEquals("false 服务器返回错误: 500", got[0]);
    // The callback is delivered on the main looper's thread, which await drives.
    assertSame(Looper.getMainLooper().getThread(), got[1]);
  }

  /**
   * Opens the notice, checks that it is the policy notice, confirms it, and returns the form that
   * replaces it.
   */
  private Dialog openForm() {
    new VerifyNoUtils(activity).checkAndShowDialog(activity);
    Dialog notice = ShadowDialog.getLatestDialog();
    TextView content = notice.findViewById(R.id.tv_content);
    assertTrue(content.getText().toString().startsWith("未成年人防沉迷政策通知"));
    notice.findViewById(R.id.btn_confirm).performClick();
    assertFalse(notice.isShowing());
    Dialog form = ShadowDialog.getLatestDialog();
    assertTrue(form.isShowing());
    return form;
  }

  private static Button submit(Dialog form, String name, String id) {
    ((EditText) form.findViewById(R.id.et_name)).setText(name);
    ((EditText) form.findViewById(R.id.et_id)).setText(id);
    Button button = form.findViewById(R.id.btn_submit);
    button.performClick();
    return button;
  }

  /**
   * The smallest JSON the verify parser reads: policeCheckInfo[0].veritem[0], with desc
   * verify_result_status and the status as content.
   */
  private static MockResponse answer(String status) {
    return new MockResponse().setBody("{\"policeCheckInfo\":[{\"veritem\":[{\"desc\":\"verify_result_status\","
        + "\"content\":\"" + status + "\"}]}]}");
  }

  /**
   * Polls for up to 10 s of wall time and drains the main looper on each pass, so callbacks posted
   * by the HTTP work get to run.
   */
  private static void await(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      try {
        // The short sleep gives the server and client threads time between looper drains.
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
