/*
 * Gates entry on a real-name check: checkAndShowDialog either reports a stored verified flag or
 * opens a full-screen policy notice. The notice's confirm button opens a name and ID form.
 * Submitting the form sends those values, with a key and secret read from SpUtils, to a
 * form-encoded HTTP endpoint through postVerifyRequest, which delivers the raw outcome on the main
 * thread through VerifyCallback. The callback walks the JSON reply for a verify_result_status
 * item. A content of "3" saves the verified flag and tells Unity that login succeeded, and any
 * other value locks the submit button for a 20-second countdown.
 */
package com.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.UnityInteractHelper;
import com.appbox.baseutils.SpUtils;
import com.unity3d.player.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerifyNoUtils {
    // 接口地址
    public static final String URL = "https://netocr.com/verapi/veridenNo.do";

    // 重试间隔时间（秒）
    private static final int RETRY_INTERVAL = 20;
    /**
     * Records the wall-clock milliseconds of the most recent rejected submission.
     */
    long lastSubmitTime = 0;
    /**
     * Used for every toast this class shows, including those raised from network callbacks.
     */
    Context context;
    public VerifyNoUtils (Context context) {
        this.context = context;
    }
    // 主调用方法：检查并显示对话框
    public void checkAndShowDialog(Activity activity){
           // Both branches touch the UI (a toast or dialogs), so the work is posted to the
           // activity's UI thread, which lets callers invoke this from any thread.
           activity.runOnUiThread(() -> {
                if (isVerified()) {
                    Toast.makeText(context, "已在防沉迷系统实名过，可直接进入游戏", Toast.LENGTH_SHORT).show();
                }else {
                    showPolicyDialog(activity);
                }
            });
    }

    //检查用户是否已经实名认证
    public boolean isVerified() {
        // Reads the persisted flag that the success path below sets; when the flag is absent the
        // default is false, so the policy dialog is shown.
        return SpUtils.getBoolean("is_verify",false);
    }
    private void showPolicyDialog(Activity activity) {
        // Builds a full-screen dialog from dialog_ysdk_tips whose only exit is the confirm button,
        // which dismisses it before opening the input form, so the two dialogs never show
        // together.
        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_ysdk_tips);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Stretches the window to fill the screen in both directions; the edited attributes are
        // written back with setAttributes so the change takes effect.
        window.setAttributes(lp);

        // Back presses and outside touches cannot close it, so the user has to go through confirm.
        dialog.setCancelable(false);

        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText("未成年人防沉迷政策通知\n" +
                "针对未成年人过度使用甚至沉迷网络游戏问题，进一步严格管理措施，坚决防止未成年人沉迷网络游戏，切实保护未成年人身心健康。" +
                "国家新闻出版署近期发布了《关于进一步严格管理 切实防止未成年人沉迷网络游戏的通知》，部分规则如下：\n" +
                "1、所有玩家账号均须使用实名注册，否则将无法享受游戏服务。\n" +
                "2、防沉迷设置\n" +
                "严格控制未成年人使用网络游戏的时段、时长。仅可在周五、周六、周日和法定节假日每日20时至21时向未成年人提供1小时服务，其他时间均不得以任何形式向未成年人提供网络游戏服务。");
        // 确认按钮点击事件
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            showInputDialog(activity);
        });

        dialog.show();
    }

    // 显示输入对话框
    private void showInputDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_ysdk_verify);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Also non-cancelable; in the code shown, this dialog closes only after a successful
        // check.
        dialog.setCancelable(false);
        EditText etName = dialog.findViewById(R.id.et_name);
        EditText etId = dialog.findViewById(R.id.et_id);
        Button btnSubmit = dialog.findViewById(R.id.btn_submit);

        // 提交按钮点击事件
        btnSubmit.setOnClickListener(v -> {
            // The fields are trimmed first, so surrounding spaces neither count toward the ID
            // length nor get sent.
            String name = etName.getText().toString().trim();
            String id = etId.getText().toString().trim();

            // 验证输入
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)
                    && (id.length() == 18 || id.length() == 15)) {

                // The endpoint comes from ocrUrl and falls back to URL, while key and secret are
                // read with an empty default.
                String key = SpUtils.getString("ocrKey", "");
                String secret = SpUtils.getString("ocrSecret", "");
                MultiProcessBoxTracker.onEvent("u_verify_no",null);
                postVerifyRequest(SpUtils.getString("ocrUrl", URL),key, secret, name, id, new VerifyCallback() {

                    @Override
                    public void onResult(boolean isSuccess, String result) {

                        // The map is shared by both branches: success is always recorded, then
                        // either content or the error text is added before the u_verify_result
                        // event.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("success", String.valueOf(isSuccess));

                        if(isSuccess){
                            try {
                                // Requires a policeCheckInfo array; if it is missing or an element
                                // is not an object, the getters throw and the catch below shows a
                                // generic failure toast.
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray policeCheckInfoArray = jsonObject.getJSONArray("policeCheckInfo");
                                LogOut.debug("ysdklog", "成功policeCheckInfo：" +policeCheckInfoArray);
                                // 遍历 policeCheckInfo 数组
                                for (int i = 0; i < policeCheckInfoArray.length(); i++) {
                                    JSONObject checkInfo = policeCheckInfoArray.getJSONObject(i);

                                    // 获取 veritem 数组
                                    JSONArray veritemArray = checkInfo.optJSONArray("veritem");
                                    if (veritemArray != null) {
                                        for (int j = 0; j < veritemArray.length(); j++) {
                                            JSONObject veritemInfo = veritemArray.getJSONObject(j);
                                            String desc = veritemInfo.optString("desc");
                                            String content = veritemInfo.optString("content");
                                            // Only an item whose desc is verify_result_status
                                            // decides the outcome; if none is present, no event is
                                            // sent and the form stays open with no message.
                                            // Several matching items would each be handled in
                                            // turn.
                                            if ("verify_result_status".equals(desc)) {

                                                map.put("content",content);
                                                MultiProcessBoxTracker.onEvent("u_verify_result",map);
                                                // "3" is the sole success value; anything else,
                                                // including the empty string optString returns for a
                                                // missing content, is treated as a rejection.
                                                if ("3".equals(content)) {
                                                    LogOut.debug("ysdklog", "成功----校验成功：");
                                                    SpUtils.putBoolean("is_verify",true);
                                                    dialog.dismiss();
                                                    //目前防沉迷实名信息合法，返回Unity调用登录成功
                                                    try {
                                                        // Failures here are only logged, so the verified
                                                        // flag already saved stays set and the form stays
                                                        // closed.
                                                        UnityInteractHelper.JavaCallCSharp("onYSDKLoginSuccess", "");
                                                    } catch (Exception ex) {
                                                        LogOut.e("ysdklog", "OnLoginNotify Exception:" + ex.getMessage());
                                                    }

                                                } else {
                                                    LogOut.debug("ysdklog", "成功----校验失败：");
                                                    lastSubmitTime = System.currentTimeMillis();
                                                    // The button is disabled before the countdown starts
                                                    // and is re-enabled only by onFinish, so no new
                                                    // request can be sent for 20 seconds.
                                                    btnSubmit.setEnabled(false);
                                                    startRetryCountdown(btnSubmit);
                                                    Toast.makeText(context, "姓名/身份证号填写错误，请重试", Toast.LENGTH_SHORT).show();

                                                }
                                            }
                                            LogOut.debug("ysdklog", "desc=" + desc +
                                                    ", content=" + content);
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(context, "实名认证异常，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            // result holds the message built by postVerifyRequest for transport
                            // errors, non-2xx codes or failures while reading the body.
                            map.put("result",result);
                            MultiProcessBoxTracker.onEvent("u_verify_result",map);
                            LogOut.debug("ysdklog", "onError:" );
                            Toast.makeText(context, "网络异常，请重试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            } else {
                Toast.makeText(context, "姓名/身份证号填写错误，请重试", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();
    }

    // 启动重试倒计时
    final void startRetryCountdown(Button btnSubmit) {
                CountDownTimer countDownTimer = new CountDownTimer(RETRY_INTERVAL * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        btnSubmit.setText((millisUntilFinished / 1000) + "秒后重试");
                    }

                    @Override
                    public void onFinish() {
                        btnSubmit.setText("提交");
                        btnSubmit.setEnabled(true);
                    }
                };
                countDownTimer.start();

    }

    // 校验接口
    public void postVerifyRequest(String apiUrl,String key, String secret,String trueName, String idenNo,VerifyCallback callback) {
        // A new client with 15-second connect, read and write timeouts is built for every call.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        // typeId and format are fixed, and the success branch's JSONObject parsing depends on the
        // json format.
        FormBody formBody = new FormBody.Builder()
                .add("key", key)
                .add("secret", secret)
                .add("trueName", trueName)
                .add("idenNo", idenNo)
                .add("typeId", "3001")
                .add("format", "json")
                .build();

        Request request = new Request.Builder()
                .url(apiUrl)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .post(formBody)
                .build();

        // enqueue runs the request off the calling thread; every outcome is posted back to the
        // main looper so callbacks can touch views and show toasts directly.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 切换到主线程回调失败信息
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (callback != null) {
                        callback.onResult(false, "网络请求失败: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body is read only for 2xx responses; otherwise the status code is
                    // reported, so a 500 arrives as isSuccess false with 500 appended. isSuccess
                    // true means only that the HTTP exchange succeeded, not that the identity
                    // check passed.
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is read into a string here, before posting, because the finally
                        // block closes it when onResponse returns.
                        String result = response.body().string();
                        if (callback != null) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                    callback.onResult(true, result);
                            });
                        }

                    } else {
                        String errorMsg = "服务器返回错误: " + response.code();
                        if (callback != null) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                callback.onResult(false,errorMsg );
                            });
                        }

                    }
                } catch (Exception e) {
                    String errorMsg = "处理响应失败: " + e.getMessage();
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            callback.onResult(false, errorMsg);
                        });
                    }
                }finally {
                    // Closes the body on every path, including after string() has consumed it.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }

            }
        });
    }


    /**
     * Receives one call per request, on the main thread: true with the raw response text, or false
     * with a readable error message.
     */
    public interface VerifyCallback {

        void onResult(boolean isSuccess, String data);
    }

}
