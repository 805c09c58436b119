/*
 * Has no constructor of its own; its one public field is set from outside, if at all.
 */
package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/**
 * The ks draw ad's countdown label. The ks ad renders its own view, so nothing builds this
 * holder and the label stays null.
 */
public class KSDrawVideoAdViewHolder {
    public TextView ad_video_time;
}
