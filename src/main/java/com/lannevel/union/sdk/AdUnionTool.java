/*
 * Holds process-wide union SDK state in one eagerly created singleton. init stores the application
 * context and merges network-to-app-id pairs, and the getters read them back. Before init runs,
 * getContext() and every getAppId() call return null.
 */
package com.lannevel.union.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The union SDK's entry: the application context and each network's app id.
 */
public final class AdUnionTool {
    private static final AdUnionTool INSTANCE = new AdUnionTool();
    private Context context;
    private final Map<String, String> appIds = new HashMap<>();

    public static AdUnionTool getAdTool() {
        return INSTANCE;
    }

    public void init(Context context, Map<String, String> appIds) {
        // Keeps the application context rather than the caller's, so the static singleton does not
        // hold an activity.
        this.context = context.getApplicationContext();
        // putAll merges, so a second init replaces ids for networks it repeats and keeps the rest.
        this.appIds.putAll(appIds);
    }

    public Context getContext() {
        return context;
    }

    public String getAppId(String network) {
        return appIds.get(network);
    }
}
