/*
 * Reports its package name as AppConfigManager.package_name_qmxfk, though the class is
 * TetrisGem2AppImp.
 */
package com.android.appconfig;

/** com.hklqm.blocktogether 的配置：只登记包名，AppConfigManager 不保留它。 */
public class TetrisGem2AppImp implements iAppConfig {
  @Override
  public String getpackageName() {
    return AppConfigManager.package_name_qmxfk;
  }
}
