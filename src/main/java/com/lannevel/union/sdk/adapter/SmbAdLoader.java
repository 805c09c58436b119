/*
 * Hands an smb splash request to AdapterSupport.exchangeSplash under the network name "smb".
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.AdLoader;

/**
 * The smb adapter, served by the ad exchange: splash ads, asked with the slot's unit id.
 */
public final class SmbAdLoader {
    private SmbAdLoader() {
    }

    /** Splash: shown over the current activity when autoShow is set. */
    public static void load(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener,
                            AdLoader loader, String token, long timeout, boolean autoShow) {
        // timeout is not passed on, because exchangeSplash takes none; only the unit id reaches
        // the exchange.
        AdapterSupport.exchangeSplash("smb", slot, listener, loader, token, autoShow);
    }
}
