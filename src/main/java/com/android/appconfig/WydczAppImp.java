/*
 * Reports its package name as the AppConfigManager.package_name_wydcz constant, adding nothing
 * else.
 */
package com.android.appconfig;

/** com.dsldiv.ldwkys 的配置：只登记包名，AppConfigManager 不保留它。 */
public class WydczAppImp implements iAppConfig {
  @Override
  public String getpackageName() {
    return AppConfigManager.package_name_wydcz;
  }
}
