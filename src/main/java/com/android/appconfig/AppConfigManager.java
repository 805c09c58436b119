/*
 * Holds per-package app configurations in a static map and exposes them through one lazily created
 * singleton. The constructor offers many packages' configs to addConfig, but addConfig keeps only
 * the entry for com.flower.mssh, so the map ends up holding that single package. Every interface
 * getter then reads that same key and forwards the call, which makes the instance a fixed proxy
 * for the HkdjAppImp configuration. getInstance builds the instance once under double-checked
 * locking, and the constructor fills the map as it runs.
 */
package com.android.appconfig;

import java.util.HashMap;

/**
 * 按包名选择本地应用配置，所有取值都委托给当前包对应的配置。
 */
public class AppConfigManager implements iAppConfig {
  /**
   * Filters registrations: any package other than com.flower.mssh is dropped without notice, and a
   * repeated call for that package replaces the earlier config because HashMap.put overwrites.
   */
  public static void addConfig(String packageName, iAppConfig config) {
    if ("com.flower.mssh".equals(packageName)) {
      apps.put(packageName, config);
    }
  }

  /**
   * volatile makes the fully constructed instance visible to threads that read it outside the
   * synchronized block in getInstance.
   */
  private volatile static AppConfigManager appConfigManager;

  public static AppConfigManager getInstance() {
    // The first check skips locking once the instance exists; the second check, under the class
    // lock, stops two threads from both constructing it.
    if (appConfigManager == null) {
      synchronized (AppConfigManager.class) {
        if (appConfigManager == null) {
          appConfigManager = new AppConfigManager();
          // This runs after the constructor has called addConfig for every package; an empty map
          // here means no com.flower.mssh entry was stored, and the exception propagates out of
          // getInstance.
          if (apps.size() == 0) {
            throw new RuntimeException(
                "找不到com.flower.mssh对应的配置");
          }
        }
      }
    }
    return appConfigManager;
  }

  /**
   * Shared static registry keyed by package name; it is public and mutable, so code in other
   * classes can change what the getters return.
   */
  public static HashMap<String, iAppConfig> apps = new HashMap<>();

  /**
   * Each line pairs a package name with its config class, but only the com.flower.mssh call
   * further down has an effect. Adding a package here alone does not make it selectable, because
   * addConfig and every getter use that one fixed key.
   */
  public AppConfigManager() {
    addConfig("com.rzjz.grill", new GrillAppImp());
    addConfig("com.kcrg.xyfdc", new FishAppImp());
    addConfig("com.bjzjy.fklft", new TetrisGemAppImp());
    addConfig("com.hklqm.blocktogether", new TetrisGem2AppImp());
    addConfig("com.mqjkl.colball", new ZumaAppImp());
    addConfig("com.cxk.ctrap", new ZlgeAppImp());
    addConfig("com.sjoi.jika", new WyjlsAppImp());
    addConfig("com.ceebh.gjhdwh", new GhgsAppImp());
    addConfig("com.klyst.drdfg", new KlystAppImp());
    addConfig("com.lxtt.rgszg", new LxttAppImp());
    addConfig("com.dhifdk.wydmx", new WydmxAppImp());
    addConfig("com.qgls.neet", new QglsAppImp());
    addConfig("com.dhis.ychs", new CyctAppImp());
    addConfig("com.abti.xyzc", new CpwzqAppImp());
    addConfig("com.clothesshop.outlets", new ClothesshopAppImp());
    addConfig("com.fruitplateddd.synthetic", new FruitBowlImp());
    addConfig("com.rope.numone", new JswzqAppImp());
    addConfig("com.zdyg.zcbtl", new ZcxxxAppImp());
    addConfig("com.fnopy.kdxblx", new KxlxtAppImp());
    addConfig("com.cannotstop.pinballgame", new Merge2048Imp());
    addConfig("com.halksdj.master", new LszjAppImp());
    addConfig("com.turnscrew.wanls", new WanlsAppImp());
    addConfig("com.rzfpyx.dominox", new FanpaiyxAppImp());
    addConfig("com.king.mahjong", new FczwAppImp());
    addConfig("com.screw.remove", new LscbtAppImp());
    addConfig("com.guse.kxvdae", new KxzdeAppImp());
    addConfig("com.dsldiv.ldwkys", new WydczAppImp());
    addConfig("com.djls.sdggh", new DddjlsAppImp());
    addConfig("com.flowers.heddk", new HlghAppImp());
    addConfig("com.norrilin.yqljy", new YqljyAppImp());
    addConfig("com.bbdw.screw", new BbdwAppImp());
    addConfig("com.slkd.oweij", new MrfcAppImp());
    addConfig("com.thread.wgmxa", new WgmxaAppImp());
    addConfig("com.sldfja.jfsie", new WykgcAppImp());
    addConfig("com.cymm.dddjls", new CymmAppImp());
    addConfig("com.kxbgw.dggss", new KxbgwAppImp());
    addConfig("com.flower.ddhk", new DdhkAppImp());
    // The only registration that addConfig accepts; all getters below depend on this entry.
    addConfig("com.flower.mssh", new HkdjAppImp());
    addConfig("com.wpice.cwpme", new GgcsAppImp());
  }

