/*
 * Shows one scratch card. initViews reads the card id, target idiom and title from the intent
 * extras, restores the ids of cards scratched today from SPUtils, and starts loading an
 * interaction express ad. initData asks the detail presenter for a hit count, and loadDataSuccess
 * or loadDataError then builds the character grid from it. When the scratch layer is fully erased,
 * the card id is stored, the shared remaining count drops and, 1200 ms later, the gold presenter
 * collects the reward; its reply either shows the gold dialog with the rendered ad view or closes
 * the screen. Ad show, click, download and install events are reported from background tasks.
 */
package com.dormetia.tantanqiu.ui.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.clock.scratch.ScratchView;
import com.dormetia.tantanqiu.App;
import com.dormetia.tantanqiu.R;
import com.dormetia.tantanqiu.base.IBaseView;
import com.dormetia.tantanqiu.bean.ChengYuWordInfo;
import com.dormetia.tantanqiu.bean.GuaKaDetailInfoRet;
import com.dormetia.tantanqiu.bean.GuaKaGoldInfo;
import com.dormetia.tantanqiu.bean.GuaKaGoldInfoRet;
import com.dormetia.tantanqiu.presenter.GuaKaDetailInfoPresenterImp;
import com.dormetia.tantanqiu.presenter.GuaKaGoldInfoPresenterImp;
import com.dormetia.tantanqiu.presenter.LogInfoPresenterImp;
import com.dormetia.tantanqiu.presenter.Presenter;
import com.dormetia.tantanqiu.ui.adapter.ChengYuWordAdapter;
import com.dormetia.tantanqiu.ui.custom.GuaKaDialog;
import com.dormetia.tantanqiu.ui.custom.ReceiveGoldDialog;
import com.dormetia.tantanqiu.util.ChengYuUtils;
import com.dormetia.tantanqiu.util.LogSDK;
import com.dormetia.tantanqiu.util.MatrixUtils;
import com.dormetia.tantanqiu.util.TTAdManagerHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the IBaseView for both presenters, so loadDataSuccess tells their results apart by type,
 * and as listener for both the gold dialog and the exit dialog.
 */
public class GuakaDetailActivity extends BaseActivity implements IBaseView, ReceiveGoldDialog.GoldDialogListener, GuaKaDialog.GuaKaDialogListener {

    private static final String TAG = "GuakaDetailActivity";

    /**
     * These four views are assigned by GuakaDetailActivity_ViewBinding and nulled again by its
     * unbind.
     */
    ScratchView scratchView;
    RecyclerView mChengYuListView;
    TextView mGuaKaTitleTv;
    TextView mChengYuHitTv;

    /**
     * Today as yyyy-MM-dd; compared with the stored current_date to decide whether the stored card
     * ids still apply.
     */
    private String todayDate;
    private String guakaId;
    private String guakaTitle;
    /**
     * Target idiom from the intent; initChengYuList compares each shown character with it,
     * position by position.
     */
    private String oldChengYu;
    private GuaKaDetailInfoPresenterImp guaKaDetailInfoPresenterImp;
    private GuaKaGoldInfoPresenterImp guaKaGoldInfoPresenterImp;
    private LogInfoPresenterImp logInfoPresenterImp;
    /**
     * Set to null by closeGoldDialog once the dialog has been dismissed.
     */
    ReceiveGoldDialog receiveGoldDialog;
    ChengYuWordAdapter chengYuWordAdapter;
    GuaKaDialog guakaDialog;
    private TTAdNative mTTAdNative;
    /**
     * Last rendered ad view, handed to the gold dialog; it stays null until onRenderSuccess has
     * run.
     */
    private View adView;
    private TTNativeExpressAd mTTAd;
    /**
     * Set just before render() so the render callbacks can log how long rendering took.
     */
    private long startTime = 0;
    /**
     * Lets the download-active log appear only once for the life of this activity.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Persisted as JSON under guaka_list_ids; initViews leaves it non-null, so onCompleted can add
     * to it directly.
     */
    private List<String> guakaIds;  // 刮卡id集合

    /**
     * One-shot background task that reports a single ad event; execute() takes no parameters,
     * because the ad code id, position and event type are all passed to the constructor. Any
     * exception is printed and swallowed.
     */
    private class AddLogInfoTask extends AsyncTask<String, Integer, String> {
        public String mPos;
        public String mType;
        private String adCodeId;

