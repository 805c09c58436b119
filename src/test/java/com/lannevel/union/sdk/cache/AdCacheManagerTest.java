/*
 * Tests AdCacheManager's waterfall caching, with the executor replaced by a list, so each queued
 * task runs only when the test calls runNext, on the test thread. Each setting gives slot 7 a
 * waterfall of layers (network, si, position, cpm), with slot 9 as the reward bidding slot holding
 * one noah layer. The tests cover high-price caching sorted by cpm with one retry per load or
 * error, the layer index against the cached top cpm, full-screen caching, the bidding retry loop
 * bounded by retryCount, and the draw preload with fallback to a later layer.
 */
package com.lannevel.union.sdk.cache;

import static com.lannevel.union.sdk.cache.AdCacheManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {
    private static final long SLOT = 7;
    private static final long BID = 9;
    private static final int FULL_SCREEN = 3;
    /**
     * Tasks handed to the executor, kept in submission order.
     */
    private final List<Runnable> queued = new ArrayList<>();
    private final AdCacheManager manager = AdCacheManager.getInstance();

    @Before
    public void setUp() {
        // All caches and retry maps are static, so each one is emptied before a test.
        for (Map<Long, ?> map : Arrays.<Map<Long, ?>>asList(rewardCache, fullScreenCache, highPriceRewardCache,
                highPriceFullScreenCache, drawCache, retryingMap, retryCountMap)) {
            map.clear();
        }
        // Tasks are queued, and a test runs them one by one on its own thread.
        AdCacheManager.executor = queued::add;
    }

    private static So so(String network, String si, int pos, String cpm) {
        return new So(network, si, pos, 60000, cpm);
    }

    private static AdSetting.Data.As as(long slotId, int slotType, So... wf) {
        AdSetting.Data.As as = new AdSetting.Data.As();
        as.slotId = slotId;
        as.slotType = slotType;
        // retryCount 2 bounds the bidding retries traced in
        // retryBiddingOneInFlightWithinTheRetryCount.
        as.retryCount = 2;
        as.wf.so.addAll(Arrays.asList(wf));
        return as;
    }

    /** SLOT with the given type and waterfall; BID the reward bidding slot, retry count 2, one noah layer. */
    private static void setting(int slotType, So... wf) {
        AdSetting setting = new AdSetting();
        setting.data.biddingSlotId = BID;
        setting.data.as.add(as(SLOT, slotType, wf));
        setting.data.as.add(as(BID, SLOT_TYPE_REWARD, so("noah", "n9", 1, "5")));
        AdTool.getAdTool().getAdxManager().setAdSetting(setting);
    }

    private static UnionAdSlot slot(int slotType) {
        return new UnionAdSlot.Builder().setSlotId(SLOT).setSlotType(slotType).setAdCount(1).build();
    }

    /**
     * One ad with only its cpm set, in a mutable list so the manager can merge new ads into it.
     */
    private static List<UnionRewardVideoAd> cached(String cpm) {
        UnionDrawVideoAd.AdInfo info = new UnionDrawVideoAd.AdInfo();
        info.cpm = cpm;
        return new ArrayList<>(Arrays.<UnionRewardVideoAd>asList(new CachedVideoAd(info)));
    }

    private static List<String> cpms(List<?> ads) {
        List<String> cpms = new ArrayList<>();
        for (Object ad : ads) {
            // The cast holds because every ad cached in these tests is a CachedVideoAd.
            cpms.add(((CachedVideoAd) ad).getCpm());
        }
        return cpms;
    }

    private void runNext() {
        // Runs the oldest queued task; anything it queues goes to the back.
        queued.remove(0).run();
    }

    @Test
    public void startCacheCachesSortedReportsAndRetriesOnce() {
        // The smb layer has no si and becomes the one error; noah and ssp load, and their ads are
        // cached sorted by cpm.
        setting(SLOT_TYPE_REWARD, so("noah", "n1", 1, "10"), so("ssp", "s1", 2, "30"), so("smb", "", 3, "20"));
        manager.startCache(slot(SLOT_TYPE_REWARD));
        runNext();
        assertEquals(Arrays.asList("30", "10"), cpms(highPriceRewardCache.get(SLOT)));
        UnionRewardVideoAd best = highPriceRewardCache.get(SLOT).get(0);
        // wfSort and unitId come from the ssp layer that supplied the best ad: position 2, si s1.
        assertEquals("2", best.getWfSort());
        assertEquals("s1", best.getAdInfo().unitId);
        runNext(); // the bidding slot's run, queued by startCache
        assertEquals(1, rewardCache.get(BID).size());
        // two loads and one error reported, each queueing a retry
        assertEquals(3, queued.size());
        for (Runnable task : queued) {
            // Every queued task is a retry of the high-price run, not a first run.
            assertTrue(((HighPriceBiddingTask) task).isRetry);
        }
        highPriceRewardCache.clear();
        // The queue drops from 3 to 2 because the retry queued nothing further, so each load or
        // error is retried only once.
        runNext(); // the retry requests again and reports nothing
        assertEquals(Arrays.asList("30", "10"), cpms(highPriceRewardCache.get(SLOT)));
        assertEquals(2, queued.size());
    }

    @Test
    public void layerIndexEmptySiAndFullScreen() {
        setting(SLOT_TYPE_REWARD, so("noah", "n1", 1, "40"), so("ssp", "s1", 2, "30"), so("smb", "m1", 3, "20"));
        // layers above the cached 25: entries 0 and 1 only
        highPriceRewardCache.put(SLOT, cached("25"));
        new HighPriceBiddingTask(manager, slot(SLOT_TYPE_REWARD), SLOT, false).run();
        // The loaded 40 and 30 join the cached 25 in one list, sorted high to low.
        assertEquals(Arrays.asList("40", "30", "25"), cpms(highPriceRewardCache.get(SLOT)));
        // not even the top layer is above the cached 50: index -1, nothing requested
        highPriceRewardCache.put(SLOT, cached("50"));
        queued.clear();
        new HighPriceBiddingTask(manager, slot(SLOT_TYPE_REWARD), SLOT, false).run();
        assertEquals(Arrays.asList("50"), cpms(highPriceRewardCache.get(SLOT)));
        // With nothing requested, nothing is reported and no retry is queued.
        assertTrue(queued.isEmpty());
        // an empty first si: nothing requested
        setting(SLOT_TYPE_REWARD, so("noah", "", 1, "40"), so("ssp", "s1", 2, "30"));
        highPriceRewardCache.clear();
        new HighPriceBiddingTask(manager, slot(SLOT_TYPE_REWARD), SLOT, false).run();
        assertNull(highPriceRewardCache.get(SLOT));
        assertTrue(queued.isEmpty());
        // full-screen ads are cached sorted and report nothing
        setting(FULL_SCREEN, so("noah", "n1", 1, "10"), so("ssp", "s1", 2, "30"));
        new HighPriceBiddingTask(manager, slot(FULL_SCREEN), SLOT, false).run();
        assertEquals(Arrays.asList("30", "10"), cpms(highPriceFullScreenCache.get(SLOT)));
        assertNull(highPriceRewardCache.get(SLOT));
        // Full-screen ads go to their own cache, and the reward cache stays untouched.
        assertTrue(queued.isEmpty());
    }

    @Test
    public void retryBiddingOneInFlightWithinTheRetryCount() {
        setting(SLOT_TYPE_REWARD);
        // A run already in flight for BID makes RetryBiddingTask return at once, with no count
        // written and nothing cached.
        retryingMap.put(BID, true);
        new RetryBiddingTask(manager).run();
        assertNull(retryCountMap.get(BID));
        assertNull(rewardCache.get(BID));
        retryingMap.clear();
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            rewardCache.clear();
            // nothing cached (as after a failed run): checkBidding queues another run
            checkBidding(manager);
            assertEquals(1, queued.size());
            runNext();
            // a cached ad ends the runs
            assertTrue(queued.isEmpty());
            counts.add(retryCountMap.get(BID));
        }
        // Runs one to four request and record -1, 0, 1, 2; the fifth finds the count already at
        // retryCount and stops.
        assertEquals(Arrays.asList(-1, 0, 1, 2, 2), counts);
        // the fifth run stopped at the retry count before requesting
        assertNull(rewardCache.get(BID));
        // The in-flight flag is cleared even when a run stops early.
        assertFalse(retryingMap.get(BID));
    }

    @Test
    public void preloadCachesTheNextDrawAdOrTheFallbacks() {
        // A single tt layer with an si gives one preloaded draw ad.
        setting(1, so("tt", "t1", 1, "10"));
        manager.preloadDrawAdWf(slot(1));
        // The cache fills only after the main looper is idled, without runNext, so the preload
        // finishes on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, drawCache.get(SLOT).size());
        drawCache.clear();
        // The tt layer has no si, so the preload falls through to the gdt layer and still caches
        // one ad.
        setting(1, so("tt", "", 1, "10"), so("gdt", "g1", 2, "5"));
        manager.preloadDrawAdWf(slot(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, drawCache.get(SLOT).size());
    }
}
