/*
 * Turns an ad event into a log request. The Android id, IMEI and OS release are read from the
 * device at call time, and the event fields are joined with commas into the content. The reply
 * goes to the view through BasePresenterImp, which drops it when the view is null.
 */
package com.dormetia.tantanqiu.presenter;

import android.content.Context;
import android.os.Build;

import com.dormetia.tantanqiu.App;
import com.dormetia.tantanqiu.base.BasePresenterImp;
import com.dormetia.tantanqiu.base.IBaseView;
import com.dormetia.tantanqiu.bean.LogInfoRet;
import com.dormetia.tantanqiu.model.LogInfoModelImp;

/**
 * Presenter for ad event logs; the event goes out as "adCodeId,pos,type" with the device's ids.
 */
public class LogInfoPresenterImp extends BasePresenterImp<IBaseView, LogInfoRet> implements LogInfoPresenter {

    private Context context = null;

    private LogInfoModelImp logInfoModelImp = null;

    public LogInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context = context;
        this.logInfoModelImp = new LogInfoModelImp(this.context);
    }

    @Override
    public void addLogInfo(String userId, String accessToken, String adCodeId, String actionName, String actionValue) {
        // Example: adCodeId "X", actionName "show" and actionValue "1" give content "X,show,1". A
        // null part appears as the text "null".
        logInfoModelImp.addLogInfo(App.getAndroidId(), App.getImei(), "Android " + Build.VERSION.RELEASE,
                adCodeId + "," + actionName + "," + actionValue, userId, this);
    }
}
