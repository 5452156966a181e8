/*
 * Posts a gold collection request for one user and passes the GuaKaGoldInfoRet reply to an
 * IBaseRequestCallBack. The constructor derives a GuaKaGoldInfoService from the inherited
 * mRetrofit. collectGoldGuaka() builds the JSON body, performs the call on the IO scheduler and
 * reports on the Android main thread. All subscriptions share one CompositeSubscription, which
 * unsubscribe() empties.
 */
package com.dormetia.tantanqiu.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.dormetia.tantanqiu.api.GuaKaGoldInfoService;
import com.dormetia.tantanqiu.base.BaseModel;
import com.dormetia.tantanqiu.base.IBaseRequestCallBack;
import com.dormetia.tantanqiu.bean.GuaKaGoldInfoRet;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GuaKaGoldInfoModelImp extends BaseModel implements GuaKaGoldInfoModel<GuaKaGoldInfoRet> {

    private Context context;
    private GuaKaGoldInfoService guaKaGoldInfoService;
    private CompositeSubscription mCompositeSubscription;

    public GuaKaGoldInfoModelImp(Context c) {
        context = c;
        guaKaGoldInfoService = mRetrofit.create(GuaKaGoldInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }


    /**
     * Body holds user_id and version_code from AppUtils.getAppVersionCode(). If a put throws, the exception is only
     * printed and the body goes out with the keys set so far.
     */
    @Override
    public void collectGoldGuaka(String userId, final IBaseRequestCallBack<GuaKaGoldInfoRet> iBaseRequestCallBack) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("user_id", userId);
            jo.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For user id "7" and app version code 12, the posted JSON object carries user_id "7" and
        // version_code 12.
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json"), jo.toString());
        // Because subscribeOn applies to the source, the request runs on Schedulers.io() even
        // though it comes after observeOn in the chain.
        Subscription subscription = guaKaGoldInfoService.collectGoldGuaka(body1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<GuaKaGoldInfoRet>() {
                    @Override
                    public void onCompleted() {
                        iBaseRequestCallBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends here; onCompleted does not follow, so
                        // requestComplete() is skipped.
                        iBaseRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        // beforeRequest() fires synchronously on the subscribing thread, before
                        // the network call and before any main-thread callback.
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onNext(GuaKaGoldInfoRet guaKaGoldInfoRet) {
                        iBaseRequestCallBack.requestSuccess(guaKaGoldInfoRet);
                    }
                });
        // The subscription is kept in mCompositeSubscription until unsubscribe() clears it.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // Cancels all pending requests; the composite stays reusable, so later collectGoldGuaka()
        // calls are still tracked.
        mCompositeSubscription.clear();
    }

}
