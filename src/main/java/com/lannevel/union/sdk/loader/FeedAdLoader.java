/*
 * Loads a feed ad from one fallback network. requestNext takes the platform key that was tried,
 * picks the other one ("tt" in any letter case gives "__sdk__gdt", anything else gives
 * "__sdk__tt"), and passes the original key on as the token. requestAd sets the slot to one ad and
 * looks up the unit id for the chosen platform. It then hands the slot and listener to that
 * platform's adapter, with no loader reference back. The loaded flag makes the loader exhausted
 * after the first requestNext.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdDownloadTracker;
import com.lannevel.union.sdk.adapter.GdtAdLoader;
import com.lannevel.union.sdk.adapter.SspAdLoader;

import java.util.List;

public final class FeedAdLoader implements AdLoader {

    private UnionAdSlot slot;
    private UnionFeedAd.UnionFeedAdListener listener;
    private boolean loaded;

    public FeedAdLoader(UnionAdSlot slot,
                        UnionFeedAd.UnionFeedAdListener listener) {
        this.slot = slot;
        this.listener = listener;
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
    public void requestNext(String bottomPlatform) {
        // This is set before the request, so the loader counts as exhausted even if requestAd
        // returns early because the slot or listener is null.
        loaded = true;
        // For example, "TT" becomes "__sdk__gdt", while "gdt" or null becomes "__sdk__tt".
        String topPlatform = "tt".equalsIgnoreCase(bottomPlatform) ? "__sdk__gdt" : "__sdk__tt";
        requestAd(topPlatform, bottomPlatform);
    }

    @Override
    public void requestAd(String platform, String token) {
        if (slot == null || listener == null) {
            return;
        }
        slot.setAdCount(1);
        if ("__sdk__gdt".equals(platform)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));
            // Slot type 1 uses the overload without the trailing boolean. Other types pass false.
            // Both pass an empty string instead of the token.
            if (slot.getSlotType() == 1) {
                GdtAdLoader.load(slot, listener, null, "");
            } else {
                GdtAdLoader.load(slot, listener, null, "", false);
            }
        } else if ("__sdk__ssp".equals(platform)) {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ssp"));
            SspAdLoader.load(slot, listener, null, token, false);
        } else {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
            AdDownloadTracker.load(slot, listener, null, token, false);
        }
    }

    @Override
    public boolean canRetry(int errorCode, String data) {
        return false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isExhausted() {
        return loaded;
    }
}
