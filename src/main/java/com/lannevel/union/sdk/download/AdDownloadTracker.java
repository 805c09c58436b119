/*
 * Records finished downloads by ad id in a static map and logs each one. A repeated id replaces
 * the earlier AdInfo, so the logged count is the number of distinct ids.
 */
package com.lannevel.union.sdk.download;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionDrawVideoAd.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录下载完成的广告：按广告 id 保存其元数据，并记一条日志。
 */
public final class AdDownloadTracker {
    private static final Map<String, AdInfo> finished = new HashMap<>();

    public static synchronized void track(String adId, AdInfo info) {
        finished.put(adId, info);
        // info must be non-null, since its title is read for the log line.
        BLogger.d("UAD_DOWNLOAD", "finished ad_id=" + adId + " title=" + info.title + " tracked=" + finished.size());
    }
}
