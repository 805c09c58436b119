/*
 * Checks that FeedAdLoader, told which network just failed, loads a draw video ad from the other
 * of tt and gdt using that network's unit id from the exchange setting for slot 7. It also checks
 * that a name with the "__sdk__" prefix goes straight to the named network. setUp installs a tt,
 * gdt and ssp waterfall before every test. The listener collects what each loader delivers, and
 * only() takes one ad at a time, so each loader in a test must have delivered exactly one ad
 * before the next loader starts.
 */
package com.lannevel.union.sdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedAdLoaderTest {
    private final List<UnionDrawVideoAd> ads = new ArrayList<>();
    /**
     * Last message passed to onError; it stays null while every load succeeds, which only()
     * asserts.
     */
    private String error;
    private final UnionFeedAd.UnionFeedAdListener listener = new UnionFeedAd.UnionFeedAdListener() {
        @Override
        public void onLoad(List<UnionDrawVideoAd> loaded) {
            ads.addAll(loaded);
        }

        @Override
        public void onError(int code, String message) {
            error = message;
        }
    };

    @Before
    public void setUp() {
        AdSetting.Data.As as = new AdSetting.Data.As();
        as.slotId = 7;
        // The unit ids t1, g1 and s1 let the assertions tell which entry a loaded ad came from.
        as.wf.so.add(new AdSetting.Data.As.Wf.So("tt", "t1", 1, 0, "10"));
        as.wf.so.add(new AdSetting.Data.As.Wf.So("gdt", "g1", 2, 0, "10"));
        as.wf.so.add(new AdSetting.Data.As.Wf.So("ssp", "s1", 3, 0, "10"));
        AdSetting setting = new AdSetting();
        setting.data.as.add(as);
        // The setting is kept by the shared AdTool singleton, so it holds for every loader until a
        // test replaces it.
        AdTool.getAdTool().getAdxManager().setAdSetting(setting);
    }

    private UnionAdSlot slot(int type) {
        return new UnionAdSlot.Builder().setSlotId(7).setSlotType(type).build();
    }

    /** The one ad the listener got; its source and unit id tell which network gave it. */
    private UnionDrawVideoAd only() {
        assertNull(error);
        assertEquals(1, ads.size());
        // Removing the ad leaves the list empty, so the next call again expects exactly one new
        // ad.
        return ads.remove(0);
    }

    @Test
    public void fallbackAsksTheOtherNetworkWithTheExchangeUnitId() {
        UnionAdSlot slot = slot(1);
        FeedAdLoader loader = new FeedAdLoader(slot, listener);
        assertFalse(loader.isExhausted());
        // The failed name matches regardless of case: "TT" here and "tt" below both lead to gdt,
        // the only other network tried, which leaves the loader exhausted.
        loader.requestNext("TT");
        assertTrue(loader.isExhausted());
        UnionDrawVideoAd ad = only();
        assertEquals("gdt", ad.getSource());
        assertEquals("g1", ad.getAdInfo().unitId);
        // The slot is given gdt's app id as a side effect of the gdt load.
        assertEquals(AdUnionTool.getAdTool().getAppId("gdt"), slot.getAppId());
        // slot type 1: the four-argument gdt load (a bidding request); other types pass false
        assertTrue(slot.isBidding());
        slot = slot(2);
        new FeedAdLoader(slot, listener).requestNext("tt");
        assertEquals("gdt", only().getSource());
        assertFalse(slot.isBidding());

        new FeedAdLoader(slot(2), listener).requestNext("gdt");
        ad = only();
        assertEquals("tt", ad.getSource());
        assertEquals("t1", ad.getAdInfo().unitId);

        // The "__sdk__ssp" name reaches ssp, a network that requestNext never picks here, and the
        // ad carries ssp's unit id s1.
        new FeedAdLoader(slot(2), listener).requestAd("__sdk__ssp", "x");
        ad = only();
        assertEquals("ssp", ad.source());
        assertEquals("s1", ad.getAdInfo().unitId);
    }

    @Test
    public void noUnitIdGivesTheListenerTheError() {
        // An empty setting gives tt no unit id, so the step after gdt fails and the error message
        // starts with "tt" while no ad is delivered.
        AdTool.getAdTool().getAdxManager().setAdSetting(new AdSetting());
        new FeedAdLoader(slot(2), listener).requestNext("gdt");
        assertTrue(ads.isEmpty());
        assertTrue(error.startsWith("tt"));
    }
}
