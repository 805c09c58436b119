/*
 * Reports its package name as AppConfigManager.package_name_tqbnt, though the class is
 * Merge2048Imp.
 */
package com.android.appconfig;

/** com.cannotstop.pinballgame 的配置：只登记包名，AppConfigManager 不保留它。 */
public class Merge2048Imp implements iAppConfig {
  @Override
  public String getpackageName() {
    return AppConfigManager.package_name_tqbnt;
  }
}
