/*
 * One mutable request object. The Builder sets the request shape (slot id, type, ad count, scene)
 * on a single instance. The public setters then fill the per-entry fields (app id, unit id, sort,
 * validity, cpm, bidding) as a loader works through the waterfall. Because the object is changed
 * in place, reading it after an ad shows, as Example's splash listener does, reports the last
 * entry applied.
 */
package com.lannevel.union.sdk;

/**
 * One ad request: the slot and the waterfall entry it is asked with.
 */
public class UnionAdSlot {
    /**
     * Fields the Builder never sets keep Java defaults: 0 for numbers, null for strings and false
     * for flags.
     */
    private long slotId;
    private int slotType;
    private int adCount;
    private int scene;
    private String appId;
    private String unitId;
    private String wf_sort;
    private String wf_switch;
    private long valid_time;
    /**
     * cpm is kept as a string, as in UnionDrawVideoAd.AdInfo, so any numeric comparison needs
     * parsing first.
     */
    private String cpm;
    private boolean bidding;
    private boolean biddingSlot;

    public long getSlotId() {
        return slotId;
    }

    public int getSlotType() {
        return slotType;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public int getScene() {
        return scene;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }

    public boolean isBidding() {
        return bidding;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public void setBiddingSlot(boolean biddingSlot) {
        this.biddingSlot = biddingSlot;
    }

    public static class Builder {
        /**
         * The Builder owns one slot instance from the start, and its setters write straight into
         * that instance's fields.
         */
        private final UnionAdSlot slot = new UnionAdSlot();

        public Builder setSlotId(long slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setSlotType(int slotType) {
            slot.slotType = slotType;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setScene(int scene) {
            slot.scene = scene;
            return this;
        }

        /**
         * Returns the same instance, not a copy, so calling build() twice gives one shared slot,
         * and Builder setters called afterwards still change it.
         */
        public UnionAdSlot build() {
            return slot;
        }
    }
}
