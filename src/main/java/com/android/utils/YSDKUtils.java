/*
 * Wraps the YSDK login and anti-addiction APIs in static state: init registers listeners once, and
 * login starts a guest login. The login listener routes results by flag. One flag shows a toast,
 * one opens a DialogHelper dialog once the registration window has been closed, one retries login
 * up to a limit, and 0 tells Unity that login succeeded. Anti-addiction instructions go through
 * executeInstruction, which shows either a DialogHelper dialog or a WebView popup, and
 * mAntiAddictExecuteState keeps at most one of them open at a time. startTimer and stopTimer
 * bracket play for the SDK.
 */
package com.android.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.BaseApplication;
import com.android.UnityInteractHelper;
import com.android.utils.dialog.DialogHelper;
import com.appbox.baseutils.LogUtils;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.unity3d.player.R;

import java.util.HashMap;

public class YSDKUtils {
    private static final String TAG = "YSDKUtils";//日志标识
    public static boolean isInit = false;//是否做过初始化处理
    private static boolean mAntiAddictExecuteState = false;// 防沉迷的弹窗显示状态（true:防沉迷弹窗显示 false:防沉迷弹窗隐藏）
    /**
     * Counts logins re-triggered by flag 3000; login resets it to 0 and stops retrying once it
     * reaches 3.
     */
    private static int retry = 0;
    /**
     * Set by the register-window close listener and never cleared in this class; it lets a 3101
     * result call DialogHelper.showATDialog.
     */
    private static boolean is_close = false;

    private YSDKUtils() {
    }

    public static void init() {
        //仅在未初始化时执行
        if (isInit) {
            return;
        }
        // The flag is set before the SDK calls, so a later init, including the one triggered from
        // login, returns at once.
        isInit = true;
        //初始化
        YSDKApi.init();
        //日志
        YSDKApi.setAntiAddictLogEnable(false);
        //注册回调
        YSDKApi.setUserListener(new UserListener() {
            @Override
            public void OnLoginNotify(UserLoginRet userLoginRet) {

                HashMap<String, String> map = new HashMap<>();
                map.put("ret",userLoginRet.toString());
                map.put("ret_flag",String.valueOf(userLoginRet.flag));
                MultiProcessBoxTracker.onEvent("u_login_notify",map);
                LogUtils.info(TAG, "OnLoginNotify  " + userLoginRet.toString());
                if (userLoginRet.flag == 3103) {
                    MultiProcessBoxTracker.onEvent("u_show_register_dialog",null);
                    Toast.makeText(BaseApplication.getContext(), "您的账号没有进行实名认证，请完成实名认证后重试", Toast.LENGTH_LONG).show();

                }
                else if(userLoginRet.flag == 3101)
                {
                if(is_close){
                    DialogHelper.showATDialog();
                  }
                }
                else if (userLoginRet.flag == 3000) {
                    // Tracing from 0: the first and second 3000 results raise retry to 1 and 2 and
                    // log in again. The third raises it to 3, and login then resets it and returns
                    // without logging in.
                    retry = retry + 1;
                    login();
                }
                else if (userLoginRet.flag == 0) {
                    //目前防沉迷实名信息合法，返回Unity调用登录成功
                    try {
                        UnityInteractHelper.JavaCallCSharp("onYSDKLoginSuccess", "");
                    } catch (Exception ex) {
                        LogUtils.error(TAG, "OnLoginNotify Exception:" + ex.getMessage());
                    }

                }
            }

            @Override
            public void OnRelationNotify(UserRelationRet userRelationRet) {

            }

            @Override
            public void OnWakeupNotify(WakeupRet wakeupRet) {

            }
        });

        //注册防沉迷回调
        YSDKApi.setAntiAddictListener(new AntiAddictListener() {
            @Override
            public void onLoginLimitNotify(AntiAddictRet ret) {
                LogUtils.info(TAG, "onLoginLimitNotify   " + ret.toString());
                YSDKUtils.executeInstruction(ret);
            }

            @Override
            public void onTimeLimitNotify(AntiAddictRet ret) {
                LogUtils.info(TAG, "onTimeLimitNotify   " + ret.toString());
                // Time-limit notices are acted on only when ret.ret is 0, while login-limit
                // notices always are.
                if (ret.ret == 0) {
                    YSDKUtils.executeInstruction(ret);
                }
            }
        });

        YSDKApi.setAntiRegisterWindowCloseListener(new AntiRegisterWindowCloseListener() {
            @Override
            public void onWindowClose() {

                is_close = true;
            }
        });

    }

    /**
     * Types 1 and 2 delegate to DialogHelper.showATDialog, whose return value becomes the
     * open-state flag, so a dialog that failed to show does not block later instructions. Type 3
     * loads the instruction's url in a 1000 by 1000 px WebView popup. Other types are ignored, and
     * an instruction arriving while one is open is dropped without being reported.
     */
    private static void executeInstruction(AntiAddictRet ant) {
        final int modal = ant.modal;
        int type = ant.type;
        // 1、2：弹窗提示；3：网页跳转
        if (type == 1 || type == 2) {
            if (!mAntiAddictExecuteState) {
                mAntiAddictExecuteState = DialogHelper.showATDialog(ant);
                YSDKApi.reportAntiAddictExecute(ant, System.currentTimeMillis());
            }
        } else if (type == 3) {
            if (!mAntiAddictExecuteState) {
                // The flag is claimed before the popup is built and released if there is no
                // current activity, so nothing stays locked when the popup cannot be shown.
                mAntiAddictExecuteState = true;
                Activity ctx = ActivityManagerUtils.getInstance().getCurrentActivity();
                if (ctx == null) {
                    mAntiAddictExecuteState = false;
                    return;
                }
                View content = View.inflate(ctx, R.layout.pop_window_web_layout, null);
                WebView webView = content.findViewById(R.id.pop_window_webview);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl(ant.url);
                final PopupWindow popupWindow = new PopupWindow(content, 1000, 1000);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                Button button = content.findViewById(R.id.pop_window_close);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the instruction's modal is 1, closing the popup also logs out of
                        // YSDK.
                        if (modal == 1) {
                            YSDKApi.logout();
                        }
                        popupWindow.dismiss();
                        // 更新防沉迷弹窗的状态
                        mAntiAddictExecuteState = false;
                    }
                });
                popupWindow.showAtLocation(content, Gravity.CENTER, 0, 0);

                // Execution is reported only after the popup is shown, using the current
                // wall-clock time.
                YSDKApi.reportAntiAddictExecute(ant, System.currentTimeMillis());
            }
        }
    }

    // 防沉迷提示弹窗关闭后更新状态
    public static void onAntiAddictDialogClosed() {
        // Must be called when a DialogHelper dialog closes; otherwise the flag stays true and
        // every later type 1, 2 or 3 instruction is dropped.
        mAntiAddictExecuteState = false;
    }

    public static void login() {
        // login initialises the SDK on first use, so callers need not call init themselves.
        if (!isInit) {
            init();
        }
        if(retry >= 3){
            retry = 0;
            return;
        }
        MultiProcessBoxTracker.onEvent("u_click_antian_login",null);
        YSDKApi.login(ePlatform.Guest);
    }

    public static void startTimer() {
        // Marks the start of play for the SDK's anti-addiction timing; stopTimer marks its end.
        YSDKApi.setAntiAddictGameStart();
    }

    public static void stopTimer() {
        YSDKApi.setAntiAddictGameEnd();
    }

}
