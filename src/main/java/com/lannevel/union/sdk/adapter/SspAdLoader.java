/*
 * Requests ssp ads through the exchange's AdxManager under the network name "ssp". A feed fill
 * becomes a one-item list holding a DrawVideoAdImpl around a new LiquidDrawVideoAd, whatever the
 * slot's ad count is. A splash goes through AdapterSupport.exchangeSplash. A failure offers the
 * loader its next entry first and reaches the listener only when none is left.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AdxManager;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The ssp adapter, served by the ad exchange: a draw ad or a splash, asked with the slot's unit id.
 */
public final class SspAdLoader {
    private SspAdLoader() {
    }

    /**
     * Feed: one draw ad per fill, handed back as DrawVideoAdImpl. bidding marks the request as a
     * bidding one on the slot (UnionAdSlot.setBidding).
     */
    public static void load(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener,
                            final AdLoader loader, final String token, boolean bidding) {
        // The flag is set before requestAd, so the slot given to DrawVideoAdImpl carries it when
        // the fill arrives.
        slot.setBidding(bidding);
        AdTool.getAdTool().getAdxManager().requestAd("ssp", slot.getUnitId(), new AdxManager.RequestListener() {
            @Override
            public void onLoad() {
                List<UnionDrawVideoAd> result = new ArrayList<>();
                // onLoad gets no ad object from the exchange, so a fresh LiquidDrawVideoAd is made
                // here to wrap.
                result.add(new DrawVideoAdImpl(new LiquidDrawVideoAd(), AdapterSupport.adInfo(slot, "ssp"), slot));
                listener.onLoad(result);
            }

            @Override
            public void onError(int code, String message) {
                if (!AdapterSupport.next(loader, token)) {
                    listener.onError(code, message);
                }
            }
        });
    }

    /** Splash: shown over the current activity when autoShow is set. */
    public static void load(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener,
                            AdLoader loader, String token, long timeout, boolean autoShow) {
        // timeout is dropped, as exchangeSplash takes none.
        AdapterSupport.exchangeSplash("ssp", slot, listener, loader, token, autoShow);
    }
}
