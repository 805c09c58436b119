/*
 * Checks SplashAdLoader, which walks waterfall entries in order until one network shows a splash
 * ad in the activity's content view. It writes the winning entry's sort, cpm and valid time onto
 * the slot and reports a single error only when every entry fails. walk() builds a loader over the
 * given entries, starts it and drains the main looper. Entries with an empty unit id fail and
 * those with one show, so each test picks the outcome through the unit ids. requestAd instead
 * names one network and takes the unit id from the installed AdSetting.
 */
package com.lannevel.union.sdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {
    /**
     * Listener events in arrival order; one "show" or "error" per walk that ends.
     */
    private final List<String> events = new ArrayList<>();
    private final UnionSplashAd.UnionSplashAdListener listener = new UnionSplashAd.UnionSplashAdListener() {
        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onError(int code, String message) {
            events.add("error");
        }
    };
    private ViewGroup content;
    /**
     * One slot is shared by every loader in a test, so its fields hold the values written by the
     * latest entry shown.
     */
    private final UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(9).build();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Splash views are added here, so the child count equals the number of ads shown.
        content = activity.findViewById(android.R.id.content);
    }

    private SplashAdLoader walk(So... entries) {
        // Arrays.asList alone gives a fixed-size list; the copy hands the loader a resizable one.
        SplashAdLoader loader = new SplashAdLoader(slot, new ArrayList<>(Arrays.asList(entries)), listener, 3000);
        loader.requestNext("tok");
        // Runs what the loader posted to the main looper before the assertions read the events and
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }

    @Test
    public void walksDownToTheFirstEntryThatShows() {
        // gdt and ks have empty unit ids and fail, so the walk reaches tt with t3. Its sort 3,
        // valid time 5000 and cpm "30" are what the slot ends up with.
        SplashAdLoader loader = walk(new So("gdt", "", 1, 100, "50"), new So("ks", "", 2, 100, "40"),
                new So("tt", "t3", 3, 5000, "30"));
        // The two earlier failures never reach the listener; only the final show does.
        assertEquals(Arrays.asList("show"), events);
        assertEquals(1, content.getChildCount());
        assertEquals("3", slot.getWf_sort());
        assertEquals("30", slot.getCpm());
        assertEquals(5000, slot.getValid_time());
        assertTrue(loader.isExhausted());
    }

    @Test
    public void allEntriesFailingGiveOneError() {
        // Three failing entries give one error rather than one per entry, and nothing is added to
        // the content view.
        walk(new So("noah", "", 1, 0, "1"), new So("ssp", "", 2, 0, "1"), new So("smb", "", 3, 0, "1"));
        assertEquals(Arrays.asList("error"), events);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void eachNetworkShowsWithItsOwnAppId() {
        String[] ids = {"gdt", "tt", "ks", "noah", "ssp", "smb"};
        for (int i = 0; i < ids.length; i++) {
            // Each pass builds a fresh loader on the same slot and listener, so the events and
            // views pile up to six each.
            walk(new So(ids[i], "u", 1, 0, "1"));
            if (i < 3) {
                // Only gdt, tt and ks are checked for an app id on the slot; noah, ssp and smb
                // must still show.
                assertEquals(ids[i], AdUnionTool.getAdTool().getAppId(ids[i]), slot.getAppId());
            }
        }
        assertEquals(6, events.size());
        assertEquals(6, content.getChildCount());
    }

    @Test
    public void requestAdRoutesGdtKsAndTheRestToTt() {
        AdSetting.Data.As as = new AdSetting.Data.As();
        as.slotId = 9;
        as.wf.so.add(new So("gdt", "g", 1, 0, "1"));
        as.wf.so.add(new So("ks", "k", 2, 0, "1"));
        AdSetting setting = new AdSetting();
        setting.data.as.add(as);
        AdTool.getAdTool().getAdxManager().setAdSetting(setting);
        // A null entry list is enough here, since requestAd takes the unit id for the named
        // network from the setting installed above.
        SplashAdLoader loader = new SplashAdLoader(slot, null, listener, 3000);
        loader.requestAd("__sdk__gdt", "tok");
        assertEquals("g", slot.getUnitId());
        assertEquals(AdUnionTool.getAdTool().getAppId("gdt"), slot.getAppId());
        loader.requestAd("__sdk__ks", "tok");
        assertEquals("k", slot.getUnitId());
        // noah goes to tt, which has no unit id here
        loader.requestAd("__sdk__noah", "tok");
        assertEquals("", slot.getUnitId());
        // No looper idling is needed: all three events are recorded by the time requestAd returns.
        assertEquals(Arrays.asList("show", "show", "error"), events);
    }
}
