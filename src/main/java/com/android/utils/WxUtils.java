/*
 * Each construction reads the WeChat app id from AppConfigManager, creates an IWXAPI with it and
 * registers it right away, so getApi() always returns an API that has already been registered.
 */
package com.android.utils;

import android.content.Context;

import com.android.appconfig.AppConfigManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 按当前配置的微信 AppID 创建 IWXAPI，并把应用注册到微信。
 */
public class WxUtils {
  private final IWXAPI api;

  public WxUtils(Context context) {
    String appId = AppConfigManager.getInstance().getWXID();
    // The third argument, true, asks the WeChat SDK to check the app signature.
    api = WXAPIFactory.createWXAPI(context, appId, true);
    api.registerApp(appId);
  }

  public IWXAPI getApi() {
    return api;
  }
}
