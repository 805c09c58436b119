/*
 * Both public overloads build the same non-cancelable tips dialog through show(). They differ only
 * in the text and in what the confirm button does after the dialog is dismissed. Each returns
 * false, showing nothing, when no current activity is tracked, so callers can tell whether the
 * prompt appeared. The first calls YSDKUtils.login again. The second tells YSDKUtils the
 * anti-addiction dialog closed and logs out when the instruction is modal.
 */
package com.android.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.android.utils.ActivityManagerUtils;
import com.android.utils.YSDKUtils;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.unity3d.player.R;

/**
 * 防沉迷提示弹窗，显示在当前 Activity 上。
 */
public final class DialogHelper {

  // 关闭了实名注册窗口后登录返回 3101：提示完成实名，确认后重新登录
  public static boolean showATDialog() {
    return show("您还未完成实名认证，请完成实名认证后进入游戏", v -> YSDKUtils.login());
  }

  // 防沉迷指令：显示其内容，强制(modal == 1)时确认即登出
  public static boolean showATDialog(AntiAddictRet ret) {
    return show(ret.content, v -> {
      YSDKUtils.onAntiAddictDialogClosed();
      // Only modal == 1 forces a logout; any other value just closes the dialog and reports it
      // closed.
      if (ret.modal == 1) {
        YSDKApi.logout();
      }
    });
  }

  private static boolean show(String content, View.OnClickListener onConfirm) {
    Activity activity = ActivityManagerUtils.getInstance().getCurrentActivity();
    // Without a host activity there is nothing to attach the dialog to, so false is returned.
    if (activity == null) {
      return false;
    }
    Dialog dialog = new Dialog(activity, R.style.BaseDialog);
    dialog.setContentView(R.layout.dialog_ysdk_tips);
    // Not cancelable, so back presses and outside taps cannot close the dialog without running the
    // confirm action.
    dialog.setCancelable(false);
    TextView tvContent = dialog.findViewById(R.id.tv_content);
    tvContent.setText(content);
    dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
      // Dismissed before the action runs, so this dialog is already gone when the action, such as
      // login() again, shows something new.
      dialog.dismiss();
      onConfirm.onClick(v);
    });
    dialog.show();
    return true;
  }
}
