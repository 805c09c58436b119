/*
 * Requests a high-price slice of a slot's waterfall and caches what loads. run reads the source
 * list for slot.getSlotId(), asks WfLayerSelector for a layer index using slotId, and copies the
 * layers from the top down to that index into a CopyOnWriteArrayList for
 * AdCacheManager.startBidding. Loaded reward ads go into the shared static highPriceRewardCache
 * and full-screen ads into highPriceFullScreenCache, both keyed by slot ID. Unless isRetry is set,
 * reward outcomes are reported back through onHighPriceCached.
 */
package com.lannevel.union.sdk.cache;

import android.text.TextUtils;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.lannevel.union.sdk.utils.FullComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Requests the waterfall layers from the top down to the selected layer and caches the loaded ads.
final class HighPriceBiddingTask implements Runnable {
    final AdCacheManager adCacheManager;
    /**
     * Used only to pick the layer index; the source list and both cache keys come from
     * slot.getSlotId() instead.
     */
    final long slotId;
    /**
     * When true, loaded reward ads are still cached but onHighPriceCached is not called, for
     * either success or failure.
     */
    final boolean isRetry;
    final UnionAdSlot slot;

    HighPriceBiddingTask(AdCacheManager adCacheManager, UnionAdSlot slot, long slotId, boolean isRetry) {
        this.adCacheManager = adCacheManager;
        this.slot = slot;
        this.slotId = slotId;
        this.isRetry = isRetry;
    }

    @Override
    public final void run() {
        List<AdSetting.Data.As.Wf.So> wfList = WfSoListUtil.getWfSoList(slot.getSlotId());
        // A request goes out only for a non-null, non-empty list whose first entry has a non-empty
        // si; TextUtils.isEmpty counts null as empty too.
        boolean isWfReq = wfList != null && wfList.size() != 0 && !TextUtils.isEmpty(wfList.get(0).getSi());
        BLogger.d("UAD_FIVE", "高价请求：isWfReq " + isWfReq);
        if (!isWfReq) return;
        int adIndex = WfLayerSelector.getLayerIndex(slotId, wfList);
        BLogger.d("UAD_FIVE", "从顶部到第" + adIndex + "层进行高价请求");
        // A negative index from the selector means no layer qualifies, so nothing is requested.
        if (adIndex < 0) return;
        // Clamp the layer index to the last entry of the list
        if ((adIndex + 1) > wfList.size()) {
            // For example, index 5 on a three-entry list becomes 2, so all three layers are
            // requested instead of reading past the end.
            adIndex = wfList.size() - 1;
        }
        CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> wfSoList = new CopyOnWriteArrayList<>();
        // Copies entries 0 through adIndex inclusive, so index 0 requests only the top layer.
        for (int i = 0; i < adIndex + 1; i++) {
            wfSoList.add(wfList.get(i));
        }
        BLogger.d("UAD_FIVE", "高价 isRetry=" + isRetry + " slotId=" + slot.getSlotId() + " wfList.size= " + wfSoList.size());
        AdCacheManager.startBidding(adCacheManager, wfSoList, slot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {

            @Override
            public void onLoad(UnionRewardVideoAd ad) {
                try {
                    BLogger.e("UAD_FIVE", Thread.currentThread().getName() + " 高价 slotId=" + slot.getSlotId() + " 缓存激励视频成功 cpm=" + ad.getCpm() + " wfSort=" + ad.getWfSort() + " unitId=" + ad.getAdInfo().unitId);
                    // An existing list gets the new ad appended and is re-sorted with
                    // ComparatorSort; a missing one is created holding just this ad, which needs
                    // no sort.
                    if (AdCacheManager.highPriceRewardCache.containsKey(slot.getSlotId())) {
                        AdCacheManager.highPriceRewardCache.get(slot.getSlotId()).add(ad);
                        Collections.sort(AdCacheManager.highPriceRewardCache.get(slot.getSlotId()), new ComparatorSort());
                    } else {
                        List<UnionRewardVideoAd> adList = new ArrayList<>();
                        adList.add(ad);
                        AdCacheManager.highPriceRewardCache.put(slot.getSlotId(), adList);
                    }
                    BLogger.d("UAD_FIVE", "高价 瀑布流激励视频缓存广告位 " + slot.getSlotId() + " 缓存大小 " + AdCacheManager.highPriceRewardCache.get(slot.getSlotId()).size());
                    BLogger.d("UAD_FIVE", "高价 缓存成功 " + "是否进行重试 " + (!isRetry));
                    if (!isRetry) {
                        AdCacheManager.onHighPriceCached(adCacheManager, slot.getSlotId(), true, ad.getCpm());
                    }
                } catch (Exception e) {
                    BLogger.e("UAD_FIVE", "高价 isRetry=" + isRetry + " 激励视频缓存异常: " + e.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                BLogger.e("UAD_FIVE", "高价 缓存激励视频失败: " + message + " 是否进行重试" + (!isRetry));
                if (!isRetry) {
                    // A failed reward load still notifies the manager when this is not a retry,
                    // passing "0" as the cpm.
                    AdCacheManager.onHighPriceCached(adCacheManager, slot.getSlotId(), true, "0");
                }
            }
        }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {

            @Override
            public void onLoad(UnionFullScreenVideoAd ad) {
                try {
                    BLogger.e("UAD_FIVE", "高价 缓存全屏视频成功 cpm=" + ad.getCpm());
                    // Full-screen ads follow the same append-and-sort rule with
                    // FullComparatorSort, but neither of their outcomes reaches onHighPriceCached.
                    if (AdCacheManager.highPriceFullScreenCache.containsKey(slot.getSlotId())) {
                        AdCacheManager.highPriceFullScreenCache.get(slot.getSlotId()).add(ad);
                        Collections.sort(AdCacheManager.highPriceFullScreenCache.get(slot.getSlotId()), new FullComparatorSort());
                    } else {
                        List<UnionFullScreenVideoAd> adList = new ArrayList<>();
                        adList.add(ad);
                        AdCacheManager.highPriceFullScreenCache.put(slot.getSlotId(), adList);
                    }
                    BLogger.d("UAD_FIVE", "高价 瀑布流全屏视频缓存广告位 " + slot.getSlotId() + " 缓存大小 " + AdCacheManager.highPriceFullScreenCache.get(slot.getSlotId()).size());
                    BLogger.d("UAD_FIVE", "高价 wfSoList.size= " + wfList.size());
                } catch (Exception e) {
                    BLogger.e("UAD_FIVE", "高价 全屏视频缓存异常: " + e.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                BLogger.e("UAD_FIVE", "高价 缓存全屏视频失败: " + message);
            }
        });
    }
}
