/*
 * Holds the steps the adapters share. next chooses between falling through to the loader's next
 * entry and reporting the error. adInfo turns a slot into the metadata a draw ad carries, and show
 * puts a loaded splash over the current activity. exchangeSplash joins these for networks the
 * exchange serves: it requests through AdxManager, shows a LiquidSplashAd on a fill, and on an
 * error falls through the same way as the other adapters.
 */
package com.lannevel.union.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AdxManager;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * The steps the adapters share.
 */
final class AdapterSupport {
    private AdapterSupport() {
    }

    /**
     * A failed load: a loader that is not exhausted tries its next entry (true); otherwise false,
     * and the caller hands the error to its listener.
     */
    static boolean next(AdLoader loader, String token) {
        // A null loader counts as having no fallback, so the error reaches the listener at once.
        if (loader != null && !loader.isExhausted()) {
            loader.requestNext(token);
            return true;
        }
        return false;
    }

    /** The AdInfo a loaded draw ad carries, from the slot it was asked with. */
    static UnionDrawVideoAd.AdInfo adInfo(UnionAdSlot slot, String source) {
        UnionDrawVideoAd.AdInfo info = new UnionDrawVideoAd.AdInfo();
        // The slot id is numeric; String.valueOf makes the posId text, so slot id 1001 becomes
        // "1001".
        info.posId = String.valueOf(slot.getSlotId());
        info.unitId = slot.getUnitId();
        info.cpm = slot.getCpm();
        info.wfSort = slot.getWf_sort();
        info.validTime = slot.getValid_time();
        info.source = source;
        return info;
    }

    /**
     * A loaded splash: with autoShow its view goes over the current activity and the listener
     * hears of it.
     */
    static void show(View splashView, boolean autoShow, UnionSplashAd.UnionSplashAdListener listener) {
        if (!autoShow) {
            return;
        }
        // The view fills the whole content area (MATCH_PARENT both ways) and is added on top of
        // what the activity already shows. Like any view change, this has to run on the thread
        // that owns the activity's views.
        UnionActivityUtils.getInstance().getCurrentActivity().addContentView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // onAdShow comes after the add, so the listener hears of the show only once the view is in
        // the activity.
        listener.onAdShow();
    }

    /** A splash of a network the exchange serves (noah, ssp, smb). */
    static void exchangeSplash(String network, UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                               final AdLoader loader, final String token, final boolean autoShow) {
        AdTool.getAdTool().getAdxManager().requestAd(network, slot.getUnitId(), new AdxManager.RequestListener() {
            @Override
            public void onLoad() {
                // The exchange's fill is not read here. A new LiquidSplashAd is built with the
                // application context, and its view is the one shown.
                show(new LiquidSplashAd(AdUnionTool.getAdTool().getContext()).getSplashView(),
                        autoShow, listener);
            }

            @Override
            public void onError(int code, String message) {
                if (!next(loader, token)) {
                    listener.onError(code, message);
                }
            }
        });
    }
}
