/*
 * Exposes a cached ad's cpm and waterfall sort as strings plus the shared AdInfo record; its
 * listener receives either the loaded ad or an error code and message.
 */
package com.lannevel.union.sdk;

/**
 * A full-screen video ad filled by the exchange and kept in the cache.
 */
public interface UnionFullScreenVideoAd {

    String getCpm();

    String getWfSort();

    UnionDrawVideoAd.AdInfo getAdInfo();

    interface UnionFullScreenVideoAdListener {
        void onLoad(UnionFullScreenVideoAd ad);

        void onError(int code, String message);
    }
}
