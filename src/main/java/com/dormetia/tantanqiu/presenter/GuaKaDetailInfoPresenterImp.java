/*
 * Requests a scratch card's detail for one user through GuaKaDetailInfoModelImp, which the
 * constructor builds once from the given Context. guakaDetail passes the user id and this
 * presenter to that model, and unsubscribe forwards to the same model instance.
 */
package com.dormetia.tantanqiu.presenter;

import android.content.Context;

import com.dormetia.tantanqiu.base.BasePresenterImp;
import com.dormetia.tantanqiu.base.IBaseView;
import com.dormetia.tantanqiu.bean.GuaKaDetailInfoRet;
import com.dormetia.tantanqiu.model.GuaKaDetailInfoModelImp;

public class GuaKaDetailInfoPresenterImp extends BasePresenterImp<IBaseView, GuaKaDetailInfoRet> implements GuaKaDetailInfoPresenter {

    private Context context = null;

    private GuaKaDetailInfoModelImp guaKaDetailInfoModelImp = null;

    public GuaKaDetailInfoPresenterImp(IBaseView baseView , Context context) {
        super(baseView);
        this.context = context;
        this.guaKaDetailInfoModelImp = new GuaKaDetailInfoModelImp(this.context);
    }

    @Override
    public void guakaDetail(String userId) {
        guaKaDetailInfoModelImp.guakaDetail(userId , this);
    }

    public void unsubscribe() {
        guaKaDetailInfoModelImp.unsubscribe();
    }
}
