/*
 * Fetches the scratch card list for a GuaKaInfoView through GuaKaInfoModelImp, which the
 * constructor builds once from the Context. guakaList takes no arguments and passes only this
 * presenter to the model, and unsubscribe forwards to that same model.
 */
package com.dormetia.tantanqiu.presenter;

import android.content.Context;

import com.dormetia.tantanqiu.base.BasePresenterImp;
import com.dormetia.tantanqiu.bean.GuaKaInfoRet;
import com.dormetia.tantanqiu.model.GuaKaInfoModelImp;
import com.dormetia.tantanqiu.view.GuaKaInfoView;

public class GuaKaInfoPresenterImp extends BasePresenterImp<GuaKaInfoView, GuaKaInfoRet> implements GuaKaInfoPresenter {

    private Context context = null;

    private GuaKaInfoModelImp guaKaInfoModelImp = null;

    public GuaKaInfoPresenterImp(GuaKaInfoView baseView , Context context) {
        super(baseView);
        this.context = context;
        this.guaKaInfoModelImp = new GuaKaInfoModelImp(this.context);
    }

    @Override
    public void guakaList() {
        guaKaInfoModelImp.guakaList(this);
    }

    public void unsubscribe() {
        guaKaInfoModelImp.unsubscribe();
    }
}
