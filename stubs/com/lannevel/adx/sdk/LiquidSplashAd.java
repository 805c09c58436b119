package com.lannevel.adx.sdk;

import android.content.Context;
import android.view.View;

/**
 * Stand-in of the ad exchange SDK's splash ad (for the networks it serves: noah, ssp, smb):
 * plain, its view is an empty one.
 */
public final class LiquidSplashAd {
    private final View splashView;

    public LiquidSplashAd(Context context) {
        splashView = new View(context);
    }

    public View getSplashView() {
        return splashView;
    }
}
