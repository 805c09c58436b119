package com.android.appconfig;

/**
 * 单个应用的本地配置。只有 getpackageName 必须实现；其余取值默认为空串或 0，
 * 真正被读取的配置（HkdjAppImp）会全部覆盖。
 */
public interface iAppConfig {
  /**
   * The one abstract method, so each config class must name its package; the package-only classes
   * override nothing else.
   */
  String getpackageName();

  /**
   * Returning "" rather than null lets callers use String methods on any unset value without a
   * null check.
   */
  default String getZFBAppid() {
    return "";
  }

  default String getBaseUrl() {
    return "";
  }

  default String getWXID() {
    return "";
  }

  default String getSlsProject() {
    return "";
  }

  default String getSlsLogStoreName() {
    return "";
  }

  default String getTalkingDataKey() {
    return "";
  }

  default String getBuglyAppID() {
    return "";
  }

  default String getTTKEY() {
    return "";
  }

  default String getKSKEY() {
    return "";
  }

  default String getSSPSKEY() {
    return "";
  }

  default String getGDT() {
    return "";
  }

  default String getMQGroupId() {
    return "";
  }

  default String getMQAppKey() {
    return "";
  }

  default String getSMKEY() {
    return "";
  }

  /**
   * Unset slot ids come back as 0, which differs from every id HkdjAppImp configures (1001 to
   * 1009).
   */
  default int getBannerSlotId() {
    return 0;
  }

  default int getAnswerSlotId() {
    return 0;
  }

  default int getForceAnswerSlotId() {
    return 0;
  }

  default int getImgSlotId() {
    return 0;
  }

  default int getRewardSlotId() {
    return 0;
  }

  default int getSplashSlotId() {
    return 0;
  }

  default int getFullScreenSlotId() {
    return 0;
  }

  default int getInsertSlotId() {
    return 0;
  }

  default int getHotSplashSlotId() {
    return 0;
  }

  default String getHuoShanSafeSDK() {
    return "";
  }

  default String getHuoShanSDKLicenseStr() {
    return "";
  }

  default String getUrlPrivacy() {
    return "";
  }

  default String getUrlDeal() {
    return "";
  }

  default String getUrlTestDeal() {
    return "";
  }

  /**
   * Like the other string getters, an app name left unset is the empty string.
   */
  default String getAppName() {
    return "";
  }
}