        public AddLogInfoTask(String adCodeId, String pos, String type) {
            this.adCodeId = adCodeId;
            this.mPos = pos;
            this.mType = type;
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * 这里的String参数对应AsyncTask中的第一个参数
         * 这里的String返回值对应AsyncTask的第三个参数
         * 该方法并不运行在UI线程当中，主要用于异步操作，所有在该方法中不能对UI当中的空间进行设置和修改
         * 但是可以调用publishProgress方法触发onProgressUpdate对UI进行操作
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                upLoadDataByType();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 相当于Handler处理UI的方式，在这里面可以使用在doInBackground 得到的结果处理操作UI。
         * 此方法在主线程执行，任务执行的结果作为此方法的参数返回
         */
        @Override
        protected void onPostExecute(String result) {
        }

        /**
         * 用户取消线程操作时的处理。
         */
        @Override
        protected void onCancelled() {
        }

        /**
         * Reports only when the server's click-info flag for this event type equals 1. For
         * example, mType "click" is sent when getClick() is 1 and dropped when it is 0, and a type
         * outside the four listed is never sent. isUpLog can only become true while App.mUserInfo
         * is non-null.
         */
        public void upLoadDataByType() {
            boolean isUpLog = false;
            if (App.mUserInfo != null && App.mUserInfo.getClickInfo() != null) {
                Log.d(TAG, "adLogPostType--->" + App.mUserInfo.getAdLogPostType());
                if (App.mUserInfo.getClickInfo().getShow() == 1 && mType.equals("show")) {
                    isUpLog = true;
                }
                if (App.mUserInfo.getClickInfo().getClick() == 1 && mType.equals("click")) {
                    isUpLog = true;
                }
                if (App.mUserInfo.getClickInfo().getDown() == 1 && mType.equals("down")) {
                    isUpLog = true;
                }
                if (App.mUserInfo.getClickInfo().getInstall() == 1 && mType.equals("install")) {
                    isUpLog = true;
                }
            }

            if (isUpLog) {
                // Chooses the transport from the user's adLogPostType: "udp" sends one
                // comma-joined line through LogSDK, and any other value goes through the log
                // presenter.
                if (App.mUserInfo.getAdLogPostType().equals("udp")) {
                    // For a click in the gold popup, the line reads
                    // userId,appId,gold_settle_pop,adCodeId,click.
                    String msg = App.mUserInfo.getId() + "," + App.appId + "," + mPos + "," + adCodeId + "," + mType;
                    LogSDK.getInstance().send(msg);
                } else {
                    logInfoPresenterImp.addLogInfo(App.mUserInfo != null ? App.mUserInfo.getId() : "", "", adCodeId, mPos, mType);
                }
            }
        }
    }

    @Override
    public void setStatusBar() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void initVars() {
        // loadExpressAd in initViews uses this ad client, so initVars has to run first.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    @Override
    protected void initViews() {
        // Without extras, all three fields stay null; initChengYuList then needs oldChengYu to be
        // non-null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            guakaId = bundle.getString("guaka_id");
            oldChengYu = bundle.getString("guaka_chengyu");
            guakaTitle = bundle.getString("guaka_title");
        }
        todayDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        try {
            // On the same day, the stored ids are reloaded. On a new day, the list starts empty
            // and today is recorded, so the ids reset every day.
            if (todayDate.equals(SPUtils.getInstance().getString("current_date"))) {
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("guaka_list_ids"))) {
                    guakaIds = JSON.parseObject(SPUtils.getInstance().getString("guaka_list_ids"), new TypeReference<List<String>>() {
                    });
                }
                // A missing, empty or unparsed list is replaced with a fresh ArrayList.
                if (guakaIds == null || (guakaIds != null && guakaIds.size() == 0)) {
                    guakaIds = new ArrayList<>();
                }
            } else {
                guakaIds = new ArrayList<>();
                SPUtils.getInstance().put("current_date", todayDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when parsing or SPUtils throws, so guakaIds is never null afterwards.
            if (guakaIds == null) {
                guakaIds = new ArrayList<>();
            }
        }
        mGuaKaTitleTv.setText(guakaTitle);
        // Builds the hint text with the idiom shown in red through an HTML font tag.
        mChengYuHitTv.setText(Html.fromHtml("刮出" + "<font color='#ff3a2d'>" + oldChengYu + "</font>" + "任何一个字都可中奖"));
        receiveGoldDialog = new ReceiveGoldDialog(this, R.style.gold_dialog);
        receiveGoldDialog.setGoldDialogListener(this);
        // The ad is requested this early so its view may already be rendered when the gold dialog
        // opens; if it is not, the dialog receives a null adView.
        loadExpressAd(App.windowCodeId);
        guakaDialog = new GuaKaDialog(this, R.style.common_dialog);
        guakaDialog.setCommonDialogListener(this);
    }

