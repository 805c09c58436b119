/*
 * Compares a slot's waterfall with the best cached high-price ad to choose how deep the next
 * high-price request goes.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * Picks how far down the waterfall a high-price request goes.
 */
final class WfLayerSelector {

    /**
     * The index of the lowest layer (counted from the top) whose cpm is above the best ad already
     * in the slot's high-price cache; the last layer when nothing is cached, -1 when not even the
     * top layer is above it. The cached lists are kept sorted, so the best ad is the first.
     */
    static int getLayerIndex(long slotId, List<AdSetting.Data.As.Wf.So> wfList) {
        List<UnionRewardVideoAd> rewardAds = AdCacheManager.highPriceRewardCache.get(slotId);
        List<UnionFullScreenVideoAd> fullScreenAds = AdCacheManager.highPriceFullScreenCache.get(slotId);
        // Reward ads are checked first; the full-screen list counts only when there is no reward
        // ad.
        String best = rewardAds != null && !rewardAds.isEmpty() ? rewardAds.get(0).getCpm()
                : fullScreenAds != null && !fullScreenAds.isEmpty() ? fullScreenAds.get(0).getCpm() : null;
        if (best == null) {
            // With nothing cached, an empty waterfall also gives -1 here.
            return wfList.size() - 1;
        }
        int index = 0;
        // Both cpm strings are parsed as doubles at each step, and the scan stops at the first
        // layer not strictly above best. For example, with layers 50, 30, 10 and best 30, index
        // stops at 1 and the result is 0.
        while (index < wfList.size() && Double.parseDouble(wfList.get(index).getCpm()) > Double.parseDouble(best)) {
            index++;
        }
        return index - 1;
    }
}