  @Override
  public String getZFBAppid() {
    // Every getter repeats this lookup by the literal key; if the entry were missing, apps.get
    // would return null and the call would throw NullPointerException.
    return apps.get("com.flower.mssh").getZFBAppid();
  }

  @Override
  public String getpackageName() {
    return apps.get("com.flower.mssh").getpackageName();
  }

  @Override
  public String getBaseUrl() {
    return apps.get("com.flower.mssh").getBaseUrl();
  }

  @Override
  public String getWXID() {
    return apps.get("com.flower.mssh").getWXID();
  }

  @Override
  public String getSlsProject() {
    return apps.get("com.flower.mssh").getSlsProject();
  }

  @Override
  public String getSlsLogStoreName() {
    return apps.get("com.flower.mssh").getSlsLogStoreName();
  }

  @Override
  public String getTalkingDataKey() {
    return apps.get("com.flower.mssh").getTalkingDataKey();
  }

  @Override
  public String getBuglyAppID() {
    return apps.get("com.flower.mssh").getBuglyAppID();
  }

  @Override
  public String getTTKEY() {
    return apps.get("com.flower.mssh").getTTKEY();
  }

  @Override
  public String getKSKEY() {
    return apps.get("com.flower.mssh").getKSKEY();
  }

  @Override
  public String getSSPSKEY() {
    return apps.get("com.flower.mssh").getSSPSKEY();
  }

  @Override
  public String getGDT() {
    return apps.get("com.flower.mssh").getGDT();
  }

  @Override
  public String getMQGroupId() {
    return apps.get("com.flower.mssh").getMQGroupId();
  }

  @Override
  public String getMQAppKey() {
    return apps.get("com.flower.mssh").getMQAppKey();
  }

  public static final String SMKEY =
      "YOUR_SM_PUBLIC_KEY";

  @Override
  public String getSMKEY() {
    // Delegates to the stored config rather than returning the SMKEY constant above.
    return apps.get("com.flower.mssh").getSMKEY();
  }

  @Override
  public int getBannerSlotId() {
    return apps.get("com.flower.mssh").getBannerSlotId();
  }

  @Override
  public int getAnswerSlotId() {
    return apps.get("com.flower.mssh").getAnswerSlotId();
  }

  @Override
  public int getForceAnswerSlotId() {
    return apps.get("com.flower.mssh").getForceAnswerSlotId();
  }

  @Override
  public int getImgSlotId() {
    return apps.get("com.flower.mssh").getImgSlotId();
  }

  @Override
  public int getRewardSlotId() {
    return apps.get("com.flower.mssh").getRewardSlotId();
  }

  @Override
  public int getSplashSlotId() {
    return apps.get("com.flower.mssh").getSplashSlotId();
  }

