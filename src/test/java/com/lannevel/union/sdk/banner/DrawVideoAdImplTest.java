/*
 * Robolectric tests for DrawVideoAdImpl, which puts draw-video ads from tt native, tt express,
 * gdt, ks and the exchange's own loader behind one view and one listener. The tests fire each
 * network ad's listeners directly, then check what reaches Rec, which lines are logged under
 * UAD_REPORT and UAD_DOWNLOAD, and the preloads into AdCacheManager's draw cache. They also cover
 * the tt scene animations and duration countdown, validity and release, and the download confirm
 * dialog on app ads.
 */
package com.lannevel.union.sdk.banner;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd.AdInfo;
import com.lannevel.union.sdk.UnionDrawVideoAd.CustomItemClickListener;
import com.lannevel.union.sdk.UnionDrawVideoAd.InteractionListener;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdImplTest {
    /**
     * Every callback in the order it arrived, shared by all Rec instances of one test.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The view from the latest render success, checked against the ad's draw view.
     */
    private View rendered;
    private Activity activity;

    /**
     * Records each callback as a short string; onTitleClick appends the type it receives, such as
     * "title2".
     */
    private class Rec implements InteractionListener, CustomItemClickListener {
        public void onAdClick(View v, int type) { events.add("click"); }
        public void onAdShow(View v, int type) { events.add("show"); }
        public void onRenderFail(View v, String msg, int code) { events.add("fail"); }
        public void onRenderSuccess(View v, float w, float h) { events.add("render"); rendered = v; }
        public void onCancel() { events.add("cancel"); }
        public void onDownload() { events.add("download"); }
        public void onTitleClick(int type) { events.add("title" + type); }
    }

    /** An app-download ad, as a loader hands it in. */
    static class TtApp extends TTDrawFeedAd {
        @Override public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_DOWNLOAD; }
    }

    /** A gdt app video ad. */
    static class GdtApp extends NativeUnifiedADData {
        @Override public boolean isAppAd() { return true; }
        @Override public int getAdPatternType() { return 2; }
    }

    @Before
    public void setUp() {
        // Report counts come from ShadowLog, so logs left by an earlier test are cleared.
        ShadowLog.clear();
        // countDownTimer is static, so a timer left by an earlier test is dropped.
        DrawVideoAdImpl.countDownTimer = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static AdInfo info() {
        AdInfo i = new AdInfo();
        i.id = "i1";
        i.adId = "a1";
        i.posId = "p1";
        i.title = "App";
        i.duration = 15000;
        return i;
    }

    private static UnionAdSlot slot(int scene) {
        return new UnionAdSlot.Builder().setSlotId(9).setScene(scene).build();
    }

    /**
     * Matching the event name plus a space keeps "download" from also counting "download_start"
     * and similar.
     */
    private static int reported(String event) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UAD_REPORT")) {
            if (item.msg.startsWith(event + " ")) n++;
        }
        return n;
    }

    @Test
    public void eachSourceRendersShowsAndReports() {
        // the exchange's waterfall for slot 9: one gdt layer, so a preload caches one gdt draw ad
        AdSetting setting = new AdSetting();
        AdSetting.Data.As as = new AdSetting.Data.As();
        as.slotId = 9;
        as.wf.so.add(new AdSetting.Data.As.Wf.So("gdt", "g1", 1, 0, "5"));
        setting.data.as.add(as);
        // setAdSetting replaces the whole setting, so slot 9 has only this waterfall.
        AdTool.getAdTool().getAdxManager().setAdSetting(setting);
        // drawCache is static, so it is emptied and the sizes below start from zero.
        AdCacheManager.drawCache.clear();
        TTDrawFeedAd tt = new TtApp();
        TTNativeExpressAd express = new TTNativeExpressAd();
        NativeUnifiedADData gdt = new GdtApp();
        KsDrawAd ks = new KsDrawAd();
        LiquidDrawVideoAd adx = new LiquidDrawVideoAd();
        DrawVideoAdImpl[] ads = {new DrawVideoAdImpl(tt, info(), slot(0)), new DrawVideoAdImpl(express, info(), slot(0)),
                new DrawVideoAdImpl(gdt, info(), 1, slot(0)), new DrawVideoAdImpl(ks, info(), 0, slot(0)), new DrawVideoAdImpl(adx, info(), slot(0))};
        // Each runnable fires its network's own show callback, in the same order as ads.
        Runnable[] shows = {() -> tt.interactionListener.onAdShow(tt), () -> express.interactionListener.onAdShow(null, 0),
                () -> gdt.eventListener.onADExposed(), () -> ks.interactionListener.onAdShow(), () -> adx.interactionListener.onAdShow(null, 0)};
        for (int i = 0; i < ads.length; i++) {
            rendered = null;
            ads[i].setInteractionListener(new Rec());
            // Only express renders through a callback; the others report render success from
            // setInteractionListener itself, so rendered is already set for them.
            if (i == 1) {
                express.interactionListener.onRenderSuccess(express.getExpressAdView(), 1, 1);
            }
            assertNotNull(rendered);
            assertSame(rendered, ads[i].getDrawView());
            shows[i].run();
            // Cache sizes run 1, 2, 3, 4, 4 across the five ads.
            assertEquals(Math.min(i + 1, 4), AdCacheManager.drawCache.get(9L).size());
        }
        // adx forwards only its render success; the four others forward, report and preload
        assertEquals(4, events.stream().filter("show"::equals).count());
        assertEquals(4, reported("show"));
        assertEquals(4, reported("exposure"));
    }

    @Test
    public void ttNativeScenesAndDownload() {
        TtApp tt = new TtApp();
        DrawVideoAdImpl ad = new DrawVideoAdImpl(tt, info(), slot(0));
        ad.setInteractionListener(new Rec());
        // The view is attached so that its animations run against the paused choreographer.
        activity.setContentView(ad.getDrawView());
        ShadowChoreographer.setPaused(true); // animation frames follow the clock
        // Scene 0: the detail card starts hidden and 1000 px to the left.
        ad.render();
        View card = ad.drawViewHolder.rl_ad_detail_card;
        View button = ad.drawViewHolder.btn_video_ad_action;
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(-1000f, card.getTranslationX(), 0);
        // At 3 s the action button shows unselected; by 8 s it is selected, the detail block has
        // moved to -1000 and the card is visible.
        idleMainLooper(3, SECONDS);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(button.isSelected());
        idleMainLooper(5, SECONDS);
        assertTrue(button.isSelected());
        assertEquals(-1000f, ad.drawViewHolder.ll_ad_detail.getTranslationX(), 0);
        assertEquals(View.VISIBLE, card.getVisibility());

        // Each download callback fires twice, yet each report and the UAD_DOWNLOAD line appear
        // once, so repeats are dropped.
        for (int i = 0; i < 2; i++) {
            tt.downloadListener.onDownloadActive(100, 10, "f", "n");
            tt.downloadListener.onDownloadFinished(100, "f", "n");
        }
        assertEquals(1, reported("download_start"));
        assertEquals(1, reported("download_finish"));
        assertEquals(1, ShadowLog.getLogsForTag("UAD_DOWNLOAD").size());

        // scene 3: the info bar stays hidden until 3.5 s after the show
        TtApp tt3 = new TtApp();
        DrawVideoAdImpl ad3 = new DrawVideoAdImpl(tt3, info(), slot(3));
        ad3.setInteractionListener(new Rec());
        activity.setContentView(ad3.getDrawView());
        View bar = ad3.ttViewHolder.adInfoContainer;
        assertEquals(View.GONE, bar.getVisibility());
        tt3.interactionListener.onAdShow(tt3);
        // Checked on both sides of the mark: still hidden at 3000 ms, visible at 3500 ms.
        idleMainLooper(3000, MILLISECONDS);
        assertEquals(View.GONE, bar.getVisibility());
        idleMainLooper(500, MILLISECONDS);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // scene 1: the duration counts down on the label, stops at a pause and goes on at a resume
        TtApp tt1 = new TtApp();
        DrawVideoAdImpl ad1 = new DrawVideoAdImpl(tt1, info(), slot(1));
        ad1.setInteractionListener(new Rec());
        TextView label = ad1.ttViewHolder.ad_video_time;
        assertEquals(View.VISIBLE, label.getVisibility());
        // The 15000 ms duration from info() shows as whole seconds, 15s at the start.
        tt1.videoAdListener.onVideoAdStartPlay(tt1);
        idleMainLooper(0, SECONDS);
        assertEquals("15s", label.getText().toString());
        idleMainLooper(2, SECONDS);
        assertEquals("13s", label.getText().toString());
        // While paused the label stays at 13s, and the pause is reported once.
        tt1.videoAdListener.onVideoAdPaused(tt1);
        idleMainLooper(2, SECONDS);
        assertEquals("13s", label.getText().toString());
        assertEquals(1, reported("video_pause"));
        tt1.videoAdListener.onVideoAdContinuePlay(tt1);
        idleMainLooper(2, SECONDS);
        assertEquals("10s", label.getText().toString());
    }

    @Test
    public void validityReleaseAndFallbacks() throws Exception {
        TtApp tt = new TtApp();
        AdInfo info = info();
        DrawVideoAdImpl ad = new DrawVideoAdImpl(tt, info, slot(1));
        // createTime is private and set at construction, so it is backdated through reflection.
        Field created = DrawVideoAdImpl.class.getDeclaredField("createTime");
        created.setAccessible(true);
        long now = System.currentTimeMillis();
        // With no validTime, a 19-minute-old ad is valid and a 21-minute-old one is not, so the
        // default lifetime lies between the two.
        created.setLong(ad, now - 19 * 60_000);
        assertTrue(ad.isValid());
        created.setLong(ad, now - 21 * 60_000);
        assertFalse(ad.isValid());
        // A set validTime replaces the default: 30 minutes keeps the 21-minute ad valid, and 1
        // minute makes it invalid.
        info.validTime = 30 * 60_000;
        assertTrue(ad.isValid());
        info.validTime = 60_000;
        assertFalse(ad.isValid());

        ad.setInteractionListener(new Rec());
        // Playback is started so that release has a running countdown to clear.
        tt.videoAdListener.onVideoAdStartPlay(tt);
        ad.release();
        assertNull(ad.getDrawView());
        assertNull(DrawVideoAdImpl.countDownTimer);
        events.clear();
        // After release, no listener is called: a late show records nothing.
        tt.interactionListener.onAdShow(tt);
        assertTrue(events.isEmpty());

        // With a null AdInfo the getters return defaults instead of throwing: cpm "0", proType -1,
        // empty strings, zero duration and no source.
        DrawVideoAdImpl bare = new DrawVideoAdImpl(new TTDrawFeedAd(), null, slot(0));
        assertEquals("0", bare.getCpm());
        assertEquals(-1, bare.getProType());
        assertEquals("", bare.getWfSort());
        assertEquals("", bare.getTitle());
        assertEquals("", bare.getId());
        assertEquals(0, bare.getVideoDuration(), 0);
        assertNull(bare.source());
    }

    @Test
    public void titleTapOnAppAdConfirmsDownload() {
        DrawVideoAdImpl ad = new DrawVideoAdImpl(new GdtApp(), info(), 1, slot(1));
        Rec rec = new Rec();
        ad.setInteractionListener(rec);
        ad.setCustomItemClickListener(rec);
        // Tapping the title of an app ad opens the download confirm dialog, filled with the ad's
        // title.
        ad.gdtViewHolder.layoutTitle.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("App", ((TextView) dialog.findViewById(R.id.tv_download_app_title)).getText().toString());
        dialog.findViewById(R.id.btn_download_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Render comes from setInteractionListener, then the title tap, the forwarded click and
        // the user's choice.
        assertEquals(Arrays.asList("render", "title2", "click", "download"), events);
        // Confirming produces a single click report.
        assertEquals(1, reported("click"));

        ad.gdtViewHolder.layoutTitle.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Cancelling on a second tap adds no click report, so the count stays at 1.
        dialog.findViewById(R.id.btn_download_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("cancel", events.get(events.size() - 1));
        assertEquals(1, reported("click"));
    }
}
