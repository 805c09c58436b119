package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in of the Kuaishou ad SDK's load manager: plain and synchronous. A splash request with a
 * position id is filled, one without fails; the app id is not checked.
 */
public final class KsLoadManager {
    private final Context context;

    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public KsLoadManager(Context context, String appId) {
        this.context = context;
    }

    public void loadSplashScreenAd(String posId, SplashScreenAdListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onError(40001, "ks: empty position id");
        } else {
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(context));
        }
    }
}
