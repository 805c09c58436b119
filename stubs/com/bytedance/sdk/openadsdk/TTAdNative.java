package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the Pangle ad SDK's ad loader: plain and synchronous. A request with a code id is
 * filled (draw feed ads made with their no-argument constructor, or a splash ad), one without
 * fails; the app id it is made with is not checked.
 */
public final class TTAdNative {
    private final Context context;

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }

    public TTAdNative(Context context, String appId) {
        this.context = context;
    }

    public void loadDrawFeedAd(String codeId, int count, DrawFeedAdListener listener) {
        if (TextUtils.isEmpty(codeId)) {
            listener.onError(40001, "tt: empty code id");
            return;
        }
        List<TTDrawFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new TTDrawFeedAd());
        }
        listener.onDrawFeedAdLoad(ads);
    }

    /**
     * The timeout is ignored here. In the Pangle SDK a load that outlasts it ends in the
     * listener's onTimeout, which this stub's SplashAdListener doesn't declare.
     */
    public void loadSplashAd(String codeId, SplashAdListener listener, int timeout) {
        if (TextUtils.isEmpty(codeId)) {
            listener.onError(40001, "tt: empty code id");
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(context));
    }
}
