/*
 * Drives one Robolectric run through four flows in turn: real-name verification against a local
 * MockWebServer, YSDK login, splash and draw ad loading from a hand-built AdSetting, and a WeChat
 * login reply delivered to WXEntryActivity. All stages share the one application and the main
 * looper. Work posted to the looper only runs when idle() drains it, so each step that posts work
 * is followed by idle() before its result is read. The slot() helper builds the per-slot
 * waterfalls that are handed to the exchange manager before either loader is created.
 */
package com.norrilin.yqljy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.utils.VerifyNoUtils;
import com.android.utils.YSDKUtils;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.FeedAdLoader;
import com.lannevel.union.sdk.loader.SplashAdLoader;
import com.norrilin.yqljy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric boots BaseApplication and this plays the hosts' part (the Unity game,
 * the verification API on 127.0.0.1, the ad exchange's settings and WeChat), printing what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // setup() drives the activity through its lifecycle to resumed, so the verification dialogs
    // have a live host window.
    Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    System.out.println("started " + app.getClass().getName() + ", in front: " + game);

    // Real-name verification against a local verification API.
    MockWebServer api = new MockWebServer();
    api.enqueue(new MockResponse().setBody(
        "{\"policeCheckInfo\":[{\"veritem\":[{\"desc\":\"verify_result_status\",\"content\":\"3\"}]}]}"));
    // Port 0 lets the system pick a free port; the actual address is read back through api.url on
    // the next statement.
    api.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    // commit() writes synchronously, so the "ocrUrl" entry already holds the mock server's address
    // when VerifyNoUtils is built on the next line.
    app.getSharedPreferences("appbox", Context.MODE_PRIVATE).edit()
        .putString("ocrUrl", api.url("/verapi/veridenNo.do").toString()).commit();
    new VerifyNoUtils(game).checkAndShowDialog(game);
    // Without this drain, posted work has not run yet, so the first dialog may not be showing when
    // its button is looked up.
    idle();
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    // The form is whatever dialog is latest after the confirm click, so the field lookups below
    // depend on that click having opened it.
    android.app.Dialog form = ShadowDialog.getLatestDialog();
    ((EditText) form.findViewById(R.id.et_name)).setText("张三");
    ((EditText) form.findViewById(R.id.et_id)).setText("110101199001011234");
    form.findViewById(R.id.btn_submit).performClick();
    // takeRequest blocks until the server has received a request, so this line also proves the
    // submit click sent the post.
    System.out.println("verification posted: " + api.takeRequest().getBody().readUtf8());
    // Polls at most 50 times with 100 ms sleeps, about 5 seconds, and drains the looper each round
    // because the reply arrives asynchronously. lastMessage stays null until something is sent to
    // Unity, so a null printed below means the wait ran out.
    for (int i = 0; i < 50 && UnityPlayer.lastMessage == null; i++) {
      Thread.sleep(100);
      idle();
    }
    System.out.println("verification: Unity told " + Arrays.toString(UnityPlayer.lastMessage));
    api.shutdown();

    // YSDK login: the stand-in answers "not real-name registered".
    YSDKUtils.login();
    // The toast is read straight after login with no idle(), so only a toast shown synchronously
    // by login() is seen here.
    System.out.println("YSDK login: toast " + ShadowToast.getTextOfLatestToast());

    // The exchange's settings: a splash slot whose first entry has no unit id, and a draw slot.
    AdSetting setting = new AdSetting();
    // Slot 1006's waterfall keeps the order given, so the "gdt" entry with an empty unit id is
    // first and the "tt" entry with unit 887000001 is second.
    setting.data.as.add(slot(1006, new AdSetting.Data.As.Wf.So("gdt", "", 0, 0, "30"),
        new AdSetting.Data.As.Wf.So("tt", "887000001", 1, 1800000, "20")));
    setting.data.as.add(slot(2001, new AdSetting.Data.As.Wf.So("tt", "946000001", 0, 0, "10")));
    // The setting must be in place before the loaders below are created and started.
    AdTool.getAdTool().getAdxManager().setAdSetting(setting);

    UnionAdSlot splashSlot = new UnionAdSlot.Builder().setSlotId(1006).build();
    // A copy, so whatever the loader does with its list leaves setting's own waterfall unchanged.
    List<AdSetting.Data.As.Wf.So> waterfall = new ArrayList<>(setting.data.as.get(0).wf.so);
    SplashAdLoader splash = new SplashAdLoader(splashSlot, waterfall, new UnionSplashAd.UnionSplashAdListener() {
      @Override
      public void onAdShow() {
        // The loader fills splashSlot from the entry it tries, so the unit id and cpm read here
        // show which entry ended up serving the splash.
        System.out.println("splash shown: unit " + splashSlot.getUnitId() + ", cpm " + splashSlot.getCpm());
      }

      @Override
      public void onError(int code, String message) {
        System.out.println("splash error " + code + " " + message);
      }
    }, 3000);
    splash.requestNext("");
    idle();

    UnionAdSlot drawSlot = new UnionAdSlot.Builder().setSlotId(2001).setSlotType(5).setScene(1).build();
    new FeedAdLoader(drawSlot, new UnionFeedAd.UnionFeedAdListener() {
      @Override
      public void onLoad(List<UnionDrawVideoAd> ads) {
        // get(0) assumes onLoad is never called with an empty list.
        UnionDrawVideoAd ad = ads.get(0);
        System.out.println("draw ads loaded: " + ads.size() + " from " + ad.getSource() + ", unit " + ad.getAdInfo().unitId);
        ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
          // The click, show and render-failure callbacks are left empty; only a successful render
          // prints.
          public void onAdClick(android.view.View view, int type) {
          }

          public void onAdShow(android.view.View view, int type) {
          }

          public void onRenderFail(android.view.View view, String msg, int code) {
          }

          public void onRenderSuccess(android.view.View view, float width, float height) {
            System.out.println("draw ad rendered: " + view.getClass().getSimpleName());
          }
        });
      }

      @Override
      public void onError(int code, String message) {
        System.out.println("draw error " + code + " " + message);
      }
    }).requestAd("__sdk__tt", "");

    // WeChat's login callback, sent the way the WeChat app sends it.
    LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        System.out.println("wx_login broadcast, code " + intent.getStringExtra("code"));
      }
    }, new IntentFilter("wx_login"));
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "wx-code-1";
    Bundle bundle = new Bundle();
    // The response, including its code, is serialized into the bundle that travels as the
    // message's payload.
    resp.toBundle(bundle);
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = app.getPackageName();
    args.targetClassName = WXEntryActivity.class.getName();
    args.bundle = bundle;
    args.content = "";
    // The wrapper reports WeChat's package name, so the message is sent as if from the WeChat app.
    // Robolectric records the activity that send() starts instead of launching it.
    MMessageActV2.send(new ContextWrapper(app) {
      @Override
      public String getPackageName() {
        return "com.tencent.mm";
      }
    }, args);
    // Takes the intent that send() started, aimed at WXEntryActivity through targetPkgName and
    // targetClassName.
    Intent intent = shadowOf(app).getNextStartedActivity();
    // The token extra is added to the recorded intent before the activity is built from it.
    intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    idle();
    // isFinishing() is read after the drain, so it reports whether the page closed itself once it
    // had handled the reply.
    System.out.println("WeChat page finished: " + page.isFinishing());
  }

  /**
   * The entries are added in argument order, so the first argument becomes the first waterfall
   * entry the loader tries.
   */
  private static AdSetting.Data.As slot(long slotId, AdSetting.Data.As.Wf.So... entries) {
    AdSetting.Data.As as = new AdSetting.Data.As();
    as.slotId = slotId;
    as.wf.so.addAll(Arrays.asList(entries));
    return as;
  }

  /**
   * Runs every task already queued on the main looper, including tasks those tasks post, before
   * returning.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
