/*
 * Runs a splash waterfall over adList by taking entries from its head. Each requestNext copies the
 * first entry's position, valid time and cpm into the slot, then removes that entry. It then posts
 * a load to the main thread with the adapter matching the entry's id, passing this loader so the
 * adapter can refer back to it. requestAd is a separate one-shot path keyed by "__sdk__" platform
 * names, with no loader reference. autoShow is fixed at true, and timeout goes to each adapter
 * overload that takes one.
 */
package com.lannevel.union.sdk.loader;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdDownloadTracker;
import com.lannevel.union.sdk.adapter.GdtAdLoader;
import com.lannevel.union.sdk.adapter.KsAdLoader;
import com.lannevel.union.sdk.adapter.NoahAdLoader;
import com.lannevel.union.sdk.adapter.SmbAdLoader;
import com.lannevel.union.sdk.adapter.SspAdLoader;

import java.util.List;

public final class SplashAdLoader implements AdLoader {

    UnionAdSlot slot;
    UnionSplashAd.UnionSplashAdListener listener;

    /**
     * The list passed in is stored by reference and shrunk in place, so the caller sees the
     * removals.
     */
    private List<AdSetting.Data.As.Wf.So> adList;
    private Handler handler;
    boolean autoShow;
    long timeout;

    public SplashAdLoader(final UnionAdSlot slot,
                          List<AdSetting.Data.As.Wf.So> adList,
                          final UnionSplashAd.UnionSplashAdListener listener,
                          long timeout) {
        this.slot = slot;
        this.listener = listener;
        this.adList = adList;
        this.autoShow = true;
        this.timeout = timeout;
        // Tying the handler to the main looper means posted loads run on the main thread,
        // whichever thread calls requestNext.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onAdReady(Object object) {

    }

    @Override
    public void onVideoAdLoaded(List<String> reports, UnionRewardVideoAd rewardVideoAd) {

    }

    @Override
    public void requestAd(String platform, final String token) {
        if (slot == null || listener == null) {
            return;
        }
        BLogger.d("UAD_LOG", "开屏广告位 " + slot.getSlotId() + " 用 " + platform + " 补余");
        slot.setAdCount(1);
        if ("__sdk__gdt".equals(platform)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));
            // The gdt and tt adapters receive the timeout here, while ks does not.
            GdtAdLoader.load(slot, listener, null, token, timeout, autoShow);
        } else if ("__sdk__ks".equals(platform)) {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ks"));
            KsAdLoader.load(slot, listener, null, token, autoShow);
        } else {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
            AdDownloadTracker.load(slot, listener, null, token, timeout, autoShow);
        }
    }

    @Override
    public boolean isExhausted() {
        // This mirrors the guard in requestNext, so a caller that checks this first never calls a
        // request that would silently do nothing.
        return slot == null || listener == null || adList == null || adList.size() == 0;
    }

    @Override
    public void requestNext(final String token) {
        if (slot == null || listener == null || adList == null || adList.size() == 0) {
            return;
        }
        BLogger.d("UAD_SPLASH_LOG", "开屏瀑布流串行请求列表长度： " + adList.size());
        // The id and unit id are copied into finals before the entry is removed, because the
        // posted runnable runs later.
        final String id = adList.get(0).getId();
        final String si = adList.get(0).getSi();
        BLogger.d("UAD_SPLASH_LOG", "瀑布流开屏广告位 " + slot.getSlotId() + " 用 " + id + " 补余 unitId=" + si);

        slot.setAdCount(1);
        slot.setWf_sort(String.valueOf(adList.get(0).getPos()));
        slot.setWf_switch("1");
        slot.setValid_time(adList.get(0).getVt());
        slot.setCpm(adList.get(0).getCpm());
        // Each call consumes exactly one entry. For example, a list of three entries is exhausted
        // after three calls.
        adList.remove(0);

        if (null == handler) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The unit id comes straight from the entry's si, not from the adx manager lookup
                // used by requestAd.
                slot.setUnitId(si);
                // An id matching none of these branches loads nothing, and its entry is already
                // gone.
                if ("gdt".equals(id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    GdtAdLoader.load(slot, listener, SplashAdLoader.this, token, timeout, autoShow);
                } else if ("tt".equals(id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    AdDownloadTracker.load(slot, listener, SplashAdLoader.this, token, timeout, autoShow);
                } else if ("ks".equals(id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    KsAdLoader.load(slot, listener, SplashAdLoader.this, token, autoShow);
                } else if ("noah".equals(id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    NoahAdLoader.load(slot, listener, SplashAdLoader.this, token, timeout, autoShow);
                } else if ("ssp".equals(id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    SspAdLoader.load(slot, listener, SplashAdLoader.this, token, timeout, autoShow);
                } else if ("smb".equals(id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("smb"));
                    SmbAdLoader.load(slot, listener, SplashAdLoader.this, token, timeout, autoShow);
                }
            }
        });
    }

    @Override
    public boolean canRetry(int errorCode, String data) {
        return false;
    }

    @Override
    public void onDestroy() {
    }
}