  @Override
  public int getFullScreenSlotId() {
    return apps.get("com.flower.mssh").getFullScreenSlotId();
  }

  @Override
  public int getInsertSlotId() {
    return apps.get("com.flower.mssh").getInsertSlotId();
  }

  @Override
  public int getHotSplashSlotId() {
    return apps.get("com.flower.mssh").getHotSplashSlotId();
  }

  @Override
  public String getHuoShanSafeSDK() {
    return apps.get("com.flower.mssh").getHuoShanSafeSDK();
  }

  @Override
  public String getHuoShanSDKLicenseStr() {
    return apps.get("com.flower.mssh").getHuoShanSDKLicenseStr();
  }

  /**
   * The URL getters forward whatever the delegate returns, with no check or fallback here.
   */
  @Override
  public String getUrlPrivacy() {
    return apps.get("com.flower.mssh").getUrlPrivacy();
  }

  @Override
  public String getUrlDeal() {
    return apps.get("com.flower.mssh").getUrlDeal();
  }

  @Override
  public String getUrlTestDeal() {
    return apps.get("com.flower.mssh").getUrlTestDeal();
  }

  @Override
  public String getAppName() {
    return apps.get("com.flower.mssh").getAppName();
  }

  /**
   * One package-name constant per config package. The constructor and getters use string literals
   * instead, so changing a constant here does not change which config is stored or read.
   */
  public static final String package_name_hkdj = "com.flower.mssh";

  public static final String package_name_kxzde = "com.guse.kxvdae";

  public static final String package_name_hlgh = "com.flowers.heddk";

  public static final String package_name_dddjls = "com.djls.sdggh";

  public static final String package_name_mhqq = "com.mqjkl.colball";

  public static final String package_name_lxtt = "com.lxtt.rgszg";

  public static final String package_name_wanls = "com.turnscrew.wanls";

  public static final String package_name_fanpaiyx = "com.rzfpyx.dominox";

  public static final String package_name_wgmxa = "com.thread.wgmxa";

  public static final String package_name_ddhk = "com.flower.ddhk";

  public static final String package_name_kxlxt = "com.fnopy.kdxblx";

  public static final String package_name_fklft = "com.bjzjy.fklft";

  public static final String package_name_qmxfk = "com.hklqm.blocktogether";

  public static final String package_name_lscbt = "com.screw.remove";

  public static final String package_name_lszj = "com.halksdj.master";

  public static final String package_name_bbdw = "com.bbdw.screw";

  public static final String package_name_jswzq = "com.rope.numone";

  public static final String package_name_cpwzq = "com.abti.xyzc";

  public static final String package_name_zcxxx = "com.zdyg.zcbtl";

  public static final String package_name_qgls = "com.qgls.neet";

  public static final String package_name_klyst = "com.klyst.drdfg";

  public static final String package_name_fruitbowl = "com.fruitplateddd.synthetic";

  public static final String package_name_rzjz = "com.rzjz.grill";

  public static final String package_name_cymm = "com.cymm.dddjls";

  public static final String package_name_wydcz = "com.dsldiv.ldwkys";

  public static final String package_name_wydmx = "com.dhifdk.wydmx";

  public static final String package_name_cyct = "com.dhis.ychs";

  public static final String package_name_fczw = "com.king.mahjong";

  public static final String package_name_wyjls = "com.sjoi.jika";

  public static final String package_name_ggcs = "com.wpice.cwpme";

  public static final String package_name_wykgc = "com.sldfja.jfsie";

  public static final String package_name_tqbnt = "com.cannotstop.pinballgame";

  public static final String package_name_mrfc = "com.slkd.oweij";

  public static final String package_name_zlge = "com.cxk.ctrap";

  public static final String package_name_kxbgw = "com.kxbgw.dggss";

  public static final String package_name_clothesshop = "com.clothesshop.outlets";

  public static final String package_name_ghgs = "com.ceebh.gjhdwh";

  public static final String package_name_xyfdc = "com.kcrg.xyfdc";

  public static final String package_name_yqljy = "com.norrilin.yqljy";

}
