/*
 * Wraps one AdInfo as both a reward and a full-screen video ad, so startBidding can hand the same
 * object to either listener. Its cpm and sort position are read straight from that AdInfo.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;

/**
 * The reward or full-screen video ad startBidding makes of a filled waterfall entry.
 */
final class CachedVideoAd implements UnionRewardVideoAd, UnionFullScreenVideoAd {
    private final UnionDrawVideoAd.AdInfo adInfo;

    CachedVideoAd(UnionDrawVideoAd.AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public String getCpm() {
        return adInfo.cpm;
    }

    @Override
    public String getWfSort() {
        return adInfo.wfSort;
    }

    @Override
    public UnionDrawVideoAd.AdInfo getAdInfo() {
        return adInfo;
    }
}
