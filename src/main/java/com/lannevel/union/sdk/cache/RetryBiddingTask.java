/*
 * Runs one waterfall bidding request for the adx manager's bidding slot, guarded by two static
 * maps on AdCacheManager that are shared across runs. retryingMap holds a per-slot in-flight flag
 * and retryCountMap a per-slot attempt counter compared with the configured retry count; a run
 * that passes both checks sets the flag, bumps the counter and hands a copy of the full source
 * list to startBidding. The callbacks clear the flag and call checkBidding, reward outcomes also
 * report the slot through AdEventReporter, and loaded full-screen ads are added to
 * fullScreenCache.
 */
package com.lannevel.union.sdk.cache;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.utils.FullComparatorSort;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Sends a waterfall bidding request for the bidding slot while the retry limit is not reached.
final class RetryBiddingTask implements Runnable {
    final AdCacheManager adCacheManager;

    RetryBiddingTask(AdCacheManager adCacheManager) {
        this.adCacheManager = adCacheManager;
    }

    @Override
    public final void run() {
        long slotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
        // The slot is always the configured bidding slot, asking for one ad with the slot type the
        // adx manager gives for that ID.
        final UnionAdSlot slot = new UnionAdSlot.Builder()
                .setSlotId(slotId)
                .setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(slotId))
                .setAdCount(1)
                .build();
        List<AdSetting.Data.As.Wf.So> wfList = WfSoListUtil.getWfSoList(slotId);
        boolean isWfReq = wfList != null && wfList.size() != 0 && !TextUtils.isEmpty(wfList.get(0).getSi());
        if (!isWfReq) return;
        int retryCount = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);
        // Returns while an earlier request for this slot is still marked as running; the null
        // checks avoid unboxing a missing Boolean.
        if (AdCacheManager.retryingMap.containsKey(slotId) && AdCacheManager.retryingMap.get(slotId) != null && AdCacheManager.retryingMap.get(slotId)) {
            BLogger.d("UAD_FOUR_RETRY", slotId + "请求正在执行，return");
            return;
        }
        // Stops once the stored count reaches the configured retry count, with the same null guard
        // on the Integer.
        if (AdCacheManager.retryCountMap.containsKey(slotId) && AdCacheManager.retryCountMap.get(slotId) != null && AdCacheManager.retryCountMap.get(slotId) >= retryCount) {
            BLogger.d("UAD_FOUR_RETRY", slotId + " 场景重试请求次数超过" + retryCount + ", return");
            return;
        }
        // The flag is set before startBidding so a concurrent run of this task returns at the
        // check above until a callback clears it.
        AdCacheManager.retryingMap.put(slotId, true);
        // The first attempt stores -1 and each later one adds one. With a retry count of 2,
        // successive runs store -1, 0, 1 and 2, and the fifth run is the first stopped by the
        // limit.
        AdCacheManager.retryCountMap.put(slotId, !AdCacheManager.retryCountMap.containsKey(slotId) ? -1 : (AdCacheManager.retryCountMap.get(slotId) + 1));
        BLogger.d("UAD_FOUR", slotId + "进行04竞价请求 重试次数=" + AdCacheManager.retryCountMap.get(slotId));
        // Unlike the high-price task, this slot is flagged as a bidding slot and the whole
        // waterfall list is sent rather than a top slice.
        slot.setBiddingSlot(true);
        slot.setBidding(true);
        CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> wfSoList = WfSoListUtil.toCopyOnWriteList(wfList);
        BLogger.d("UAD_FOUR", "竞价 slotId=" + slot.getSlotId() + " wfList.size= " + wfSoList.size());
        AdCacheManager.startBidding(adCacheManager, wfSoList, slot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {

            @Override
            public void onLoad(UnionRewardVideoAd ad) {
                try {
                    // Clearing the flag first lets the next run proceed even if the logging below
                    // throws.
                    AdCacheManager.retryingMap.put(slotId, false);
                    AdEventReporter.reportSlot(slot);
                    BLogger.e("UAD_RETRY_LOG", Thread.currentThread().getName() + " 竞价 slotId=" + slot.getSlotId() + " 缓存激励视频成功 cpm=" + ad.getCpm() + " wfSort=" + ad.getWfSort() + " unitId=" + ad.getAdInfo().unitId);
                    BLogger.d("UAD_RETRY_LOG", "第" + AdCacheManager.retryCountMap.get(slotId) + "次04竞价 瀑布流激励视频缓存广告位 " + slot.getSlotId() + " 缓存大小 " + AdCacheManager.rewardCache.get(slot.getSlotId()).size());
                    // The reward ad is not added to a cache here; only the size of rewardCache for
                    // the slot is read before checkBidding runs.
                    AdCacheManager.checkBidding(adCacheManager);
                } catch (Exception e) {
                    BLogger.e("UAD_RETRY_LOG", "第" + AdCacheManager.retryCountMap.get(slotId) + "次04竞价 激励视频缓存异常: " + e.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                AdCacheManager.retryingMap.put(slotId, false);
                BLogger.e("UAD_RETRY_LOG", "第" + AdCacheManager.retryCountMap.get(slotId) + "次04竞价 缓存激励视频失败: " + message);
                AdEventReporter.reportSlot(slot);
                AdCacheManager.checkBidding(adCacheManager);
            }
        }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {

            @Override
            public void onLoad(UnionFullScreenVideoAd ad) {
                try {
                    BLogger.e("UAD_FOUR", "竞价 缓存全屏视频成功 cpm=" + ad.getCpm());
                    // Full-screen successes are appended to fullScreenCache and re-sorted with
                    // FullComparatorSort, or start a new single-ad list for the slot.
                    if (AdCacheManager.fullScreenCache.containsKey(slot.getSlotId())) {
                        AdCacheManager.fullScreenCache.get(slot.getSlotId()).add(ad);
                        Collections.sort(AdCacheManager.fullScreenCache.get(slot.getSlotId()), new FullComparatorSort());
                    } else {
                        List<UnionFullScreenVideoAd> adList = new ArrayList<>();
                        adList.add(ad);
                        AdCacheManager.fullScreenCache.put(slot.getSlotId(), adList);
                    }
                    BLogger.d("UAD_FOUR", "竞价 瀑布流全屏视频缓存广告位 " + slot.getSlotId() + " 缓存大小 " + AdCacheManager.fullScreenCache.get(slot.getSlotId()).size());
                    BLogger.d("UAD_FOUR", "竞价 wfSoList.size= " + wfList.size());
                    // Here the flag is cleared only after caching succeeds; an exception above
                    // skips both this and checkBidding.
                    AdCacheManager.retryingMap.put(slotId, false);
                    AdCacheManager.checkBidding(adCacheManager);
                } catch (Exception e) {
                    BLogger.e("UAD_FOUR", "竞价 全屏视频缓存异常: " + e.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                // A full-screen failure clears the flag and calls checkBidding but, unlike the
                // reward path, does not report the slot.
                AdCacheManager.retryingMap.put(slotId, false);
                BLogger.e("UAD_FOUR", "竞价 缓存全屏视频失败: " + message);
                AdCacheManager.checkBidding(adCacheManager);
            }
        });
    }
}