    /**
     * Asks ChengYuUtils.randomChengYu for a string built from the idiom and 4 - hitCount (2 when
     * hitCount is 2). Each position whose character matches the original is then marked correct,
     * so correctness comes from this comparison, not from hitCount. The returned string must be at
     * least as long as oldChengYu.
     */
    public void initChengYuList(int hitCount) {
        String calcuteString = ChengYuUtils.randomChengYu(oldChengYu, 4 - hitCount);
        char[] chars = oldChengYu.toCharArray();
        char[] strings = calcuteString.toCharArray();
        List<ChengYuWordInfo> chengYuWordInfos = new ArrayList<>();
        for (int i = 0; i < chars.length; i++) {
            ChengYuWordInfo wordInfo = new ChengYuWordInfo();
            wordInfo.setWord(String.valueOf(strings[i]));
            if (String.valueOf(chars[i]).equals(String.valueOf(strings[i]))) {
                wordInfo.setCorrect(true);
            }
            chengYuWordInfos.add(wordInfo);
        }
        // Each call replaces the adapter and sets a fresh two-column grid.
        chengYuWordAdapter = new ChengYuWordAdapter(this, chengYuWordInfos);
        mChengYuListView.setLayoutManager(new GridLayoutManager(this, 2));
        mChengYuListView.setAdapter(chengYuWordAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both presenters are given this activity as their view, so their results come back
        // through loadDataSuccess and loadDataError.
        guaKaDetailInfoPresenterImp = new GuaKaDetailInfoPresenterImp(this, this);
        guaKaGoldInfoPresenterImp = new GuaKaGoldInfoPresenterImp(this, this);
        // Ad logs are sent and forgotten, so their presenter has no view.
        logInfoPresenterImp = new LogInfoPresenterImp(null, this);
        // When no user is signed in, an empty id is sent.
        guaKaDetailInfoPresenterImp.guakaDetail(App.mUserInfo != null ? App.mUserInfo.getId() : "");

        scratchView.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onCompleted(View view) {
                // The count and the id list are updated locally before the server replies; that
                // reply later overwrites App.guaKaLastCount with the server's remaining number.
                App.guaKaLastCount = App.guaKaLastCount - 1;
                guakaIds.add(guakaId);
                SPUtils.getInstance().put("guaka_list_ids", JSON.toJSONString(guakaIds));
                // Collect is sent 1200 ms after completion, through the handler created with this
                // activity, unless the screen is destroyed first.
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        guaKaGoldInfoPresenterImp.collectGoldGuaka(App.mUserInfo != null ? App.mUserInfo.getId() : "");
                    }
                }, 1200 /*延迟的时间，这里为1200毫秒*/);

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guaka_detail;
    }

    /**
     * No base presenter is used; the presenters are created in initData and unsubscribed in
     * onDestroy.
     */
    @Override
    protected Presenter getPresenter() {
        return null;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
    }

