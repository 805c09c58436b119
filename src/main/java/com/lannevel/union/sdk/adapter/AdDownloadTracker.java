/*
 * Loads ads from the tt network through a TTAdNative, built for each request from the application
 * context and the slot's app id. Success goes straight to the caller's listener. Draw feed ads are
 * each wrapped as a DrawVideoAdImpl with an AdInfo built from the slot, and a splash view goes to
 * AdapterSupport.show. A failure goes to AdapterSupport.next first, so the listener's onError
 * fires only once the loader has no entry left to try.
 */
package com.lannevel.union.sdk.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The tt (穿山甲) adapter: draw feed ads and splash ads, asked with the slot's unit id and app id.
 */
public final class AdDownloadTracker {
    private AdDownloadTracker() {
    }

    /**
     * Feed: slot.getAdCount() draw ads, handed back as DrawVideoAdImpl. bidding marks the request
     * as a bidding one on the slot (UnionAdSlot.setBidding) before it is made.
     */
    public static void load(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener,
                            final AdLoader loader, final String token, boolean bidding) {
        // The flag is set before the request, so the slot handed to each DrawVideoAdImpl already
        // carries it when the ads come back.
        slot.setBidding(bidding);
        new TTAdNative(AdUnionTool.getAdTool().getContext(), slot.getAppId())
                .loadDrawFeedAd(slot.getUnitId(), slot.getAdCount(), new TTAdNative.DrawFeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // When the loader takes the failure and requests its next entry, nothing
                        // reaches the listener here; it is left for the next entry's result.
                        if (!AdapterSupport.next(loader, token)) {
                            listener.onError(code, message);
                        }
                    }

                    @Override
                    public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                        // Each ad gets its own AdInfo, because adInfo builds a new object on every
                        // call. An empty list reaches onLoad as an empty result, not as an error.
                        List<UnionDrawVideoAd> result = new ArrayList<>();
                        for (TTDrawFeedAd ad : ads) {
                            result.add(new DrawVideoAdImpl(ad, AdapterSupport.adInfo(slot, "tt"), slot));
                        }
                        listener.onLoad(result);
                    }
                });
    }

    /** Splash: shown over the current activity when autoShow is set. */
    public static void load(UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                            final AdLoader loader, final String token, long timeout, final boolean autoShow) {
        // The long timeout is cast to int for the network call, so only its low 32 bits are kept.
        new TTAdNative(AdUnionTool.getAdTool().getContext(), slot.getAppId())
                .loadSplashAd(slot.getUnitId(), new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        if (!AdapterSupport.next(loader, token)) {
                            listener.onError(code, message);
                        }
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // With autoShow false, nothing is shown and the listener gets no callback
                        // for the loaded splash.
                        AdapterSupport.show(ad.getSplashView(), autoShow, listener);
                    }
                }, (int) timeout);
    }
}
