/*
 * Loads ks splash ads through a KsLoadManager, built for each request from the context and the
 * slot's app id. A loaded ad's own view goes to AdapterSupport.show. A failure offers the loader
 * its next entry before the listener hears of it. Unlike the other splash adapters, this one takes
 * no timeout.
 */
package com.lannevel.union.sdk.adapter;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.AdLoader;

/**
 * The ks (快手) adapter: splash ads, asked with the slot's unit id and app id.
 */
public final class KsAdLoader {
    private KsAdLoader() {
    }

    /** Splash: shown over the current activity when autoShow is set. */
    public static void load(UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                            final AdLoader loader, final String token, final boolean autoShow) {
        new KsLoadManager(AdUnionTool.getAdTool().getContext(), slot.getAppId())
                .loadSplashScreenAd(slot.getUnitId(), new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        if (!AdapterSupport.next(loader, token)) {
                            listener.onError(code, message);
                        }
                    }

                    @Override
                    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                        // With autoShow false, the view is dropped and no callback fires.
                        AdapterSupport.show(ad.getView(), autoShow, listener);
                    }
                });
    }
}
