package com.lannevel.adx.sdk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the ad exchange's settings: the bidding slot and, per slot, its type, retry count
 * and waterfall (one entry per network layer).
 */
public class AdSetting {
    public Data data = new Data();

    public static class Data {
        public long biddingSlotId;
        public List<As> as = new ArrayList<>();

        public static class As {
            public long slotId;
            public int slotType;
            public int retryCount;
            public Wf wf = new Wf();

            public static class Wf {
                public List<So> so = new ArrayList<>();

                public static class So {
                    private final String id;
                    private final String si;
                    private final int pos;
                    private final long vt;
                    private final String cpm;

                    public So(String id, String si, int pos, long vt, String cpm) {
                        this.id = id;
                        this.si = si;
                        this.pos = pos;
                        this.vt = vt;
                        this.cpm = cpm;
                    }

                    /** The network. */
                    public String getId() {
                        return id;
                    }

                    /** The network's unit id. */
                    public String getSi() {
                        return si;
                    }

                    public int getPos() {
                        return pos;
                    }

                    /** Valid time in milliseconds. */
                    public long getVt() {
                        return vt;
                    }

                    public String getCpm() {
                        return cpm;
                    }
                }
            }
        }
    }
}
