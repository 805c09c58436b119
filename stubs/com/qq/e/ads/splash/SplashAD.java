package com.qq.e.ads.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in of the GDT ad SDK's splash ad: plain and synchronous. A fetch with a position id loads
 * (its view is an empty one), one without fails; the app id is not checked.
 */
public final class SplashAD {
    private final String posId;
    private final View splashView;

    public interface SplashADListener {
        void onADLoaded();

        void onNoAD(AdError error);
    }

    public SplashAD(Context context, String appId, String posId, int timeout) {
        this.posId = posId;
        splashView = new View(context);
    }

    public void fetchAdOnly(SplashADListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(40001, "gdt: empty position id"));
        } else {
            listener.onADLoaded();
        }
    }

    public View getSplashView() {
        return splashView;
    }
}
