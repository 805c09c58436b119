/*
 * Builds the app-wide state once per process. It stores the application context for static access,
 * initializes SpUtils, and registers the activity tracker that ActivityManagerUtils reads. It then
 * initializes the exchange SDK and passes each network's app id, read from AppConfigManager, to
 * the union SDK.
 */
package com;

import android.app.Application;
import android.content.Context;

import com.android.appconfig.AppConfigManager;
import com.appbox.baseutils.SpUtils;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;

/**
 * 应用入口：保存上下文，跟踪当前 Activity，并初始化广告 SDK。
 */
public class BaseApplication extends Application {
  /**
   * Stays null until onCreate runs, so getContext() returns null if it is called earlier.
   */
  private static Context context;

  public static Context getContext() {
    return context;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    context = getApplicationContext();
    SpUtils.init(this);
    // Registered in onCreate, before any activity starts, so the tracker sees every activity's
    // lifecycle from the first one onward.
    registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
    AdTool.getAdTool().init(this);
    AppConfigManager config = AppConfigManager.getInstance();
    HashMap<String, String> appIds = new HashMap<>();
    // The keys "tt", "gdt", "ks" and "ssp" are the network names that AdUnionTool.getAppId looks
    // up later.
    appIds.put("tt", config.getTTKEY());
    appIds.put("gdt", config.getGDT());
    appIds.put("ks", config.getKSKEY());
    appIds.put("ssp", config.getSSPSKEY());
    AdUnionTool.getAdTool().init(this, appIds);
  }
}
