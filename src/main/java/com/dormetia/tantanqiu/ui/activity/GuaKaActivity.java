/*
 * Shows the scratch card list and puts each card behind a rewarded video ad. onResume requests the
 * list through GuaKaInfoPresenterImp and rebuilds today's finished card ids from SPUtils, and
 * loadDataSuccess marks those cards finished before giving them to the adapter. A tap on an
 * unfinished card stores its index in currentPos and shows the cached ad, or loads a new one with
 * isReloadVideo set so that it plays once loaded. After a verified reward, closing the ad opens
 * GuakaDetailActivity for that card. AddLogInfoTask reports the ad's show, download and install
 * events.
 */
package com.dormetia.tantanqiu.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetia.tantanqiu.App;
import com.dormetia.tantanqiu.R;
import com.dormetia.tantanqiu.bean.GuaKaInfo;
import com.dormetia.tantanqiu.bean.GuaKaInfoRet;
import com.dormetia.tantanqiu.presenter.GuaKaInfoPresenterImp;
import com.dormetia.tantanqiu.presenter.LogInfoPresenterImp;
import com.dormetia.tantanqiu.presenter.Presenter;
import com.dormetia.tantanqiu.ui.adapter.GuaKaInfoAdapter;
import com.dormetia.tantanqiu.ui.custom.LoadDialog;
import com.dormetia.tantanqiu.ui.custom.NormalDecoration;
import com.dormetia.tantanqiu.util.LogSDK;
import com.dormetia.tantanqiu.util.TTAdManagerHolder;
import com.dormetia.tantanqiu.view.GuaKaInfoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 刮刮卡
 */
public class GuaKaActivity extends BaseActivity implements GuaKaInfoView {

    private static final String TAG = "GuaKaActivity";

    /**
     * Created in initData with this activity as its view and Context, and asked for the list on
     * every onResume.
     */
    GuaKaInfoPresenterImp guaKaInfoPresenterImp = null;

    @BindView(R.id.guaka_list_view)
    RecyclerView mGuaKaListView;

    /**
     * Created in initViews with no data; loadDataSuccess replaces its list, and the tap and
     * ad-close handlers read cards from it by index.
     */
    GuaKaInfoAdapter guaKaInfoAdapter;

    /**
     * Shown while a tapped card waits for an ad to load; both load callbacks dismiss it.
     */
    private LoadDialog loadDialog;

    private long startTime = 0;
    //设备imei标识
    private String imeiId;
    //刮卡视频代码位
    private String guakaVideoCodeId;
    //当前选中的刮卡的位置
    private int currentPos;

    /**
     * Set by a tap that found no cached ad; onRewardVideoAdLoad then shows the new ad at once and
     * clears the flag, while onError clears it without showing anything.
     */
    private boolean isReloadVideo; //是否重新加载广告视频

    /**
     * Created in initVars; initViews starts the first load with it, so initVars must have run
     * before initViews.
     */
    private TTAdNative mTTAdNative;
    //视频广告类
    private TTRewardVideoAd mttRewardVideoAd;
    //是否看完视频广告
    private boolean isSeeSuccess;
    //今天日期
    private String todayDate;
    //刮卡id集合
    private List<String> guakaIds;
    //当天是否可看
    private boolean todayIsCanSee;

    // 广告日志上传
    private LogInfoPresenterImp logInfoPresenterImp;

    // 下载开始是否已上报
    private boolean mHasShowDownloadActive = false;

    // 拉取广告方法
    private void loadVideoAd(String codeId, int orientation) {
        // Requests one rewarded video for codeId; the loaded ad replaces mttRewardVideoAd and gets
        // its listeners before it can be shown. Every caller here passes orientation 1.
        Log.d(TAG, "刮卡视频-->" + codeId);
        // Reward name, amount, user id and media extra are fixed; only the code id and orientation
        // change between calls.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "rewardVideoAd error code--->" + code + "--->" + message);
                // A failed load must not leave the waiting dialog on screen.
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                // With the flag cleared, a later successful load is stored but not shown, so the
                // user has to tap again.
                isReloadVideo = false;
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "rewardVideoAd video cached");
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.d(TAG, "rewardVideoAd loaded");

