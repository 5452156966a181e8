/*
 * Passes a red-envelope request to its model with itself as the callback. Progress and the
 * NewUserMoneyRet reply reach the view through BasePresenterImp unchanged, and the view must check
 * the code itself.
 */
package com.dormetia.tantanqiu.presenter;

import android.content.Context;

import com.dormetia.tantanqiu.base.BasePresenterImp;
import com.dormetia.tantanqiu.base.IBaseView;
import com.dormetia.tantanqiu.bean.NewUserMoneyRet;
import com.dormetia.tantanqiu.model.NewUserMoneyModelImp;

/**
 * Presenter for the new user's red envelope; results come back through this presenter.
 */
public class NewUserMoneyPresenterImp extends BasePresenterImp<IBaseView, NewUserMoneyRet> implements NewUserMoneyPresenter {

    private Context context = null;

    private NewUserMoneyModelImp newUserMoneyModelImp = null;

    public NewUserMoneyPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context = context;
        this.newUserMoneyModelImp = new NewUserMoneyModelImp(this.context);
    }

    @Override
    public void newUserMoney(String userId, int type) {
        newUserMoneyModelImp.newUserMoney(userId, type, this);
    }

    /**
     * Call when the view is destroyed so that a late reply is not delivered to it.
     */
    public void unsubscribe() {
        newUserMoneyModelImp.unsubscribe();
    }
}
