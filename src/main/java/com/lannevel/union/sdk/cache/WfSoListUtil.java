/*
 * Reads a slot's waterfall from the exchange's AdSetting, and copies a waterfall into a
 * CopyOnWriteArrayList.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A slot's waterfall from the exchange's settings.
 */
final class WfSoListUtil {

    /** The slot's waterfall entries, top layer first; null when the exchange has no settings for it. */
    static List<AdSetting.Data.As.Wf.So> getWfSoList(long slotId) {
        AdSetting.Data.As as = AdTool.getAdTool().getAdxManager().getAs(slotId);
        // Returns the settings' own list, not a copy.
        return as == null ? null : as.wf.so;
    }

    static CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> toCopyOnWriteList(List<AdSetting.Data.As.Wf.So> list) {
        // The copy is a snapshot, so later changes to the source list do not show in it.
        return new CopyOnWriteArrayList<>(list);
    }
}
