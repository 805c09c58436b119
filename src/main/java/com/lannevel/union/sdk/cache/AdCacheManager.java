/*
 * Keeps per-slot caches of reward, full-screen and draw ads in static concurrent maps, shared by
 * every caller. startCache queues a first high-price bidding task, then checks whether the
 * exchange's bidding slot has anything cached. onHighPriceCached queues a retry task for the same
 * slot once that first request is done. All tasks run on one single-thread executor, so they never
 * overlap and run in the order they were queued. startBidding requests every waterfall entry and
 * turns each fill into a CachedVideoAd, and preloadDrawAdWf fills drawCache starting from the top
 * waterfall entry.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AdxManager;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.FeedAdLoader;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Keeps the video ads cached per slot id: starts the high-price and retry bidding tasks and
 * preloads the next draw ad after a show.
 */
public final class AdCacheManager {
    /** Slot type 2 is a reward video slot; every other slot type is served as full-screen video. */
    public static final int SLOT_TYPE_REWARD = 2;

    /**
     * All state lives in the static maps, not in this object, so the single instance carries no
     * data of its own.
     */
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    /**
     * Reward ads of bidding slots, by slot id. startBidding re-sorts a list with ComparatorSort
     * after each add.
     */
    public static final Map<Long, List<UnionRewardVideoAd>> rewardCache = new ConcurrentHashMap<>();
    public static final Map<Long, List<UnionFullScreenVideoAd>> fullScreenCache = new ConcurrentHashMap<>();
    /**
     * WfLayerSelector reads both high-price caches and takes each list's first ad as the best cpm.
     */
    public static final Map<Long, List<UnionRewardVideoAd>> highPriceRewardCache = new ConcurrentHashMap<>();
    public static final Map<Long, List<UnionFullScreenVideoAd>> highPriceFullScreenCache = new ConcurrentHashMap<>();
    /** The draw ads preloaded after a show, by slot id. */
    public static final Map<Long, List<UnionDrawVideoAd>> drawCache = new ConcurrentHashMap<>();
    static final Map<Long, Boolean> retryingMap = new ConcurrentHashMap<>();
    static final Map<Long, Integer> retryCountMap = new ConcurrentHashMap<>();

    /** The bidding tasks run one at a time on this background thread (a test may swap it). */
    static Executor executor = Executors.newSingleThreadExecutor();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /** Starts caching for the slot: the high-price request, then the bidding slot's retries. */
    public void startCache(UnionAdSlot slot) {
        // The high-price task is queued first, so a retry task that checkBidding queues runs after
        // it on the same thread.
        executor.execute(new HighPriceBiddingTask(this, slot, slot.getSlotId(), false));
        checkBidding(this);
    }

    /** Requests every entry of the list through the exchange; each filled one becomes an ad. */
    static void startBidding(AdCacheManager manager, List<AdSetting.Data.As.Wf.So> list, final UnionAdSlot slot,
                             final UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
                             final UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener) {
        // Every slot type other than 2 takes the full-screen path. Such slots need a non-null
        // fullScreenListener; type 2 slots need a non-null rewardListener.
        final boolean reward = slot.getSlotType() == SLOT_TYPE_REWARD;
        for (AdSetting.Data.As.Wf.So so : list) {
            // Each entry gets its own AdInfo, captured by its own listener, so fills that come
            // back in any order keep their own cpm, position and unit id. For example, an entry
            // with pos 3 gets wfSort "3".
            final UnionDrawVideoAd.AdInfo info = new UnionDrawVideoAd.AdInfo();
            info.cpm = so.getCpm();
            info.wfSort = String.valueOf(so.getPos());
            info.unitId = so.getSi();
            // The loop sends one exchange request per entry without waiting between them, so
            // several fills can each reach the listener.
            AdTool.getAdTool().getAdxManager().requestAd(so.getId(), so.getSi(), new AdxManager.RequestListener() {
                @Override
                public void onLoad() {
                    CachedVideoAd ad = new CachedVideoAd(info);
                    // A full-screen fill goes only to the listener; it is never added to
                    // fullScreenCache here.
                    if (!reward) {
                        fullScreenListener.onLoad(ad);
                        return;
                    }
                    // Only a bidding slot caches a reward fill, but the listener gets the fill
                    // either way. The CopyOnWriteArrayList lets readers iterate while a fill is
                    // being added.
                    if (slot.isBidding()) {
                        List<UnionRewardVideoAd> ads = rewardCache.computeIfAbsent(slot.getSlotId(), k -> new CopyOnWriteArrayList<>());
                        ads.add(ad);
                        // Sorting after every add keeps the list in ComparatorSort order whichever
                        // fill lands last.
                        Collections.sort(ads, new ComparatorSort());
                    }
                    rewardListener.onLoad(ad);
                }

                @Override
                public void onError(int code, String message) {
                    if (reward) {
                        rewardListener.onError(code, message);
                    } else {
                        fullScreenListener.onError(code, message);
                    }
                }
            });
        }
    }

