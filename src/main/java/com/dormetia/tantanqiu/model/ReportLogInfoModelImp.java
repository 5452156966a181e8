/*
 * Reports a user's IMEI and device id, with the app's version name, and passes the
 * ReportLogInfoRet reply to an IBaseRequestCallBack. The constructor builds a ReportLogInfoService
 * from the inherited mRetrofit. addLog() encodes its arguments as JSON, runs the request on the IO
 * scheduler and reports on the Android main thread. Subscriptions gather in one
 * CompositeSubscription, which unsubscribe() empties.
 */
package com.dormetia.tantanqiu.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.dormetia.tantanqiu.api.ReportLogInfoService;
import com.dormetia.tantanqiu.base.BaseModel;
import com.dormetia.tantanqiu.base.IBaseRequestCallBack;
import com.dormetia.tantanqiu.bean.ReportLogInfoRet;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReportLogInfoModelImp extends BaseModel implements ReportLogInfoModel<ReportLogInfoRet> {

    private Context context;
    private ReportLogInfoService reportLogInfoService;
    private CompositeSubscription mCompositeSubscription;

    public ReportLogInfoModelImp(Context c) {
        context = c;
        reportLogInfoService = mRetrofit.create(ReportLogInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }


    /**
     * Keys are user_id, imei, deviceid and version_num; this endpoint takes version_num from
     * AppUtils.getAppVersionName(), not version_code from AppUtils.getAppVersionCode() as the card requests do. If a put throws, the
     * exception is only printed and the body goes out with the keys set so far.
     */
    @Override
    public void addLog(String userId, String imei, String deviceId, final IBaseRequestCallBack<ReportLogInfoRet> iBaseRequestCallBack) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("user_id", userId);
            jo.put("imei", imei);
            // The JSON key for the device id is deviceid with no underscore, unlike user_id.
            jo.put("deviceid", deviceId);
            jo.put("version_num", AppUtils.getAppVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With user "3", IMEI "abc", device "d1" and version name "1.2", the posted JSON object
        // holds user_id "3", imei "abc", deviceid "d1" and version_num "1.2".
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json"), jo.toString());
        // subscribeOn puts the network call on Schedulers.io(); observeOn moves onNext, onError
        // and onCompleted to the main thread.
        Subscription subscription = reportLogInfoService.addLog(body1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ReportLogInfoRet>() {
                    @Override
                    public void onCompleted() {
                        iBaseRequestCallBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the stream ends here, and requestComplete() is not called.
                        iBaseRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        // Runs synchronously on the subscribing thread before the request, so
                        // beforeRequest() always comes before any other callback.
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onNext(ReportLogInfoRet reportLogInfoRet) {
                        iBaseRequestCallBack.requestSuccess(reportLogInfoRet);
                    }
                });
        // The subscription is kept in mCompositeSubscription until unsubscribe() clears it.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // Empties the composite but leaves it reusable for later addLog() calls.
        mCompositeSubscription.clear();
    }

}
