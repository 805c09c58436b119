/*
 * Checks that AppConfigManager answers every iAppConfig getter exactly as HkdjAppImp does, for
 * package com.flower.mssh, and that BaseApplication passed the tt and gdt ids on to AdUnionTool.
 */
package com.android.appconfig;

import static org.junit.Assert.assertEquals;

import com.lannevel.union.sdk.AdUnionTool;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {
  private static void assertAnswersHkdj() throws Exception {
    AppConfigManager config = AppConfigManager.getInstance();
    iAppConfig hkdj = new HkdjAppImp();
    // Walks every public iAppConfig method, so a newly added getter is compared without changes
    // here; each one is invoked with no arguments.
    for (Method m : iAppConfig.class.getMethods()) {
      assertEquals(m.getName(), m.invoke(hkdj), m.invoke(config));
    }
    assertEquals("com.flower.mssh", config.getpackageName());
    // Only the running app's config is registered.
    assertEquals(1, AppConfigManager.apps.size());
  }

  @Test
  public void answersWithTheMsshConfig() throws Exception {
    assertAnswersHkdj();
    // BaseApplication handed the ad networks' ids to the union SDK
    assertEquals(AppConfigManager.getInstance().getTTKEY(), AdUnionTool.getAdTool().getAppId("tt"));
    assertEquals(AppConfigManager.getInstance().getGDT(), AdUnionTool.getAdTool().getAppId("gdt"));
  }

  @Test
  public void addConfigOfAnotherPackageChangesNothing() throws Exception {
    // addConfig for a package other than the running one is ignored: apps keeps one entry, and a
    // freshly built manager still answers as hkdj.
    AppConfigManager.addConfig(AppConfigManager.package_name_yqljy, new YqljyAppImp());
    new AppConfigManager();
    assertAnswersHkdj();
  }
}
