/*
 * Only getpackageName is overridden; every other value is iAppConfig's empty or zero default.
 */
package com.android.appconfig;

/** com.bbdw.screw 的配置：只登记包名，AppConfigManager 不保留它。 */
public class BbdwAppImp implements iAppConfig {
  @Override
  public String getpackageName() {
    return AppConfigManager.package_name_bbdw;
  }
}