    /** The first high-price request of a slot is done (cached or failed): a retry request follows. */
    static void onHighPriceCached(AdCacheManager manager, long slotId, boolean cached, String cpm) {
        // Logs the slot, whether it cached and the cpm before the retry is queued.
        BLogger.d("UAD_FIVE", "高价首次请求结束 slotId=" + slotId + " cached=" + cached + " cpm=" + cpm + "，进行重试");
        // The retry gets a fresh slot with only three things set: the id, the slot type the
        // exchange reports for that id, and an ad count of 1.
        UnionAdSlot slot = new UnionAdSlot.Builder()
                .setSlotId(slotId)
                .setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(slotId))
                .setAdCount(1)
                .build();
        // true marks this task as the retry; startCache passes false for the first request.
        executor.execute(new HighPriceBiddingTask(manager, slot, slotId, true));
    }

    /** Runs the retry bidding again while the bidding slot has nothing cached. */
    static void checkBidding(AdCacheManager manager) {
        long slotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
        List<UnionRewardVideoAd> rewardAds = rewardCache.get(slotId);
        List<UnionFullScreenVideoAd> fullScreenAds = fullScreenCache.get(slotId);
        // A retry is queued only when both lists are missing or empty, so one cached ad of either
        // kind stops it. Each call queues at most one task.
        if ((rewardAds == null || rewardAds.isEmpty()) && (fullScreenAds == null || fullScreenAds.isEmpty())) {
            executor.execute(new RetryBiddingTask(manager));
        }
    }

    /**
     * Loads the slot's next draw ad: the waterfall's top entry, then its one fallback when that
     * fails; what loads is kept in {@link #drawCache}.
     */
    public void preloadDrawAdWf(final UnionAdSlot slot) {
        List<AdSetting.Data.As.Wf.So> wfList = WfSoListUtil.getWfSoList(slot.getSlotId());
        if (wfList == null || wfList.isEmpty()) {
            return;
        }
        // top is the first entry's id. It names the platform for the first request and is the
        // token passed to requestNext on every failure.
        final String top = wfList.get(0).getId();
        // A one-element array lets the anonymous listener reach the loader, which is only assigned
        // after the listener is built.
        final FeedAdLoader[] loader = new FeedAdLoader[1];
        loader[0] = new FeedAdLoader(slot, new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onLoad(List<UnionDrawVideoAd> ads) {
                // Loads add up: a repeated preload appends to the slot's list instead of replacing
                // it.
                drawCache.computeIfAbsent(slot.getSlotId(), k -> new CopyOnWriteArrayList<>()).addAll(ads);
            }

            @Override
            public void onError(int code, String message) {
                BLogger.e("UAD_LOG", "draw 预加载失败 slotId=" + slot.getSlotId() + " " + message);
                // Each failure asks the loader for its next entry until it is exhausted; after
                // that, failures are only logged.
                if (!loader[0].isExhausted()) {
                    loader[0].requestNext(top);
                }
            }
        });
        // The platform is "__sdk__" followed by the top entry's id, so an entry with id "gdt"
        // gives "__sdk__gdt"; the token is empty.
        loader[0].requestAd("__sdk__" + top, "");
    }
}