                // Replaces any earlier ad; the listeners below read and write this field,
                // currentPos and isSeeSuccess.
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "rewardVideoAd show");
                        // A shown ad is used up, so the next tap loads a new one unless one is
                        // preloaded.
                        mttRewardVideoAd = null;
                        // Every ad event is logged with action name gold_double_video and a value
                        // of show, click, down or install; AddLogInfoTask decides whether each one
                        // is actually sent.
                        new AddLogInfoTask(guakaVideoCodeId, "gold_double_video", "show").execute();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // Only a verified reward clears isSeeSuccess and opens the detail for the
                        // card at currentPos, which must still be a valid index into the adapter data.
                        Log.d(TAG, "rewardVideoAd close" +  currentPos +  "----" + isSeeSuccess);
                        if (isSeeSuccess && null != guaKaInfoAdapter.getData() && guaKaInfoAdapter.getData().size() > 0) {
                            isSeeSuccess = false;
                            //点击刮刮卡
                            Intent intent = new Intent(GuaKaActivity.this, GuakaDetailActivity.class);
                            // currentPos was set by the tap that started this ad, so the detail
                            // opens for the card the user chose, with its id, chengyu and title as
                            // extras.
                            intent.putExtra("guaka_id", guaKaInfoAdapter.getData().get(currentPos).getId());
                            intent.putExtra("guaka_chengyu", guaKaInfoAdapter.getData().get(currentPos).getChengyu());
                            intent.putExtra("guaka_title", guaKaInfoAdapter.getData().get(currentPos).getGuakaTitle());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "rewardVideoAd complete");
                        // Loads the next ad while this one is still open; isReloadVideo is already
                        // false by then, so the new ad is stored for the next tap rather than
                        // shown.
                        loadVideoAd(guakaVideoCodeId, 1);
                    }

                    @Override
                    public void onVideoError() {
                        Log.d(TAG, "rewardVideoAd error");
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.d(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // Read in onAdClose; a false verification keeps the detail screen from
                        // opening.
                        isSeeSuccess = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "rewardVideoAd has onSkippedVideo");
                    }
                });

                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting the flag lets the next active download report click once more.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // This callback carries download progress and can come more than once, so
                        // the flag limits the click log to one per download.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.d(TAG, "下载中，点击下载区域暂停");
                            new AddLogInfoTask(guakaVideoCodeId, "gold_double_video", "click").execute();
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "下载完成，点击下载区域重新下载");
                        new AddLogInfoTask(guakaVideoCodeId, "gold_double_video", "down").execute();
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "安装完成，点击下载区域打开");
                        new AddLogInfoTask(guakaVideoCodeId, "gold_double_video", "install").execute();
                    }
                });
                // A tap is waiting for this ad, so it plays right away under the same scene name
                // that a direct tap uses.
                if (isReloadVideo) {
                    if (loadDialog != null && loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                    isReloadVideo = false;
                    mttRewardVideoAd.showRewardVideoAd(GuaKaActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "guaka_video_ad");
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        guaKaInfoPresenterImp = new GuaKaInfoPresenterImp(this, this);
        // Ad logs are sent and forgotten, so their presenter has no view.
        logInfoPresenterImp = new LogInfoPresenterImp(null, this);

        // Reads -1 when no count was stored. The tap check blocks only when this value is above
        // -1, so with -1 the daily limit never blocks a tap.
        App.guaKaLastCount = SPUtils.getInstance().getInt("guaka_last_count", -1);
    }

    @Override
    protected void initVars() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    @Override
    protected void initViews() {
        // Without extras, both imeiId and guakaVideoCodeId stay null, and loadVideoAd then
        // receives a null code id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imeiId = bundle.getString("imei_id", "");
            //刮卡视频代码位ID
            guakaVideoCodeId = bundle.getString("guaka_video_code_id", "YOUR_REWARD_VIDEO_CODE_ID");
        }

        // Built before the first load so that both load callbacks can dismiss it.
        loadDialog = new LoadDialog(this, R.style.common_dialog);
        //拉取广告
        loadVideoAd(guakaVideoCodeId, 1);
        //刮卡列表
        guaKaInfoAdapter = new GuaKaInfoAdapter(this, null);
        // Puts white 10dp gaps between cards.
        mGuaKaListView.addItemDecoration(new NormalDecoration(ContextCompat.getColor(this, R.color.white), SizeUtils.dp2px(10)));
        mGuaKaListView.setLayoutManager(new LinearLayoutManager(this));
        mGuaKaListView.setAdapter(guaKaInfoAdapter);
        guaKaInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: today's stored ids hold one card and guaKaLastCount is 0, so onResume
                // set todayIsCanSee to false and 0 > -1 holds, and the tap only shows the toast.
                // With a count of -1, the same tap goes through.
                if (!todayIsCanSee && App.guaKaLastCount > -1) {
                    Toast.makeText(GuaKaActivity.this, "您今天的刮卡次数已用完，请明天再来！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // loadDataSuccess marks finished cards from today's stored ids, and tapping
                    // one does nothing.
                    if (guaKaInfoAdapter.getData().get(position).isFinish()) {
                        return;
                    }
                    // Stored before the ad starts, because onAdClose uses it to pick the card.
                    currentPos = position;
                    if (mttRewardVideoAd != null) {
                        //展示广告，并传入广告展示的场景
                        mttRewardVideoAd.showRewardVideoAd(GuaKaActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "guaka_video_ad");
                    } else {
                        // No ad is cached, because it was never loaded, its load failed, or
                        // onAdShow used it up. The dialog is shown and the load is flagged so that
                        // its callback plays the ad.
                        if (loadDialog != null && !loadDialog.isShowing()) {
                            loadDialog.show();
                        }
                        Log.d(TAG, "请先加载广告");
                        mttRewardVideoAd = null;
                        isReloadVideo = true;
                        loadVideoAd(guakaVideoCodeId, 1);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the list on every resume; loadDataSuccess marks cards using guakaIds, which the
        // code below rebuilds from guaka_list_ids.
        guaKaInfoPresenterImp.guakaList();
        // Today's date as yyyy-MM-dd text in the default locale, compared as a plain string with
        // the stored current_date.
        todayDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        if (todayDate.equals(SPUtils.getInstance().getString("current_date"))) {
            // On the same day, the stored JSON id list is parsed; if that key is empty, guakaIds
            // keeps whatever it held before.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("guaka_list_ids"))) {
                guakaIds = JSON.parseObject(SPUtils.getInstance().getString("guaka_list_ids"), new TypeReference<List<String>>() {
                });
            }
            // Cards may be opened when no id is stored or the remaining count is positive.
            // Example: ids ["5"] with count 2 gives true, and ids ["5"] with count 0 gives false.
            if (null == guakaIds || guakaIds.size() == 0 || App.guaKaLastCount > 0) {
                todayIsCanSee = true;
            } else {
                todayIsCanSee = false;
            }
        } else {
            // On a new day, the id list is reset, today's date is stored and the old ids are
            // removed, so no card is marked finished.
            todayIsCanSee = true;
            guakaIds = new ArrayList<>();
            SPUtils.getInstance().put("current_date", todayDate);
            SPUtils.getInstance().remove("guaka_list_ids");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        guaKaInfoPresenterImp.unsubscribe();
    }

    @Override
    public void setStatusBar() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void loadDataSuccess(GuaKaInfoRet guaKaInfoRet) {
        Log.d(TAG, "guaka list --->" +  JSON.toJSONString(guaKaInfoRet));
        // Only code 1 counts as success; any other code, or a null result, leaves the adapter's
        // list unchanged.
        if (null != guaKaInfoRet && guaKaInfoRet.getCode() == 1) {
            List<GuaKaInfo> guaKaInfoList = guaKaInfoRet.getData();
            if (null != guaKaInfoList && guaKaInfoList.size() > 0) {
                // Each card is compared with every stored id, and a match sets its finish flag.
                // Example: ids ["3","7"] mark the cards with ids 3 and 7 and leave the rest open.
                for (int i = 0; i < guaKaInfoList.size(); i++) {
                    GuaKaInfo guaKaInfo = guaKaInfoList.get(i);
                    if (guakaIds != null && guakaIds.size() > 0) {
                        for (int j = 0; j < guakaIds.size(); j++) {
                            if (guakaIds.get(j).equals(guaKaInfo.getId())) {
                                guaKaInfo.setFinish(true);
                            }
                        }
                    }
                }
            }
            // A successful response with no cards still replaces the adapter data.
            guaKaInfoAdapter.setNewData(guaKaInfoList);
        }
    }

    /**
     * Errors and progress events do nothing here, so the list keeps its last data.
     */
    @Override
    public void loadDataError(Throwable throwable) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guaka;
    }

    @Override
    protected Presenter getPresenter() {
        // No presenter goes to the base class; this activity holds its own presenters in fields.
        return null;
    }

    /**
     * Sends one ad event off the main thread. mPos is the action name and mType the action value,
     * and an exception during the upload is only printed.
     */
    private class AddLogInfoTask extends AsyncTask<String, Integer, String> {
        public String mPos;
        public String mType;
        private String adCodeId;

        public AddLogInfoTask(String adCodeId, String pos, String type) {
            this.adCodeId = adCodeId;
            mPos = pos;
            mType = type;
        }

        @Override
        protected void onCancelled() {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                upLoadDataByType();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {


        }

        /**
         * Sends only when App.mUserInfo and its click info exist and the flag matching mType
         * equals 1. Example: a show flag of 1 with type show sends, while a click flag of 0 with
         * type click sends nothing.
         */
        public void upLoadDataByType() {
            boolean needUpData = false;
            if (App.mUserInfo != null && App.mUserInfo.getClickInfo() != null) {
                Log.d(TAG, "adLogPostType--->" + App.mUserInfo.getAdLogPostType());
                if (App.mUserInfo.getClickInfo().getShow() == 1 && mType.equals("show")) {
                    needUpData = true;
                }
                if (App.mUserInfo.getClickInfo().getClick() == 1 && mType.equals("click")) {
                    needUpData = true;
                }
                if (App.mUserInfo.getClickInfo().getDown() == 1 && mType.equals("down")) {
                    needUpData = true;
                }
                if (App.mUserInfo.getClickInfo().getInstall() == 1 && mType.equals("install")) {
                    needUpData = true;
                }
            }
            if (needUpData) {
                // A post type of udp sends one comma-joined line of user id, app id, action name
                // and value through LogSDK. Any other type goes through LogInfoPresenterImp with
                // an empty access token.
                if (App.mUserInfo.getAdLogPostType().equals("udp")) {
                    LogSDK.getInstance().send(App.mUserInfo.getId() + "," + App.appId + "," + mPos + "," + mType);
                } else {
                    logInfoPresenterImp.addLogInfo(App.mUserInfo != null ? App.mUserInfo.getId() : "", "", adCodeId, mPos, mType);
                }
            }

        }
    }

}
