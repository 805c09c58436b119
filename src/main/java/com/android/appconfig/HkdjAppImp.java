/*
 * Overrides every iAppConfig getter with a fixed value, so nothing read through this config falls
 * back to the interface's empty strings or zeros. The string getters supply SDK keys, service
 * URLs, log project names and the app name. The int getters return distinct ad slot ids from 1001
 * to 1009, so no two placements share a slot.
 */
package com.android.appconfig;

/**
 * com.flower.mssh 的配置：AppConfigManager 唯一保留、唯一读取的一份。
 * 所有 id 和密钥都是占位值，上线前换成本应用申请到的值。
 */
public class HkdjAppImp implements iAppConfig {
  @Override
  public String getpackageName() {
    return AppConfigManager.package_name_hkdj;
  }

  @Override
  public String getZFBAppid() {
    return "YOUR_ZFB_APP_ID";
  }

  @Override
  public String getBaseUrl() {
    return "https://api.example.com/";
  }

  /**
   * WxUtils reads this id through AppConfigManager.getWXID and registers the app with WeChat under
   * it.
   */
  @Override
  public String getWXID() {
    return "wx0000000000000000";
  }

  @Override
  public String getSlsProject() {
    return "mssh-log";
  }

  @Override
  public String getSlsLogStoreName() {
    return "mssh-logstore";
  }

  @Override
  public String getTalkingDataKey() {
    return "YOUR_TALKING_DATA_KEY";
  }

  @Override
  public String getBuglyAppID() {
    return "YOUR_BUGLY_APP_ID";
  }

  /**
   * This and the KS, SSPS and GDT keys below are what BaseApplication reads through
   * AppConfigManager and stores under "tt", "ks", "ssp" and "gdt" for AdUnionTool.
   */
  @Override
  public String getTTKEY() {
    return "5000000";
  }

  @Override
  public String getKSKEY() {
    return "600000000";
  }

  @Override
  public String getSSPSKEY() {
    return "700000";
  }

  @Override
  public String getGDT() {
    return "1100000000";
  }

  @Override
  public String getMQGroupId() {
    return "YOUR_MQ_GROUP_ID";
  }

  @Override
  public String getMQAppKey() {
    return "YOUR_MQ_APP_KEY";
  }

  /**
   * Delegates to the shared AppConfigManager.SMKEY constant instead of returning a literal, so the
   * value lives in one place.
   */
  @Override
  public String getSMKEY() {
    return AppConfigManager.SMKEY;
  }

  @Override
  public int getBannerSlotId() {
    return 1001;
  }

  @Override
  public int getAnswerSlotId() {
    return 1002;
  }

  @Override
  public int getForceAnswerSlotId() {
    return 1003;
  }

  @Override
  public int getImgSlotId() {
    return 1004;
  }

  @Override
  public int getRewardSlotId() {
    return 1005;
  }

  /**
   * 1006 is also the slot id Example gives its splash request and its exchange setting.
   */
  @Override
  public int getSplashSlotId() {
    return 1006;
  }

  @Override
  public int getFullScreenSlotId() {
    return 1007;
  }

  @Override
  public int getInsertSlotId() {
    return 1008;
  }

  @Override
  public int getHotSplashSlotId() {
    return 1009;
  }

  @Override
  public String getHuoShanSafeSDK() {
    return "YOUR_HUOSHAN_APP_ID";
  }

  @Override
  public String getHuoShanSDKLicenseStr() {
    return "YOUR_HUOSHAN_LICENSE";
  }

  @Override
  public String getUrlPrivacy() {
    return "https://www.example.com/privacy.html";
  }

  @Override
  public String getUrlDeal() {
    return "https://www.example.com/agreement.html";
  }

  @Override
  public String getUrlTestDeal() {
    return "https://test.example.com/agreement.html";
  }

  @Override
  public String getAppName() {
    return "YOUR_APP_NAME";
  }
}
