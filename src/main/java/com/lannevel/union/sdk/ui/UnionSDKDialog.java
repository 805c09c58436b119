/*
 * Builds the confirm dialog shown before an app ad downloads, using the front activity tracked by
 * UnionActivityUtils as its context when there is one. Each button tells the caller's listener
 * first and only then closes the dialog, so the listener runs while the dialog is still showing.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionDrawVideoAd.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * The SDK's own dialogs.
 */
public final class UnionSDKDialog {

    /**
     * Both callbacks run on the main thread, from the click on the matching button.
     */
    public interface OnDownloadDialogBtnClickListener {
        void onCancel();

        void onDownload();
    }

    /**
     * Builds, but does not show, the download confirm dialog of an app ad: its icon and title, a
     * cancel and a download button, each telling the listener and dismissing the dialog.
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener, AdInfo adInfo) {
        // A dialog needs an activity's window to show; the caller shows it only while the current
        // activity is alive.
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        // Falls back to the given context when no activity is tracked, or when the tracked one was
        // destroyed or collected.
        final Dialog dialog = new Dialog(activity != null ? activity : context);
        // Must come before setContentView, because Android rejects feature requests once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_union_download_sure);

        ImageView icon = dialog.findViewById(R.id.iv_download_app_icon);
        // adInfo must not be null, since its fields are read here; Glide loads the icon into the
        // view asynchronously.
        Glide.with(context).load(adInfo.iconUrl).into(icon);
        TextView title = dialog.findViewById(R.id.tv_download_app_title);
        title.setText(adInfo.title);

        dialog.findViewById(R.id.btn_download_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is only dereferenced on a click, so a null listener fails at that
                // click, not when the dialog is built.
                listener.onCancel();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_download_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDownload();
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
