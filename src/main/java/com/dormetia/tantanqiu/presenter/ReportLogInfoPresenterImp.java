/*
 * Sends a device report of user id, IMEI and device id through ReportLogInfoModelImp, which the
 * constructor builds once from the given Context. addLog forwards all three values, plus this
 * presenter, to the model, and unsubscribe cancels through that same model instance.
 */
package com.dormetia.tantanqiu.presenter;

import android.content.Context;

import com.dormetia.tantanqiu.base.BasePresenterImp;
import com.dormetia.tantanqiu.base.IBaseView;
import com.dormetia.tantanqiu.bean.ReportLogInfoRet;
import com.dormetia.tantanqiu.model.ReportLogInfoModelImp;

/**
 * Presenter for the device report; results come back through this presenter.
 */
public class ReportLogInfoPresenterImp extends BasePresenterImp<IBaseView, ReportLogInfoRet> implements ReportLogInfoPresenter {

    private Context context = null;

    private ReportLogInfoModelImp reportLogInfoModelImp = null;

    public ReportLogInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context = context;
        this.reportLogInfoModelImp = new ReportLogInfoModelImp(this.context);
    }

    @Override
    public void addLog(String userId, String imei, String deviceId) {
        reportLogInfoModelImp.addLog(userId, imei, deviceId, this);
    }


    public void unsubscribe() {
        reportLogInfoModelImp.unsubscribe();
    }
}
