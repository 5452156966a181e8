/*
 * Collects a user's gold for a scratched card through GuaKaGoldInfoModelImp, which the constructor
 * builds once from the given Context. collectGoldGuaka passes the user id and this presenter to
 * the model, and unsubscribe forwards to the same model instance.
 */
package com.dormetia.tantanqiu.presenter;

import android.content.Context;

import com.dormetia.tantanqiu.base.BasePresenterImp;
import com.dormetia.tantanqiu.base.IBaseView;
import com.dormetia.tantanqiu.bean.GuaKaGoldInfoRet;
import com.dormetia.tantanqiu.model.GuaKaGoldInfoModelImp;

public class GuaKaGoldInfoPresenterImp extends BasePresenterImp<IBaseView, GuaKaGoldInfoRet> implements GuaKaGoldInfoPresenter {

    private Context context = null;

    private GuaKaGoldInfoModelImp guaKaGoldInfoModelImp = null;

    public GuaKaGoldInfoPresenterImp(IBaseView baseView , Context context) {
        super(baseView);
        this.context = context;
        this.guaKaGoldInfoModelImp = new GuaKaGoldInfoModelImp(this.context);
    }

    @Override
    public void collectGoldGuaka(String userId) {
        guaKaGoldInfoModelImp.collectGoldGuaka(userId , this);
    }

    public void unsubscribe() {
        guaKaGoldInfoModelImp.unsubscribe();
    }
}
