/*
 * Exposes a cached reward ad's cpm and waterfall sort as strings plus the shared AdInfo record;
 * its listener gets the ad or an error.
 */
package com.lannevel.union.sdk;

/**
 * A reward video ad filled by the exchange and kept in the cache.
 */
public interface UnionRewardVideoAd {

    String getCpm();

    String getWfSort();

    UnionDrawVideoAd.AdInfo getAdInfo();

    interface UnionRewardVideoAdListener {
        void onLoad(UnionRewardVideoAd ad);

        void onError(int code, String message);
    }
}
