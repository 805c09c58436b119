/*
 * Loads ads from the gdt network. Feed requests build a NativeUnifiedAD from the context, app id
 * and unit id, then call loadData with the slot's ad count. Each returned item becomes a
 * DrawVideoAdImpl that also gets the slot's scene. Splash requests build a SplashAD with the
 * timeout and call fetchAdOnly, so loading is kept apart from showing and the showing is left to
 * AdapterSupport.show. A failure on either path first offers the loader its next entry, and only
 * then reaches the listener.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.loader.AdLoader;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * The gdt (优量汇) adapter: draw feed ads and splash ads, asked with the slot's unit id and app id.
 */
public final class GdtAdLoader {
    private GdtAdLoader() {
    }

    /** Feed with the default: a bidding request. */
    public static void load(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener,
                            AdLoader loader, String token) {
        // The four-argument form always bids; a non-bidding request has to pass false to the
        // five-argument form.
        load(slot, listener, loader, token, true);
    }

    /**
     * Feed: slot.getAdCount() draw ads, handed back as DrawVideoAdImpl in the slot's scene.
     * bidding marks the request as a bidding one on the slot (UnionAdSlot.setBidding).
     */
    public static void load(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener,
                            final AdLoader loader, final String token, boolean bidding) {
        // The flag is set before the request, so the slot given to each DrawVideoAdImpl carries it
        // by the time ads arrive.
        slot.setBidding(bidding);
        new NativeUnifiedAD(AdUnionTool.getAdTool().getContext(), slot.getAppId(), slot.getUnitId(),
                new NativeUnifiedAD.NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> ads) {
                        List<UnionDrawVideoAd> result = new ArrayList<>();
                        for (NativeUnifiedADData ad : ads) {
                            // Unlike the tt and ssp adapters, this constructor also takes
                            // slot.getScene().
                            result.add(new DrawVideoAdImpl(ad, AdapterSupport.adInfo(slot, "gdt"), slot.getScene(), slot));
                        }
                        listener.onLoad(result);
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        // The listener takes a plain int and String, so the AdError's code and
                        // message are unpacked for it.
                        if (!AdapterSupport.next(loader, token)) {
                            listener.onError(error.getErrorCode(), error.getErrorMsg());
                        }
                    }
                }).loadData(slot.getAdCount());
    }

    /** Splash: shown over the current activity when autoShow is set. */
    public static void load(UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                            final AdLoader loader, final String token, long timeout, final boolean autoShow) {
        // splashAD is final so that the listener can read getSplashView from this same object once
        // onADLoaded fires.
        final SplashAD splashAD = new SplashAD(AdUnionTool.getAdTool().getContext(), slot.getAppId(),
                slot.getUnitId(), (int) timeout);
        splashAD.fetchAdOnly(new SplashAD.SplashADListener() {
            @Override
            public void onADLoaded() {
                // With autoShow false, the view is not shown and the listener hears nothing.
                AdapterSupport.show(splashAD.getSplashView(), autoShow, listener);
            }

            @Override
            public void onNoAD(AdError error) {
                if (!AdapterSupport.next(loader, token)) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }
        });
    }
}
