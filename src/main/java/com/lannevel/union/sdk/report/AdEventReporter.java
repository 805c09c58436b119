/*
 * Logs ad events as single lines under the tag UAD_REPORT. Each public method names an event and
 * builds key=value fields, mostly from an AdInfo through fields, and report writes the event name
 * followed by those fields. Every event goes only to BLogger.d.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd.AdInfo;

/**
 * 广告事件上报：每个事件带上广告元数据，一行记录到 BLogger（tag UAD_REPORT）。
 */
public final class AdEventReporter {
    private static final String TAG = "UAD_REPORT";

    public static void reportShow(AdInfo adInfo) {
        report("show", fields(adInfo));
    }

    public static void reportExposure(AdInfo adInfo) {
        report("exposure", fields(adInfo));
    }

    public static void reportClick(AdInfo adInfo) {
        report("click", fields(adInfo));
    }

    public static void reportVideoPause(AdInfo adInfo, long playMillis) {
        // playMillis follows the AdInfo fields, for example " play_ms=1500".
        report("video_pause", fields(adInfo) + " play_ms=" + playMillis);
    }

    public static void reportVideoComplete(AdInfo adInfo) {
        report("video_complete", fields(adInfo));
    }

    /**
     * Takes raw values instead of an AdInfo, so it can report where no AdInfo exists; a null posId
     * prints as "null".
     */
    public static void reportVideoError(String posId, String source, int code, String msg) {
        report("video_error", "pos_id=" + posId + " source=" + source + " code=" + code + " msg=" + msg);
    }

    public static void reportDownloadStart(AdInfo adInfo) {
        report("download_start", fields(adInfo));
    }

    public static void reportDownloadFinish(AdInfo adInfo) {
        report("download_finish", fields(adInfo));
    }

    public static void reportSlot(UnionAdSlot slot) {
        // slot must be non-null, since its getters are called directly.
        report("slot", "slot_id=" + slot.getSlotId() + " slot_type=" + slot.getSlotType() + " unit_id=" + slot.getUnitId()
                + " wf_sort=" + slot.getWf_sort() + " cpm=" + slot.getCpm() + " bidding=" + slot.isBidding());
    }

    /** The ad's metadata as "key=value" pairs; a missing AdInfo is written as such. */
    private static String fields(AdInfo adInfo) {
        if (adInfo == null) {
            return "ad_info=null";
        }
        // Null fields print as "null" through string concatenation, so a partly filled AdInfo
        // still logs.
        return "id=" + adInfo.id + " ad_id=" + adInfo.adId + " pos_id=" + adInfo.posId + " unit_id=" + adInfo.unitId
                + " source=" + adInfo.source + " cpm=" + adInfo.cpm + " wf_sort=" + adInfo.wfSort + " title=" + adInfo.title;
    }

    private static void report(String event, String fields) {
        BLogger.d(TAG, event + " " + fields);
    }
}
