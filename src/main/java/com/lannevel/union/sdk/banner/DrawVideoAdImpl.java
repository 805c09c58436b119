/*
 * Wraps one draw-style video ad from one of several ad sources behind the UnionDrawVideoAd
 * interface. The constructor picks the source and records it in sourceType as "tt", "ks", "gdt" or
 * "adx", and the view-building code and the id, title and duration getters dispatch on that tag.
 * setInteractionListener does the real work: it builds or requests the ad view and wires click,
 * show, video and download callbacks to the caller's listeners and to AdEventReporter. It also
 * stores the view that getDrawView returns for tt feed and gdt ads, so it must run before
 * getDrawView and before render. In scene 1 a CountDownTimer counts the video length down on a
 * label and pauses and resumes with the video; that timer lives in a static field, so all
 * instances share one. release drops references and cancels the timer and the animator.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.download.AdDownloadTracker;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class DrawVideoAdImpl implements UnionDrawVideoAd {
    private LiquidDrawVideoAd liquidDrawVideoAd; // adx广告
    private TTDrawFeedAd ttFeedAd; // 穿山甲draw视频信息流对象
    /**
     * Metadata used by every source. Each report call reads this field at the moment its callback
     * fires, so a later setAdInfo changes what subsequent reports carry. Its duration is treated
     * as milliseconds by the countdown and by getVideoDuration.
     */
    AdInfo adInfo;
    /**
     * Slot this ad was loaded for. Each show callback passes it to AdCacheManager.preloadDrawAdWf,
     * and the tt feed constructor also reads its scene from it.
     */
    UnionAdSlot adSlot;
    private NativeUnifiedADData gdtAdData;// 腾讯广告
    /**
     * Source tag set by each constructor. The dispatching methods compare it case-insensitively
     * and also require the matching ad object to be non-null. getSource returns it unchanged.
     */
    private String sourceType = "tt";
    private KsDrawAd ksDrawAd; // 快手广告
    private TTNativeExpressAd ttExpressAd; // 穿山甲draw视频模版视频信息流对象
    /**
     * Only the tt feed, gdt and ks paths read this. The tt feed constructor copies it from the
     * slot, while ks and gdt receive it as an argument. In the tt feed path, scenes 1, 2 and 3 all
     * select the compact bar layout, and every other value selects the full layout.
     */
    int scene; // 0 显示详情卡片，1 显示倒计时，3 先隐藏广告信息栏
    /**
     * Milliseconds left on the scene 1 countdown. It is seeded from adInfo.duration at video
     * start, reduced by 1000 on each tick, and used as the length of the replacement timer on
     * resume. For a 15000 ms video paused after 6 ticks it holds 9000. It stays 0 unless a scene 1
     * countdown started, so a resume then creates no timer.
     */
    long remainingTime;
    long playStartTime = 0;  // 视频开始播放的时间，暂停时重置

    /**
     * Holds the views of the full tt feed layout used when scene is not 1, 2 or 3. render resets
     * and animates its detail card and detail block.
     */
    DrawVideoAdViewHolder drawViewHolder;
    /**
     * Holds the views of the compact tt feed layout used in scenes 1, 2 and 3. The tt countdown
     * ticks write to its time label.
     */
    TTDrawVideoAdViewHolder ttViewHolder;
    /**
     * Holds the views of the gdt layout that createGdtView fills. The gdt countdown, the scene 3
     * reveal and the app-status labels all write through it.
     */
    GDTDrawVideoAdViewHolder gdtViewHolder;
    KSDrawVideoAdViewHolder ksViewHolder;
    /**
     * The view built by setInteractionListener for tt feed and gdt ads. getDrawView returns it for
     * those sources, so it is null until that call and again after release.
     */
    private View adView;

    /**
     * Static, so one timer is shared by all instances. A video start in any instance cancels the
     * running timer before replacing it, and release on any instance cancels whichever timer is
     * held.
     */
    static CountDownTimer countDownTimer;
    /**
     * Animator for the scene 0 tt feed detail animation. It is cancelled and rebuilt on every
     * render and cancelled by release.
     */
    private Animator detailAnimator;

    /**
     * Construction time in milliseconds, set by every constructor. getCacheTime and isValid
     * measure the ad's age from it.
     */
    private long createTime = 0;

    /**
     * Wraps a tt draw feed ad, which setInteractionListener lays out in this SDK's own views.
     * scene is read from the slot, so slot must be non-null for this constructor.
     */
    public DrawVideoAdImpl(TTDrawFeedAd ad, AdInfo info, UnionAdSlot slot) {
        sourceType = "tt";
        ttFeedAd = ad;
        this.adInfo = info;
        createTime = System.currentTimeMillis();
        adSlot = slot;
        scene = slot.getScene();
    }

    /**
     * Wraps a tt express ad, which draws its own view after ttExpressAd.render() in
     * setInteractionListener. The express path never reads scene, so scene keeps its default here.
     */
    public DrawVideoAdImpl(TTNativeExpressAd ad, AdInfo info, UnionAdSlot slot) {
        sourceType = "tt";
        ttExpressAd = ad;
        this.adInfo = info;
        createTime = System.currentTimeMillis();
        adSlot = slot;
    }

    /**
     * Wraps a ks draw ad. The scene argument decides whether a video start begins a countdown.
     */
    public DrawVideoAdImpl(KsDrawAd ad, AdInfo info, int scene, UnionAdSlot slot) {
        sourceType = "ks";
        ksDrawAd = ad;
        this.adInfo = info;
        this.scene = scene;
        createTime = System.currentTimeMillis();
        adSlot = slot;
    }

    /**
     * Wraps an adx draw ad. Its view, id, title and duration come from the ad object itself rather
     * than from adInfo.
     */
    public DrawVideoAdImpl(LiquidDrawVideoAd ad, AdInfo info, UnionAdSlot slot) {
        sourceType = "adx";
        liquidDrawVideoAd = ad;
        this.adInfo = info;
        createTime = System.currentTimeMillis();
        adSlot = slot;
    }

    /**
     * Wraps a gdt native ad. createGdtView uses the scene argument to choose between the detail
     * card, the countdown bar and the bar that is hidden at first.
     */
    public DrawVideoAdImpl(NativeUnifiedADData gdtAD, AdInfo info, int scene, UnionAdSlot slot) {
        sourceType = "gdt";
        this.gdtAdData = gdtAD;
        adInfo = info;
        this.scene = scene;
        adSlot = slot;
        createTime = System.currentTimeMillis();
    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before the int cast. At density
     * 2.75, 28 dp gives 28 * 2.75 + 0.5 = 77.5, which becomes 77, and 16 dp gives 44.5, which
     * becomes 44.
     */
    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Receives the title tap and the cancel or download choice from the confirmation dialog shown
     * for download ads. It may be null, and every call site checks for that.
     */
    CustomItemClickListener customItemClickListener;

    /**
     * Inflates the gdt layout, fills it according to scene, and binds it to the ad with its click
     * and creative views. It then attaches a media listener that drives the countdown and video
     * reports, and an event listener that handles clicks, exposure and the action labels. It
     * returns null only when data is null. setInteractionListener stores the result as adView.
     */
    private View createGdtView(NativeUnifiedADData data) {
        if (data == null) {
            return null;
        }

        final Context context = AdUnionTool.getAdTool().getContext();
        View gdtView = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(gdtView);

        try {
            // Scene 3 starts with the info bar hidden. onADExposed later slides it into view.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }

            // Scene 1 shows the bar with a countdown label, but only when adInfo has a positive
            // duration for the timer to count. It also replaces the title with a fixed reward
            // text. All other scenes hide the label and show the ad title.
            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                if (adInfo != null && adInfo.duration > 0.0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(data.getTitle());
            }

            // Both lists go to bindAdToView. Which views land in each list depends on scene and on
            // whether the ad installs an app.
            List<View> clickViews = new ArrayList<>();
            List<View> creativeViews = new ArrayList<>();
            // Scene 0 replaces the bottom bar with the detail card. The card has its own action
            // label, and only that label and the icon are registered.
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                // Prefers the app name from getAppMiitInfo and falls back to adInfo.defaultAppName
                // when that name is missing or empty. The name stays empty if neither is
                // available.
                String appName = "";
                if (data.getAppMiitInfo() != null) {
                    appName = data.getAppMiitInfo().getAppName();
                }
                if (TextUtils.isEmpty(appName) && adInfo != null) {
                    appName = adInfo.defaultAppName;
                }
                gdtViewHolder.tv_app_name.setText(appName);
                gdtViewHolder.tv_app_desc.setText(data.getTitle());

                gdtViewHolder.tv_video_ad_action.setText(data.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                creativeViews.add(gdtViewHolder.iv_app_icon);
                clickViews.add(gdtViewHolder.tv_video_ad_action);

                Glide.with(context).load(data.getIconUrl()).into(gdtViewHolder.iv_app_icon);

                // The close button only hides the card. It does not touch the binding or the
                // video.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });

            } else {
                // Scenes other than 0 fill the bar with title and action text, and store the ad's
                // icon URL on adInfo, which is later passed to the download confirmation dialog.
                gdtViewHolder.ad_title.setText(data.getTitle());
                gdtViewHolder.ad_action.setText(data.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                if (adInfo != null) {
                    adInfo.iconUrl = data.getIconUrl();
                }

                // A landing-page ad registers the title area as a creative view. An app ad instead
                // opens a confirmation dialog when the title is tapped, and only the dialog's
                // download choice reaches the SDK, by tapping layoutAction, which is registered
                // below as a click view.
                if (!data.isAppAd()) {
                    creativeViews.add(gdtViewHolder.layoutTitle);
                } else {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }
                                }

                                @Override
                                public void onDownload() {
                                    // Simulates a tap on the registered action view so the SDK
                                    // receives the click through the view it bound.
                                    gdtViewHolder.layoutAction.performClick();
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }
                                }
                            }, adInfo);
                            // onTitleClick fires before the dialog is shown and also fires when
                            // the dialog is not shown.
                            if (customItemClickListener != null) {
                                customItemClickListener.onTitleClick(data.getAdPatternType());
                            }

                            // Shows the dialog only while the activity tracked by
                            // UnionActivityUtils exists and is neither destroyed nor finishing.
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {

                                dialog.show();
                            }
                        }
                    });

                }
                // layoutAction is added as a click view for every bar layout, whether or not the
                // ad installs an app.
                clickViews.add(gdtViewHolder.layoutAction);
            }

            // Any exception during the view setup above is swallowed. The method then continues to
            // the video and event listeners with a view that may be only partly filled.
            data.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickViews, creativeViews); // 将广告与自定义视图绑定
        } catch (Exception e) {

        }

        // 2 为视频广告
        if (data.getAdPatternType() == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(false); // 播放时是否静音
            builder.setDetailPageMuted(true); // 详情页面是否静音
            builder.setNeedProgressBar(false); // 是否需要显示播放进度条
            VideoOption videoOption = builder.build();
            // 绑定MediaView，传入VideoOption
            data.bindMediaView(gdtViewHolder.video_layout, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {

                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoStart() {
                    // Records the start time that onVideoPause subtracts from the current time to
                    // report how long the video played.
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    // Only scene 1 with a positive duration counts down. Any earlier timer held in
                    // the static field, possibly started by another instance, is cancelled first
                    // so the replaced timer stops ticking.
                    if (scene == 1 && adInfo != null && adInfo.duration > 0.0) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        // adInfo.duration is used directly as milliseconds. For 15000 the timer
                        // runs 15 seconds and ticks every 1000 ms.
                        remainingTime = (long) adInfo.duration;
                        BLogger.d("UAD_LOG", "onVideoStart");
                        countDownTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long downTime) {
                                try {
                                    // remainingTime drops by a fixed 1000 on each tick, while the
                                    // label uses the timer's own millisUntilFinished truncated to
                                    // whole seconds, so 9400 ms shows 9s. Exceptions from the
                                    // label update are swallowed so the tick still logs.
                                    remainingTime = remainingTime - 1000;
                                    if (downTime < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(downTime / 1000 + "s");
                                    }
                                } catch (Exception e) {

                                }
                                BLogger.d("UAD_LOG", "downTime=" + downTime);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                    }
                }

                @Override
                public void onVideoPause() {
                    // 广告元数据参与上报
                    AdEventReporter.reportVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                    // Reports the time elapsed since playStartTime, then clears it. The countdown
                    // is stopped below but remainingTime keeps its value for onVideoResume.
                    playStartTime = 0;

                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    BLogger.d("UAD_LOG", "onVideoPause");

                    // Cancels the timer without clearing the field. remainingTime still holds the
                    // time left, for example 9000 after 6 ticks of a 15000 timer.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }

                @Override
                public void onVideoResume() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoResume");

                    // A cancelled CountDownTimer restarts from its full length, so resume discards
                    // the old timer and builds a new one for remainingTime. When no scene 1
                    // countdown ran, remainingTime is 0 and nothing restarts.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    if (remainingTime > 0) {
                        countDownTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long downTime) {
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (downTime < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(downTime / 1000 + "s");
                                    }
                                } catch (Exception e) {

                                }
                                BLogger.d("UAD_LOG", "downTime=" + downTime);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                    }

                }

                @Override
                public void onVideoCompleted() {
                    // 广告元数据参与上报
                    AdEventReporter.reportVideoComplete(adInfo);

                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }

                    // The null check protects only the label. gdtViewHolder itself is read
                    // directly here.
                    if (gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public void onVideoError(AdError errs) {
                    // The SDK's one error code is passed as both the code and the extra code. The
                    // report adds the position id, the source tag "gdt" and the error message.
                    if (videoListener != null) {
                        videoListener.onVideoError(errs.getErrorCode(), errs.getErrorCode());
                    }
                    // 广告元数据参与上报
                    AdEventReporter.reportVideoError(adInfo.posId, "gdt", 60009, errs.getErrorCode() + ":" + errs.getErrorMsg());
                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoClicked() {

                }
            });
        }


        // Receives ad-level events from the SDK. Clicks and exposure go to interactionListener
        // with a null view and type 0 and also to AdEventReporter. Errors go to the caller as
        // render failures carrying the SDK's message and code.
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                // 广告被点击时调用
                if (interactionListener != null) {
                    interactionListener.onAdClick(null, 0);
                }
                // 广告元数据参与上报
                AdEventReporter.reportClick(adInfo);
            }

            @Override
            public void onADError(AdError error) {
                // 广告发生错误时调用
                if (interactionListener != null) {
                    interactionListener.onRenderFail(null, error.getErrorMsg(), error.getErrorCode());
                }
            }

            @Override
            public void onADExposed() {
                // 广告曝光时调用
                if (interactionListener != null) {
                    // Exposure triggers three steps in order: notify the caller, report show and
                    // exposure, then call preloadDrawAdWf with this slot.
                    interactionListener.onAdShow(null, 0);
                }

                // 广告元数据参与上报
                AdEventReporter.reportShow(adInfo);
                AdEventReporter.reportExposure(adInfo);
                AdCacheManager.getInstance().preloadDrawAdWf(adSlot);


                // In scene 3 the hidden info bar appears 3000 + 500 = 3500 ms after exposure. It
                // slides up over 400 ms from one bar height below its place, with its Y offset
                // animated from 1.0 to 0.0 of its own height.
                final RelativeLayout finalAdInfoContainer = gdtViewHolder != null ? gdtViewHolder.adInfoContainer : null;
                if (finalAdInfoContainer != null) {
                    try {
                        if (scene == 3) {
                            finalAdInfoContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (finalAdInfoContainer != null) {
                                        final TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                                        animation.setDuration(400);
                                        finalAdInfoContainer.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finalAdInfoContainer.setVisibility(View.VISIBLE);
                                                finalAdInfoContainer.startAnimation(animation);
                                            }
                                        }, 500);
                                    }
                                }
                            }, 3000);
                        }
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onADStatusChanged() {
                // 广告状态变化时调用
                try {
                    // Landing-page ads show the landing label and return early. Only app ads read
                    // getAppStatus.
                    if (!data.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                        return;
                    }
                    // Maps the SDK's app status to a label and writes both the bar action and the
                    // card action, so whichever layout the scene shows stays current. Status 4
                    // appends getProgress and a percent sign, so progress 45 shows 45%. Statuses
                    // not listed fall back to the landing label. Exceptions in this handler are
                    // swallowed.
                    switch (data.getAppStatus()) {
                        case 0:
                        case 32:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        case 4:  // 下载中
                            gdtViewHolder.ad_action.setText("下载" + data.getProgress() + "%");
                            gdtViewHolder.tv_video_ad_action.setText("下载" + data.getProgress() + "%");
                            break;
                        case 8:
                            gdtViewHolder.ad_action.setText("安装");
                            gdtViewHolder.tv_video_ad_action.setText("安装");
                            break;
                        case 16:// 下载失败
                            gdtViewHolder.ad_action.setText("下载失败，重新下载");
                            gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                            break;
                        case 1:
                            gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            break;
                        default:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            break;
                    }
                } catch (Exception e) {

                }

            }
        });
        return gdtView;
    }

    @Override
    public void destroy() {
        if (gdtAdData != null) {
            gdtAdData.destroy();
        }
        if (ttFeedAd != null) {
            ttFeedAd.destroy();
        }
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public String getCacheTime() {
        return "" + (System.currentTimeMillis() - createTime)/1000;
    }

    @Override
    public String getCpm() {
        if (adInfo != null ) {
            return adInfo.cpm;
        }
        return "0";
    }

    @Override
    public View getDrawView() {
        if ("adx".equalsIgnoreCase(sourceType) && liquidDrawVideoAd != null) {
            return liquidDrawVideoAd.getView();
        }
        if ("tt".equalsIgnoreCase(sourceType) && ttFeedAd != null) {
            return adView;
        }

        if ("tt".equalsIgnoreCase(sourceType) && ttExpressAd != null) {
            return ttExpressAd.getExpressAdView();
        }

        if ("ks".equalsIgnoreCase(sourceType) && ksDrawAd != null) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        }

        if ("gdt".equalsIgnoreCase(sourceType) && gdtAdData != null) {
            return adView;
        }
        return null;
    }

    @Override
    public String getId() {
        if ("adx".equalsIgnoreCase(sourceType) && liquidDrawVideoAd != null) {
            return liquidDrawVideoAd.getId();
        }
        if ("tt".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.id;
        }
        if ("ks".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.id;
        }
        if ("gdt".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.id;
        }
        return "";
    }

    @Override
    public int getProType() {
        if (adInfo == null) {
            return -1;
        }
        return adInfo.proType;
    }

    @Override
    public String getSource() {
        return sourceType;
    }

    @Override
    public String getTitle() {
        if ("adx".equalsIgnoreCase(sourceType) && liquidDrawVideoAd != null) {
            return liquidDrawVideoAd.getTitle();
        }
        if ("tt".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.title;
        }
        if ("ks".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.title;
        }
        if ("gdt".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.title;
        }
        return "";
    }

    @Override
    public double getVideoDuration() {

        if ("adx".equalsIgnoreCase(sourceType) && liquidDrawVideoAd != null) {
            return liquidDrawVideoAd.getDuration();
        }
        if ("tt".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.duration/1000;
        }
        if ("ks".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.duration/1000;
        }
        if ("gdt".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.duration/1000;
        }
        return 0;
    }

    @Override
    public String getWfSort() {
        if (adInfo == null) {
            return "";
        }
        return adInfo.wfSort;
    }

    @Override
    public boolean isValid() {
        long validMillis = 20 * 60 * 1000;
        if (adInfo != null && adInfo.validTime > 0) {
            validMillis = adInfo.validTime;
        }
        return (System.currentTimeMillis() - createTime) < validMillis;
    }

    @Override
    public void release() {
        if (liquidDrawVideoAd != null) {
            liquidDrawVideoAd.destroy();
            liquidDrawVideoAd = null;
        }
        if (ttFeedAd != null) {
            ttFeedAd = null;
        }
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        if (ksDrawAd != null) {
            ksDrawAd = null;
        }
        drawViewHolder = null;
        gdtViewHolder = null;

        adView = null;

        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }

        // The timer is static, so this stops whichever instance's countdown is currently held.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;
    }

    @Override
    public void render() {

        if ("adx".equalsIgnoreCase(sourceType) && liquidDrawVideoAd != null) {

            // Posting to the main looper makes startVideo run on the UI thread whichever thread
            // calls render.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    liquidDrawVideoAd.startVideo();
                }
            });
            return;
        }

        if ("tt".equalsIgnoreCase(sourceType) && ttFeedAd != null) {
            // The compact layouts have no detail card to animate.
            if (scene == 1 || scene == 2 || scene == 3) {

                return;
            }

            // Cancels any running animator and resets the views to their start state so render can
            // run again. The card ends up hidden and 1000 px to the left, the detail block at
            // offset 0, and the button hidden and unselected.
            if (detailAnimator != null) {
                detailAnimator.cancel();
                detailAnimator = null;
            }
            drawViewHolder.btn_video_ad_action.setVisibility(View.GONE);
            drawViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
            drawViewHolder.rl_ad_detail_card.setTranslationX(-1000);
            drawViewHolder.rl_ad_detail_card.clearAnimation();
            drawViewHolder.ll_ad_detail.setTranslationX(0);
            drawViewHolder.ll_ad_detail.clearAnimation();
            drawViewHolder.btn_video_ad_action.setSelected(false);
            // The animator from draw_video_detail_anim moves ll_ad_detail. Its end listener slides
            // the card in, so the card appears only after this animation finishes.
            detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
            detailAnimator.setTarget(drawViewHolder.ll_ad_detail);
            detailAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // These handlers bind to the looper of the thread running the animator
                    // callbacks. The action button appears 3000 ms after the animation starts and
                    // becomes selected at 5000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            drawViewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
                        }
                    }, 3000);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            drawViewHolder.btn_video_ad_action.setSelected(true);
                        }
                    }, 5000);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Makes the card visible and slides it from -1000 to 0 over 300 ms.
                    drawViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                    drawViewHolder.rl_ad_detail_card.animate().translationX(0).setDuration(300).start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            detailAnimator.start();
            return;
        }
    }

    @Override
    public void resume() {
        if (gdtAdData != null) {
            gdtAdData.resume();
        }
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void setCustomItemClickListener(CustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;

    }

    @Override
    public void setInteractionListener(final InteractionListener listener) {
        if (interactionListener != null) {// 只设置一次
            return;
        }
        interactionListener = listener;

        if ("adx".equalsIgnoreCase(sourceType) && liquidDrawVideoAd != null) {
            // For adx only render success is passed on, and it goes to the listener argument.
            // render() on the ad is then called to produce that callback.
            liquidDrawVideoAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    listener.onRenderSuccess(view, width, height);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }
            });
            liquidDrawVideoAd.render();
            return;

        }

        if ("tt".equalsIgnoreCase(sourceType) && ttFeedAd != null) {
            View view;
            // Scenes 1, 2 and 3 use the compact bar layout with ttViewHolder. Any other scene uses
            // the full layout with drawViewHolder, whose detail animation render drives.
            if (scene == 1 || scene == 2 || scene == 3) {
                final TTDrawFeedAd tempFeedAd = ttFeedAd;

                final Context context = AdUnionTool.getAdTool().getContext();
                if (tempFeedAd != null) {
                    tempFeedAd.setCanInterruptVideoPlay(true);
                    view = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                    ttViewHolder = new TTDrawVideoAdViewHolder(view);

                    // Scene 3 starts with the bar hidden. onAdShow later reveals it.
                    if (scene == 3) {
                        ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                    } else {
                        ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }
                    ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                    // Takes the SDK's own video view. It is placed into video_layout at the end of
                    // this branch, after all listeners are set.
                    final View videoView = tempFeedAd.getAdView();

                    tempFeedAd.setCanInterruptVideoPlay(true);

                    // Loads the cover only when both the image and its URL exist.
                    if (tempFeedAd.getVideoCoverImage() != null && tempFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(tempFeedAd.getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);
                    }

                    ttViewHolder.ad_title.setText(tempFeedAd.getTitle());
                    ttViewHolder.ad_action.setText(tempFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                    // Same rule as the gdt layout. Scene 1 shows the countdown label only for a
                    // positive adInfo.duration, plus a reward text. Other scenes hide the label
                    // and show the title.
                    if (scene == 1) {
                        if (adInfo != null && adInfo.duration > 0.0) {
                            ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                        } else {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        }
                        ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                    } else {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        ttViewHolder.tv_ad_desc.setText(tempFeedAd.getTitle());
                    }
                    // The whole container is always a click view. Landing-page ads also register
                    // the title area, while download ads get a confirmation dialog on it instead.
                    // layoutAction is registered for both kinds, and the dialog's download choice
                    // taps it.
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(ttViewHolder.layout_container_ad);
                    List<View> creativeViews = new ArrayList<>();
                    if (tempFeedAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        clickViews.add(ttViewHolder.layoutTitle);
                    } else {
                        ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BLogger.d("UAD_LOG", "gdtAdViewHolder.layoutTitle click");
                                Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                    @Override
                                    public void onCancel() {
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onCancel();
                                        }
                                    }

                                    @Override
                                    public void onDownload() {
                                        ttViewHolder.layoutAction.performClick();
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onDownload();
                                        }
                                    }
                                }, adInfo);

                                if (customItemClickListener != null) {
                                    customItemClickListener.onTitleClick(tempFeedAd.getInteractionType());
                                }

                                // The dialog is shown only for a live current activity.
                                // onTitleClick has already fired either way.
                                if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {

                                    dialog.show();
                                }
                            }
                        });

                    }

                    clickViews.add(ttViewHolder.layoutAction);
                    // Only onAdCreativeClick reports a click and notifies the listener. onAdShow
                    // reports show and exposure, preloads another draw ad for the slot, and in
                    // scene 3 schedules the bar reveal.
                    tempFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {

                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            // 广告元数据参与上报
                            AdEventReporter.reportClick(adInfo);

                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, 0);
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            if (interactionListener != null) {
                                interactionListener.onAdShow(null, 0);
                            }
                            // 广告元数据参与上报
                            AdEventReporter.reportShow(adInfo);
                            AdEventReporter.reportExposure(adInfo);
                            AdCacheManager.getInstance().preloadDrawAdWf(adSlot);

                            // Same scene 3 reveal as the gdt path: the bar becomes visible and
                            // slides up 3500 ms after the show callback.
                            final RelativeLayout finalAdInfoContainer = ttViewHolder != null ? ttViewHolder.adInfoContainer : null;
                            if (finalAdInfoContainer != null) {
                                try {
                                    if (scene == 3) {
                                        finalAdInfoContainer.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (finalAdInfoContainer != null) {
                                                    final TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                                                    animation.setDuration(400);
                                                    finalAdInfoContainer.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            finalAdInfoContainer.setVisibility(View.VISIBLE);
                                                            finalAdInfoContainer.startAnimation(animation);
                                                        }
                                                    }, 500);
                                                }
                                            }
                                        }, 3000);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    });

                    // Video events go to videoListener and AdEventReporter. In scene 1 they also
                    // run the countdown on ttViewHolder.ad_video_time.
                    tempFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            // Both SDK codes go to the caller, and the report joins them as
                            // "errorCode:extraCode".
                            if (videoListener != null) {
                                videoListener.onVideoError(errorCode, extraCode);
                            }
                            // 广告元数据参与上报
                            AdEventReporter.reportVideoError(adInfo.posId, "tt", 60009, errorCode + ":" + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                            // Starts a fresh countdown from the full adInfo.duration in
                            // milliseconds, cancelling whatever timer the static field held.
                            if (scene == 1 && adInfo != null && adInfo.duration > 0.0) {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                remainingTime = (long) adInfo.duration;
                                countDownTimer = new CountDownTimer(remainingTime, 1000) {
                                    @Override
                                    public void onTick(long downTime) {
                                        try {
                                            // Each tick takes 1000 off remainingTime for a later
                                            // resume and labels the truncated seconds left, so
                                            // 9400 ms shows 9s.
                                            remainingTime = remainingTime - 1000;
                                            if (downTime < 0) {
                                                ttViewHolder.ad_video_time.setText("0s");
                                            } else {
                                                ttViewHolder.ad_video_time.setText(downTime / 1000 + "s");
                                            }
                                        } catch (Exception e) {

                                        }
                                        BLogger.d("UAD_LOG", "downTime=" + downTime);
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                countDownTimer.start();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                            // The countdown cancelled at the pause restarts from the time left.
                            if (remainingTime > 0) {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                countDownTimer = new CountDownTimer(remainingTime, 1000) {
                                    @Override
                                    public void onTick(long downTime) {
                                        try {
                                            remainingTime = remainingTime - 1000;
                                            if (downTime < 0) {
                                                ttViewHolder.ad_video_time.setText("0s");
                                            } else {
                                                ttViewHolder.ad_video_time.setText(downTime / 1000 + "s");
                                            }
                                        } catch (Exception e) {

                                        }
                                        BLogger.d("UAD_LOG", "downTime=" + downTime);
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                countDownTimer.start();
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            // 广告元数据参与上报
                            AdEventReporter.reportVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                            playStartTime = 0;
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener != null) {
                                videoListener.onProgressUpdate(current, duration);
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            // 广告元数据参与上报
                            AdEventReporter.reportVideoComplete(adInfo);

                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }
                        }
                    });

                    // Only download-type ads get a download listener. Its two flags belong to this
                    // listener object, so start and finish are each reported at most once per
                    // registration, even when the SDK repeats the callbacks.
                    if (tempFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        tempFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            private boolean activeReported = false;
                            private boolean finishedReported = false;

                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                // 开始下载，只上报一次
                                if (!activeReported) {
                                    // 广告元数据参与上报
                                    AdEventReporter.reportDownloadStart(adInfo);
                                    activeReported = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                // 下载完成
                                if (!finishedReported) {
                                    // On the first finish, besides the report,
                                    // AdDownloadTracker.track is called with adInfo.adId. The
                                    // tracking step is skipped when adInfo is null, though
                                    // reportDownloadFinish still receives it.
                                    AdEventReporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        AdDownloadTracker.track(adInfo.adId, adInfo);
                                    }
                                    finishedReported = true;
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {

                            }
                        });
                    }

                    // Empties video_layout before adding the SDK video view, so the container
                    // holds only that view.
                    ttViewHolder.video_layout.removeAllViews();
                    ttViewHolder.video_layout.addView(videoView);
                } else {
                    return;
                }
            } else {
                final Context context = AdUnionTool.getAdTool().getContext();
                final TTDrawFeedAd tempFeedAd = ttFeedAd;
                if (tempFeedAd != null) {
                    tempFeedAd.setCanInterruptVideoPlay(true);
                    view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                    drawViewHolder = new DrawVideoAdViewHolder(view);

                    drawViewHolder.video_layout.setVisibility(View.VISIBLE);
                    final View videoView = tempFeedAd.getAdView();

                    tempFeedAd.setCanInterruptVideoPlay(true);
                    // Uses the ad icon URL for both the header and card icons. When there is no
                    // icon URL, both get the SDK's ad logo bitmap instead.
                    if (tempFeedAd.getIcon() != null && tempFeedAd.getIcon().getImageUrl() != null) {
                        Glide.with(context).load(tempFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_head_icon);
                        Glide.with(context).load(tempFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_app_icon);
                    } else {
                        drawViewHolder.iv_head_icon.setImageBitmap(tempFeedAd.getAdLogo());
                        drawViewHolder.iv_app_icon.setImageBitmap(tempFeedAd.getAdLogo());
                    }
                    if (tempFeedAd.getVideoCoverImage() != null && tempFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(tempFeedAd.getVideoCoverImage().getImageUrl()).into(drawViewHolder.img_thumb);
                    }

                    // The title and description go into both the header block and the detail card.
                    drawViewHolder.user_nick_name.setText(tempFeedAd.getTitle());
                    drawViewHolder.tv_app_name.setText(tempFeedAd.getTitle());
                    drawViewHolder.tv_desc.setText(tempFeedAd.getDescription());
                    drawViewHolder.tv_app_desc.setText(tempFeedAd.getDescription());

                    // Appends the ad logo inline after the description. The ImageSpan covers
                    // characters 1 to 3 of " ad", so "ad" is drawn as the 28 x 16 dp logo and the
                    // leading space separates it from the text.
                    Drawable adDrawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                    adDrawable.setBounds(0, 0, dp2px(context, 28), dp2px(context, 16)); //制定宽，高
                    ImageSpan imageSpan = new ImageSpan(adDrawable);
                    SpannableString spannableString = new SpannableString(" ad");
                    spannableString.setSpan(imageSpan, 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    drawViewHolder.tv_desc.append(spannableString);

                    drawViewHolder.video_layout.removeAllViews();
                    drawViewHolder.video_layout.addView(videoView);

                    // The SDK duration is in seconds here, while the progress bar counts
                    // milliseconds, so 12.5 s gives a max of 12500.
                    int duration = (int) (tempFeedAd.getVideoDuration() * 1000);
                    drawViewHolder.pb_ad.setMax(duration);

                    // The close button slides the card back to -1000 over 300 ms. If it ended
                    // there, the detail block's offset is reset to 0.
                    drawViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            drawViewHolder.rl_ad_detail_card.animate().translationX(-1000).setDuration(300).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The translation check is needed because a listener set
                                    // through animate() stays on the view's animator. It therefore
                                    // also fires after render's slide-in to 0, where it must do
                                    // nothing.
                                    if (drawViewHolder.rl_ad_detail_card.getTranslationX() == -1000) {
                                        drawViewHolder.ll_ad_detail.animate().translationX(0).setDuration(300).start();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).start();
                        }
                    });

                    // tv_video_ad_action is selected from the start, while btn_video_ad_action
                    // becomes selected only 5000 ms into render's animation.
                    drawViewHolder.tv_video_ad_action.setSelected(true);
                    // When the SDK button text equals the view_detail string, " >" is appended to
                    // both action labels. Any other text is used unchanged.
                    if (context.getResources().getString(R.string.view_detail).equals(tempFeedAd.getButtonText())) {
                        drawViewHolder.btn_video_ad_action.setText(tempFeedAd.getButtonText() + " >");
                        drawViewHolder.tv_video_ad_action.setText(tempFeedAd.getButtonText() + " >");
                    } else {
                        drawViewHolder.btn_video_ad_action.setText(tempFeedAd.getButtonText());
                        drawViewHolder.tv_video_ad_action.setText(tempFeedAd.getButtonText());
                    }

                    // The container and both action views are click views. creativeViews stays
                    // empty.
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(drawViewHolder.layout_container_ad);
                    List<View> creativeViews = new ArrayList<>();
                    clickViews.add(drawViewHolder.btn_video_ad_action);
                    clickViews.add(drawViewHolder.tv_video_ad_action);

                    // The show callback here reports and preloads but schedules no reveal, because
                    // this layout has no hidden bar.
                    tempFeedAd.registerViewForInteraction(drawViewHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {

                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            // 广告元数据参与上报
                            AdEventReporter.reportClick(adInfo);
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, 0);
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            if (interactionListener != null) {
                                interactionListener.onAdShow(null, 0);
                            }
                            // 广告元数据参与上报
                            AdEventReporter.reportShow(adInfo);
                            AdEventReporter.reportExposure(adInfo);
                            AdCacheManager.getInstance().preloadDrawAdWf(adSlot);
                        }
                    });

                    // This layout has no countdown, so the video callbacks only forward to
                    // videoListener and report pause, error and completion.
                    tempFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener != null) {
                                videoListener.onVideoError(errorCode, extraCode);
                            }
                            // 广告元数据参与上报
                            AdEventReporter.reportVideoError(adInfo.posId, "tt", 60009, errorCode + ":" + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            // 广告元数据参与上报
                            AdEventReporter.reportVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                            playStartTime = 0;
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener != null) {
                                videoListener.onProgressUpdate(current, duration);
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            // 广告元数据参与上报
                            AdEventReporter.reportVideoComplete(adInfo);
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }
                        }
                    });

                    // Same download listener as the compact layout: the start and finish reports
                    // each happen at most once per registration.
                    if (tempFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        tempFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            private boolean activeReported = false;
                            private boolean finishedReported = false;

                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                // 开始下载，只上报一次
                                if (!activeReported) {
                                    // 广告元数据参与上报
                                    AdEventReporter.reportDownloadStart(adInfo);
                                    activeReported = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                // 下载完成
                                if (!finishedReported) {
                                    AdEventReporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        AdDownloadTracker.track(adInfo.adId, adInfo);
                                    }
                                    finishedReported = true;
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {

                            }
                        });
                    }

                } else {
                    return;
                }
            }
            // Stores the built view for getDrawView, then reports it to the caller as rendered
            // with zero width and height.
            adView = view;
            listener.onRenderSuccess(adView, 0, 0);
            return;
        }

        if ("gdt".equalsIgnoreCase(sourceType) && gdtAdData != null) {
            // createGdtView builds and binds the view. Its result, null only without ad data, is
            // stored and reported through the stored listener.
            adView = createGdtView(gdtAdData);
            interactionListener.onRenderSuccess(adView, 0, 0);
            return;
        }

        // The express ad renders itself. render() at the end starts it, and onRenderSuccess or
        // onRenderFail pass the outcome to interactionListener. Click and show pass on the SDK's
        // view and type unchanged.
        if ("tt".equalsIgnoreCase(sourceType) && ttExpressAd != null) {
            ttExpressAd.setCanInterruptVideoPlay(true);
            ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(view, type);
                    }
                    // 广告元数据参与上报
                    AdEventReporter.reportClick(adInfo);
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(view, type);
                    }
                    // 广告元数据参与上报
                    AdEventReporter.reportShow(adInfo);
                    AdEventReporter.reportExposure(adInfo);
                    AdCacheManager.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (interactionListener != null) {
                        interactionListener.onRenderFail(view, msg, code);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (interactionListener != null) {
                        interactionListener.onRenderSuccess(view, width, height);
                    }
                }
            });


            // The express video callbacks have no countdown. They forward to videoListener and
            // report pause time, errors and completion.
            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    if (videoListener != null) {
                        videoListener.onVideoError(errorCode, extraCode);
                    }
                    // 广告元数据参与上报
                    AdEventReporter.reportVideoError(adInfo.posId, "tt", 60009, errorCode + ":" + extraCode);
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (videoListener != null) {
                        videoListener.onProgressUpdate(current, duration);
                    }
                }

                @Override
                public void onVideoAdStartPlay() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    // 广告元数据参与上报
                    AdEventReporter.reportVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;

                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    // 广告元数据参与上报
                    AdEventReporter.reportVideoComplete(adInfo);

                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onClickRetry() {

                }

            });

            // Same once-per-registration start and finish reporting as the tt feed paths, attached
            // only for download-type ads.
            if (ttExpressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    private boolean activeReported = false;
                    private boolean finishedReported = false;

                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // 开始下载，只上报一次
                        if (!activeReported) {
                            // 广告元数据参与上报
                            AdEventReporter.reportDownloadStart(adInfo);
                            activeReported = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        // 下载完成
                        if (!finishedReported) {
                            AdEventReporter.reportDownloadFinish(adInfo);
                            if (adInfo != null) {
                                AdDownloadTracker.track(adInfo.adId, adInfo);
                            }
                            finishedReported = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }

            ttExpressAd.render();
            return;
        }

        // ks reports success at once, before its interaction listener is attached. It passes the
        // SDK draw view for the current activity, the screen width in dp and the height from
        // UIUtils.getHeight. getDrawView later asks the SDK for the view again.
        if ("ks".equalsIgnoreCase(sourceType) && ksDrawAd != null) {


            if (listener != null) {
                float width = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                listener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), width, height);
            }

            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {

                    if (interactionListener != null) {
                        interactionListener.onAdClick(null, 0);
                    }
                    // 广告元数据参与上报
                    AdEventReporter.reportClick(adInfo);
                }

                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null, 0);
                    }
                    // 广告元数据参与上报
                    AdEventReporter.reportShow(adInfo);
                    AdEventReporter.reportExposure(adInfo);
                    AdCacheManager.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onVideoPlayStart() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoPlayStart");

                    // Same scene 1 countdown as the other paths, seeded from adInfo.duration.
                    // Label writes go to ksViewHolder inside a try block, so any exception there
                    // is swallowed.
                    if (scene == 1 && adInfo != null && adInfo.duration > 0.0) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        remainingTime = (long) adInfo.duration;
                        countDownTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long downTime) {
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (downTime < 0) {
                                        ksViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        ksViewHolder.ad_video_time.setText(downTime / 1000 + "s");
                                    }
                                } catch (Exception e) {

                                }
                                BLogger.d("UAD_LOG", "downTime=" + downTime);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    BLogger.d("UAD_LOG", "onVideoPlayResume");
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    // Resume restarts the countdown only in scene 1, with adInfo present and time
                    // left in remainingTime.
                    if (scene == 1 && adInfo != null && remainingTime > 0) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        countDownTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long downTime) {
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (downTime < 0) {
                                        ksViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        ksViewHolder.ad_video_time.setText(downTime / 1000 + "s");
                                    }
                                } catch (Exception e) {

                                }
                                BLogger.d("UAD_LOG", "downTime=" + downTime);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    BLogger.d("UAD_LOG", "onVideoPlayPause");
                    // 广告元数据参与上报
                    AdEventReporter.reportVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;

                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }

                // The callback carries no error detail, so fixed codes 403 and "403:403" are sent
                // in place of the SDK's own.
                @Override
                public void onVideoPlayError() {
                    if (videoListener != null) {
                        videoListener.onVideoError(403, 403);
                    }
                    // 广告元数据参与上报
                    AdEventReporter.reportVideoError(adInfo.posId, "ks", 60009, "403:403");
                }

                @Override
                public void onVideoPlayEnd() {
                    // 广告元数据参与上报
                    AdEventReporter.reportVideoComplete(adInfo);

                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }
            });
        }
    }

    /**
     * Set once by setInteractionListener and cleared by release. Every click, show and render
     * callback reads it when it fires and skips it when null.
     */
    InteractionListener interactionListener;

    /**
     * Can be replaced at any time. The video callbacks read the field when they fire, so a
     * listener set after rendering still receives later events.
     */
    VideoListener videoListener;

    @Override
    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public String source() {
        if (adInfo != null) {
            return adInfo.source;
        }
        return null;
    }
}
