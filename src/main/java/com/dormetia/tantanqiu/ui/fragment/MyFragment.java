/*
 * Shows the signed-in user from App.mUserInfo on every resume and loads one interaction express ad
 * into a frame when the view is created. It implements IBaseView so that a LoginPresenterImp can
 * report a sign-in back to it: success redraws the user and failure shows a toast. The invite code
 * is the user id, which can be copied to the clipboard or sent through a share chooser. Other
 * actions open the app's system settings page, switch MainActivity to tab 1, or show a
 * not-yet-open toast. onDestroyView unsubscribes the presenter before unbinding the views.
 */
package com.dormetia.tantanqiu.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dormetia.tantanqiu.App;
import com.dormetia.tantanqiu.base.IBaseView;
import com.dormetia.tantanqiu.R;
import com.dormetia.tantanqiu.presenter.LoginPresenterImp;
import com.dormetia.tantanqiu.ui.activity.MainActivity;
import com.dormetia.tantanqiu.util.MatrixUtils;
import com.dormetia.tantanqiu.util.TTAdManagerHolder;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 我的: the signed-in user, an ad, and the invite code to copy or share.
 */
public class MyFragment extends Fragment implements IBaseView {

    private static final String TAG = "MyFragment";

    ImageView mUserHeadIv;
    TextView mUserNickNameTv;
    TextView mUserDescTv;
    TextView mUserGoldNumTv;
    TextView mCashMoneyTv;
    ImageView mCanCashIv;
    LinearLayout mUserAccountLayout;
    Button mCashMoneyBtn;
    TextView mCopyCodeTv;
    LinearLayout mLayoutFillIn;
    FrameLayout mExpressContainer;
    private Unbinder unbinder;
    private LoginPresenterImp loginPresenterImp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This fragment is passed in as the view, so the login result arrives in loadDataSuccess
        // or loadDataError below.
        loginPresenterImp = new LoginPresenterImp(this, getContext());
        // Started on every view creation; the ad reaches mExpressContainer only after it has
        // rendered.
        loadExpressAd();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up gold or money that changed on other screens.
        showUser();
    }

    private void showUser() {
        // With no signed-in user every field keeps what it last showed.
        if (App.mUserInfo == null) {
            return;
        }
        Glide.with(this).load(App.mUserInfo.getHeadImg()).into(mUserHeadIv);
        mUserNickNameTv.setText(App.mUserInfo.getNickName());
        mUserDescTv.setText("ID:" + App.mUserInfo.getId());
        mUserGoldNumTv.setText(String.valueOf(App.mUserInfo.getGold()));
        mCashMoneyTv.setText(MatrixUtils.getPrecisionMoney(App.mUserInfo.getMoney()));
        // The can-cash icon appears only for a positive balance; zero or less hides it and frees
        // its space.
        mCanCashIv.setVisibility(App.mUserInfo.getMoney() > 0 ? View.VISIBLE : View.GONE);
    }

    private void loadExpressAd() {
        // Requests one ad, sized 300 by 200, for the code id held in App.windowCodeId.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(App.windowCodeId).setAdCount(1)
                .setExpressViewAcceptedSize(300, 200).build();
        TTAdManagerHolder.get().createAdNative(getActivity()).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged, so the container stays as it was.
                Log.d(TAG, "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result is treated like an error and leaves the container
                // untouched.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                ads.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.d(TAG, msg + " code:" + code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Only a successfully rendered ad replaces the container's content, so a
                        // failed render keeps the previous view.
                        mExpressContainer.removeAllViews();
                        mExpressContainer.addView(view);
                    }
                });
                // Rendering reports back through the listener attached just above, which has to be
                // set before this call.
                ads.get(0).render();
            }
        });
    }

    void login() {
        // The result comes back through the IBaseView callbacks, not as a return value.
        loginPresenterImp.login(App.getAndroidId());
    }

    private String inviteCode() {
        // Without a user the code is an empty string, so copying or sharing still goes ahead with
        // nothing after the label.
        return App.mUserInfo != null ? App.mUserInfo.getId() : "";
    }

    void copyCode() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is invite_code and its text is the user id.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite_code", inviteCode()));
        Toast.makeText(getContext(), "邀请码已复制", Toast.LENGTH_SHORT).show();
    }

    void inviteFriend() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Sends plain text such as "我的邀请码：7" for user id 7 through the system share chooser.
        intent.putExtra(Intent.EXTRA_TEXT, "我的邀请码：" + inviteCode());
        startActivity(Intent.createChooser(intent, "邀请好友"));
    }

    void setting() {
        // Opens the system app-details settings screen for this app's own package.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getContext().getPackageName(), null)));
    }

    /**
     * Casts the host activity to MainActivity, so this fragment only works inside that activity.
     */
    void makeMoney() {
        ((MainActivity) getActivity()).selectTab(1);
    }

    // 提现、钱包、身体数据和填写邀请码的页面不在本程序中
    private void notHere() {
        Toast.makeText(getContext(), "该功能暂未开放", Toast.LENGTH_SHORT).show();
    }

    void myCashMoney() {
        notHere();
    }

    void myWallet() {
        notHere();
    }

    void bodyData() {
        notHere();
    }

    void fillInCode() {
        notHere();
    }

    @Override
    public void loadDataSuccess(Object o) {
        // The object the presenter passes is ignored; the user is redrawn from App.mUserInfo
        // instead.
        showUser();
    }

    @Override
    public void loadDataError(Throwable throwable) {
        // Any failure gets the same 登录失败 toast, whatever the throwable is.
        Toast.makeText(getContext(), "登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing first stops a pending login from calling back into views that are about to
        // be unbound.
        loginPresenterImp.unsubscribe();
        unbinder.unbind();
    }
}
