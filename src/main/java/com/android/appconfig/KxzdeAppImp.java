/*
 * Reports its package name as the AppConfigManager.package_name_kxzde constant, adding nothing
 * else.
 */
package com.android.appconfig;

/** com.guse.kxvdae 的配置：只登记包名，AppConfigManager 不保留它。 */
public class KxzdeAppImp implements iAppConfig {
  @Override
  public String getpackageName() {
    return AppConfigManager.package_name_kxzde;
  }
}
