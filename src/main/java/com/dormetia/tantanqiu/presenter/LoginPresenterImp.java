/*
 * Starts the guest sign-in and catches its reply. When the code is 1, the user is stored through
 * App.setUserInfo, in memory and in SPUtils, before the view's loadDataSuccess runs. So the view
 * can read App.mUserInfo at once.
 */
package com.dormetia.tantanqiu.presenter;

import android.content.Context;

import com.dormetia.tantanqiu.App;
import com.dormetia.tantanqiu.base.BasePresenterImp;
import com.dormetia.tantanqiu.base.IBaseView;
import com.dormetia.tantanqiu.bean.UserInfoRet;
import com.dormetia.tantanqiu.model.LoginModelImp;

/**
 * Presenter for the guest sign-in; a user signed in is kept through App before the view hears of it.
 */
public class LoginPresenterImp extends BasePresenterImp<IBaseView, UserInfoRet> implements LoginPresenter {

    private Context context = null;

    private LoginModelImp loginModelImp = null;

    public LoginPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context = context;
        this.loginModelImp = new LoginModelImp(this.context);
    }

    @Override
    public void login(String deviceId) {
        loginModelImp.login(deviceId, this);
    }

    @Override
    public void requestSuccess(UserInfoRet userInfoRet) {
        if (userInfoRet != null && userInfoRet.getCode() == 1) {
            App.setUserInfo(userInfoRet.getData());
        }
        // Replies with any other code still reach the view unchanged, so the view must check the
        // code itself, as MainActivity does.
        super.requestSuccess(userInfoRet);
    }

    public void unsubscribe() {
        loginModelImp.unsubscribe();
    }
}
