/*
 * Reports its package name as the AppConfigManager.package_name_wgmxa constant, adding nothing
 * else.
 */
package com.android.appconfig;

/** com.thread.wgmxa 的配置：只登记包名，AppConfigManager 不保留它。 */
public class WgmxaAppImp implements iAppConfig {
  @Override
  public String getpackageName() {
    return AppConfigManager.package_name_wgmxa;
  }
}
