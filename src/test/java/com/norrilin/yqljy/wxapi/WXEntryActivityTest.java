/*
 * Checks how WXEntryActivity handles a WeChat reply. A successful login is broadcast locally under
 * "wx_login" with its auth code, while a cancelled login and a share reply broadcast nothing, and
 * every reply finishes the page. reply() imitates WeChat: it writes the response into a bundle and
 * has the WeChat SDK's own sender build the launch intent from a context posing as the WeChat
 * package. It then builds the activity from that intent and drains the main looper, so that posted
 * broadcasts reach the receiver that collects codes.
 */
package com.norrilin.yqljy.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.os.Bundle;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.utils.Constants;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
  /**
   * Auth codes received from the "wx_login" broadcast, in order; stays empty when nothing is
   * broadcast.
   */
  private final List<String> codes = new ArrayList<>();

  // Plays WeChat: sends resp with the SDK's own sender, then opens the page with that intent.
  private ActivityController<WXEntryActivity> reply(BaseResp resp) {
    Application app = RuntimeEnvironment.getApplication();
    // Registered once per reply; the local broadcast manager delivers through the main looper,
    // which is why reply idles it after setup.
    LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context c, Intent i) {
        codes.add(i.getStringExtra("code"));
      }
    }, new IntentFilter("wx_login"));
    // The sender reads the package name from this context, so the message appears to come from
    // "com.tencent.mm".
    Context weChat = new ContextWrapper(app) {
      @Override
      public String getPackageName() {
        return "com.tencent.mm";
      }
    };
    Bundle bundle = new Bundle();
    // The response writes its fields, such as code and errCode, into the bundle carried by the
    // intent.
    resp.toBundle(bundle);
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = app.getPackageName();
    args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
    args.bundle = bundle;
    args.content = "";
    MMessageActV2.send(weChat, args);
    // Robolectric records the started intent instead of launching anything; the page is then built
    // from that same intent.
    Intent intent = shadowOf(app).getNextStartedActivity();
    intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    ActivityController<WXEntryActivity> page =
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return page;
  }

  @Test
  public void loginCodeIsBroadcastAndSourceClearedOnDestroy() {
    // Set beforehand so the test can see destroy reset it to the empty string.
    Constants.mWXFrom = "invite";
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "auth-1";
    ActivityController<WXEntryActivity> page = reply(resp);
    assertEquals(List.of("auth-1"), codes);
    assertTrue(page.get().isFinishing());
    page.destroy();
    assertEquals("", Constants.mWXFrom);
  }

  @Test
  public void failedLoginOnlyFinishes() {
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "auth-2";
    // With a user-cancel errCode the code "auth-2" is never broadcast, although it is set.
    resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    assertTrue(reply(resp).get().isFinishing());
    assertTrue(codes.isEmpty());
  }

  @Test
  public void shareResponseToastsAndFinishes() {
    assertTrue(reply(new SendMessageToWX.Resp()).get().isFinishing());
    // A share reply only shows the success toast; no login code is broadcast.
    assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    assertTrue(codes.isEmpty());
  }
}
