/*
 * Hosts three tab fragments in one container and drives start-up. If App restored no user, it
 * signs in with the Android id; otherwise it goes straight to onSignedIn. All three presenters
 * report to this activity, and loadDataSuccess tells the replies apart by their type and code. The
 * red-envelope dialog's callbacks set hongBaoState before asking for money, so the reply knows
 * which dialog state to show.
 */
package com.dormetia.tantanqiu.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.dormetia.tantanqiu.App;
import com.dormetia.tantanqiu.R;
import com.dormetia.tantanqiu.base.IBaseView;
import com.dormetia.tantanqiu.bean.NewUserMoneyRet;
import com.dormetia.tantanqiu.bean.UserInfoRet;
import com.dormetia.tantanqiu.presenter.LoginPresenterImp;
import com.dormetia.tantanqiu.presenter.NewUserMoneyPresenterImp;
import com.dormetia.tantanqiu.presenter.Presenter;
import com.dormetia.tantanqiu.presenter.ReportLogInfoPresenterImp;
import com.dormetia.tantanqiu.ui.custom.NewHongBaoDialog;
import com.dormetia.tantanqiu.ui.fragment.GameFragment;
import com.dormetia.tantanqiu.ui.fragment.MakeMoneyFragment;
import com.dormetia.tantanqiu.ui.fragment.MyFragment;
import com.dormetia.tantanqiu.util.TTAdManagerHolder;

/**
 * 首页: three tabs over one container. At start it signs in when nobody is, then reports the
 * device and, once per install, shows the new user's red envelope.
 */
public class MainActivity extends BaseActivity implements IBaseView, NewHongBaoDialog.NewHongBaoListener {

    private static final String TAG = "MainActivity";

    /**
     * Button ids in tab order. TAB_IDS[i] selects fragments[i], so both arrays must keep the same
     * length and order.
     */
    private static final int[] TAB_IDS = {R.id.btn_tab_game, R.id.btn_tab_make_money, R.id.btn_tab_my};

    /**
     * Each fragment is created once with the activity and reused; replace only changes which one
     * is attached.
     */
    private final Fragment[] fragments = {new GameFragment(), new MakeMoneyFragment(), new MyFragment()};
    private int currentTab;
    private LoginPresenterImp loginPresenterImp;
    private ReportLogInfoPresenterImp reportLogInfoPresenterImp;
    private NewUserMoneyPresenterImp newUserMoneyPresenterImp;
    private NewHongBaoDialog newHongBaoDialog;
    //红包领取后要进入的状态
    private int hongBaoState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }

    @Override
    protected void initVars() {
        loginPresenterImp = new LoginPresenterImp(this, this);
        reportLogInfoPresenterImp = new ReportLogInfoPresenterImp(this, this);
        newUserMoneyPresenterImp = new NewUserMoneyPresenterImp(this, this);
    }

    @Override
    protected void initViews() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // The loop counter changes, so the anonymous listener cannot capture it; a final copy
            // is taken instead.
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTab(index);
                }
            });
        }
        // The first tab shows before any request returns, so the screen is not empty during
        // sign-in.
        selectTab(0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // App's onCreate restores the user from SPUtils, so a returning install skips the sign-in
        // request.
        if (App.mUserInfo == null) {
            loginPresenterImp.login(App.getAndroidId());
        } else {
            onSignedIn();
        }
    }

    public void selectTab(int index) {
        currentTab = index;
        // commitNow runs the transaction at once instead of queueing it.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragments[index]).commitNow();
    }

    private void onSignedIn() {
        // Runs only after App.mUserInfo has been assigned, either by App's restore or by
        // LoginPresenterImp before it passes on a successful reply.
        reportLogInfoPresenterImp.addLog(App.mUserInfo.getId(), App.getImei(), App.getAndroidId());
        // The flag is written before the dialog shows, so the envelope is not offered again even
        // if the app closes before the user opens it.
        if (!SPUtils.getInstance().getBoolean("new_hongbao_shown")) {
            SPUtils.getInstance().put("new_hongbao_shown", true);
            newHongBaoDialog = new NewHongBaoDialog(this, R.style.common_dialog);
            newHongBaoDialog.setHongBaoListener(this);
            newHongBaoDialog.showDialog();
        }
    }

    @Override
    public void loadDataSuccess(Object o) {
        // A sign-in reply with code 1 shows the current tab again and then does the signed-in
        // work. Any other code does nothing here.
        if (o instanceof UserInfoRet && ((UserInfoRet) o).getCode() == 1) {
            // The tab shown again reads the new user.
            selectTab(currentTab);
            onSignedIn();
        }
        // This is the reply to any of the three envelope actions. hongBaoState 0 comes from a
        // plain opening and also fills in the new-user info; 1 comes from the doubled or
        // full-video request.
        if (o instanceof NewUserMoneyRet && ((NewUserMoneyRet) o).getCode() == 1) {
            double money = ((NewUserMoneyRet) o).getData().getMoney();
            newHongBaoDialog.updateHBState(hongBaoState, money);
            if (hongBaoState == 0) {
                newHongBaoDialog.updateNewPerInfo(money);
            }
        }
    }

    @Override
    public void loadDataError(Throwable throwable) {
        // Failures from all three presenters are only logged; nothing is retried.
        Log.d(TAG, "main request failed--->" + throwable);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending replies, so none reaches this activity or its dialog after destruction.
        loginPresenterImp.unsubscribe();
        reportLogInfoPresenterImp.unsubscribe();
        newUserMoneyPresenterImp.unsubscribe();
    }

    @Override
    public void openNewHB() {
        // Set before the request, so the reply is handled as the first opening.
        hongBaoState = 0;
        newUserMoneyPresenterImp.newUserMoney(App.mUserInfo.getId(), 1);
    }

    @Override
    public void doubleNewHB() {
        // The type-2 request is sent from the Runnable given to TTAdManagerHolder, not here, so it
        // goes out only if that helper runs it.
        TTAdManagerHolder.playRewardVideo(this, getString(R.string.hongbao_video_code_id), new Runnable() {
            @Override
            public void run() {
                hongBaoState = 1;
                newUserMoneyPresenterImp.newUserMoney(App.mUserInfo.getId(), 2);
            }
        });
    }

    @Override
    public void newFullVideo() {
        // Sends the same type 1 request as openNewHB, but state 1 makes the reply update the
        // dialog without filling the new-user info.
        hongBaoState = 1;
        newUserMoneyPresenterImp.newUserMoney(App.mUserInfo.getId(), 1);
    }

    @Override
    public void lastClose() {
        newHongBaoDialog.dismiss();
    }
}
