package com.lannevel.adx.sdk;

import android.text.TextUtils;

import com.lannevel.adx.sdk.entity.AdSetting;

/**
 * Stand-in of the ad exchange's manager. It holds the {@link AdSetting} its caller gives it, as if
 * fetched from the exchange, answers the lookups from it, and serves the networks that have no SDK
 * of their own: a request with a unit id is filled, one without fails.
 */
public final class AdxManager {
    private AdSetting adSetting = new AdSetting();

    public interface RequestListener {
        void onLoad();

        void onError(int code, String message);
    }

    public void setAdSetting(AdSetting adSetting) {
        this.adSetting = adSetting;
    }

    /** The slot's settings, or null when the exchange gave none for it. */
    public AdSetting.Data.As getAs(long slotId) {
        for (AdSetting.Data.As as : adSetting.data.as) {
            if (as.slotId == slotId) {
                return as;
            }
        }
        return null;
    }

    public long getBiddingSlotId() {
        return adSetting.data.biddingSlotId;
    }

    public int getWfSlotType(long slotId) {
        AdSetting.Data.As as = getAs(slotId);
        return as == null ? 0 : as.slotType;
    }

    public int getRetryCount(long slotId) {
        AdSetting.Data.As as = getAs(slotId);
        return as == null ? 0 : as.retryCount;
    }

    /** The unit id of the slot's waterfall entry for the network, "" when it has none. */
    public String getAdUnitId(long slotId, String network) {
        AdSetting.Data.As as = getAs(slotId);
        if (as != null) {
            for (AdSetting.Data.As.Wf.So so : as.wf.so) {
                if (network.equals(so.getId())) {
                    return so.getSi();
                }
            }
        }
        return "";
    }

    public void requestAd(String network, String unitId, RequestListener listener) {
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(40001, network + ": empty unit id");
        } else {
            listener.onLoad();
        }
    }
}
