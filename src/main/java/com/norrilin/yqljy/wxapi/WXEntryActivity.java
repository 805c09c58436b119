/*
 * Receives the result intent returned by the WeChat SDK, logs it and reports it as tracking
 * events, then closes itself. On a successful login, the authorization code goes out through
 * LocalBroadcastManager with action wx_login, for a receiver registered for that action in the
 * same process. A successful share shows a toast instead, and any other outcome simply finishes.
 * Constants.mWXFrom is included in the report and reset when the activity is destroyed.
 */
package com.norrilin.yqljy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.utils.Constants;
import com.android.utils.MultiProcessBoxTracker;
import com.android.utils.WxUtils;
import com.appbox.baseutils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unity3d.player.R;

import java.util.HashMap;

/**
 * 微信登录回调界面
 */
public class WXEntryActivity extends Activity {


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogUtils.log("WXTest",">>>> WXEntryActivity = ");
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.wx_entry_activity);
    MultiProcessBoxTracker.onEvent("wx_login_page", null);
    WxUtils wxUtils = new WxUtils(this);
    IWXAPI api = wxUtils.getApi();
    // handleIntent parses the launching intent and calls back onReq or onResp on the given
    // handler.
    api.handleIntent(getIntent(), new IWXAPIEventHandler() {

      @Override
      public void onReq(BaseReq baseReq) {
        MultiProcessBoxTracker.onEvent("wx_login_on_req", null);
        WXEntryActivity.this.finish();
      }

      @Override
      public void onResp(BaseResp baseResp) {
        LogUtils.log("WXTest", "baseResp code = " + baseResp.errCode);
        LogUtils.log("WXTest", "baseResp errStr = " + baseResp.errStr);
        LogUtils.log("WXTest", "baseResp type = " + baseResp.getType());

        HashMap<String, String> params = new HashMap<>();
        params.put("errCode", "" + baseResp.errCode);
        // mWXFrom is read before onDestroy clears it, so the event carries its value at response
        // time.
        params.put("mWXFrom", Constants.mWXFrom);
        params.put("errStr", baseResp.errStr);
        params.put("type", "" + baseResp.getType());
        MultiProcessBoxTracker.onEvent("wx_login_status", params);

        // errCode 0 is success; any other code only finishes the activity, with no broadcast.
        if (baseResp.errCode == 0) {

          // 非分享回调时按登录授权处理
          if (baseResp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){

            // Any successful response that is not a share is treated as a login, so it must be a
            // SendAuth.Resp for this cast to succeed.
            String code = ((SendAuth.Resp) baseResp).code;
            LogUtils.log("WXTest", ">>>> code = " + code);

            Intent launchIntent = new Intent("wx_login");
            launchIntent.putExtra("code", code);
            LocalBroadcastManager.getInstance(WXEntryActivity.this)
                                 .sendBroadcast(launchIntent);
            WXEntryActivity.this.finish();
          }else {
            WXEntryActivity.this.finish();
            Toast.makeText(WXEntryActivity.this,"分享成功", Toast.LENGTH_SHORT).show();
          }



        }
        else {
          WXEntryActivity.this.finish();
        }

      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clearing the shared tag here means the next response reports an empty mWXFrom unless it is
    // set again.
    Constants.mWXFrom = "";
  }
}
