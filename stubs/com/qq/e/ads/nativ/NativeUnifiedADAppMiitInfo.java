package com.qq.e.ads.nativ;

/**
 * Stand-in of the GDT (Tencent ads) SDK's app registration info of an app ad: plain, its name.
 */
public class NativeUnifiedADAppMiitInfo {
    private final String appName;

    public NativeUnifiedADAppMiitInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