    /**
     * Handles both result types. A detail result builds the grid; a gold result stores the
     * remaining count and then opens the reward dialog or closes the screen.
     */
    @Override
    public void loadDataSuccess(Object o) {
        if (null != o && (o instanceof GuaKaDetailInfoRet)) {
            Log.d(TAG, "guaka detail--->" + JSON.toJSONString(o));
            GuaKaDetailInfoRet ret = (GuaKaDetailInfoRet) o;
            // Code 1 uses the server's hit count; any other code falls back to 2, the same value
            // loadDataError uses.
            if (ret.getCode() == 1) {
                initChengYuList(ret.getData().getNum());
            } else {
                initChengYuList(2);
            }
        }

        if (null != o && (o instanceof GuaKaGoldInfoRet)) {
            Log.d(TAG, "guaka collection --->" + JSON.toJSONString(o));
            // The remaining count is saved to SPUtils and App before the code is checked, so it
            // needs getData() to be non-null even when the collect fails.
            SPUtils.getInstance().put("guaka_last_count", ((GuaKaGoldInfoRet) o).getData().getGuakaRestNum());
            App.guaKaLastCount = ((GuaKaGoldInfoRet) o).getData().getGuakaRestNum();
            if (null != o && (o instanceof GuaKaGoldInfoRet)) {
                GuaKaGoldInfoRet ret = (GuaKaGoldInfoRet) o;
                if (ret.getCode() == 1) {
                    GuaKaGoldInfo goldInfo = ret.getData();
                    receiveGoldDialog.show();
                    // The dialog is shown first and then filled: current and earned gold as
                    // strings, the amount formatted by MatrixUtils with a ≈ prefix and 元, and
                    // adView, which may still be null.
                    receiveGoldDialog.updateCommonInfo(goldInfo.getCurrentGold() + "", goldInfo.getGold() + "", "≈" + MatrixUtils.getPrecisionMoney(goldInfo.getAmount()) + "元", adView, 1);
                } else {
                    // On a failed collect, every stored id for today is forgotten, the server's
                    // message is shown and the screen closes.
                    SPUtils.getInstance().remove("guaka_list_ids");
                    Toast.makeText(this, ret.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }

    }

    /**
     * Called from the back button through the binding. Like the system back key, it only opens the
     * exit confirmation; the screen closes only through commonConfig.
     */
    void back() {
        if (guakaDialog != null && !guakaDialog.isShowing()) {
            guakaDialog.show();
            guakaDialog.setDialogInfo("退出提醒", "您还没有刮卡领取奖励哦，是否确认退出？");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key alone never closes the screen.
        if (guakaDialog != null && !guakaDialog.isShowing()) {
            guakaDialog.show();
            guakaDialog.setDialogInfo("退出提醒", "您还没有刮卡领取奖励哦，是否确认退出？");
        }
    }


    @Override
    public void loadDataError(Throwable throwable) {
        // Any error reported through IBaseView falls back to a hit count of 2 and rebuilds the
        // grid.
        initChengYuList(2);
    }


    /**
     * 绑定广告消息监听
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        // Show and click events are reported under position gold_settle_pop. A successful render
        // stores the view in adView for the gold dialog.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "广告被点击");
                new AddLogInfoTask(App.windowCodeId, "gold_settle_pop", "click").execute();
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "广告展示");
                new AddLogInfoTask(App.windowCodeId, "gold_settle_pop", "show").execute();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                Log.d(TAG, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                Log.d(TAG, "渲染成功" + view.getWidth() + "---height--->" + view.getHeight() + "---title--->");
                if (adView != null) {
                    adView = null;
                }
                adView = view;

            }
        });
        // The download listener is attached only to ads whose interaction type is download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d(TAG, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.d(TAG, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d(TAG, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d(TAG, "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d(TAG, "安装完成，点击图片打开");
                // Installation is reported as "install" and a finished download as "down".
                new AddLogInfoTask(App.windowCodeId, "gold_settle_pop", "install").execute();
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d(TAG, "点击安装");
                new AddLogInfoTask(App.windowCodeId, "gold_settle_pop", "down").execute();
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadExpressAd(String codeId) {
        // Drops any earlier view, then requests one ad sized 300x200 for the express view and
        // 640x320 for images.
        if (adView != null) {
            adView = null;
        }
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 200)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "load error : " + code + ", " + message);
                if (adView != null) {
                    adView = null;
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or missing list leaves adView null.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Listeners are bound before render() so the show and render callbacks reach them.
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
                Log.d(TAG, "adsolt name--->" + adSlot.getRewardName());
            }
        });
    }

    @Override
    public void closeGoldDialog() {
        hideBottomMenu();
        if (receiveGoldDialog != null && receiveGoldDialog.isShowing()) {
            receiveGoldDialog.dismiss();
            receiveGoldDialog = null;
        }
        finish();
    }

    @Override
    public void commonConfig() {
        finish();
    }

    @Override
    public void commonCancel() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen sends no delayed collect, hears no reply and keeps no ad.
        mHandler.removeCallbacksAndMessages(null);
        guaKaDetailInfoPresenterImp.unsubscribe();
        guaKaGoldInfoPresenterImp.unsubscribe();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    protected void hideBottomMenu() {
        // Between Honeycomb and KitKat only the navigation bar is hidden. From KitKat on,
        // immersive sticky and fullscreen are added, so the bars reappear on a swipe and then hide
        // again.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            if (v != null) {
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }

    /**
     * Handles no messages of its own. It is bound to the looper of the thread that constructs the
     * activity, and it only carries the delayed collect that onDestroy clears.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

        }
    };

}
