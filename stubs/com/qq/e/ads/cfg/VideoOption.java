package com.qq.e.ads.cfg;

/**
 * Stand-in of the GDT (Tencent ads) SDK's video options: plain, the stand-in plays no video, so
 * its builder takes the options and keeps none.
 */
public class VideoOption {

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
