/*
 * Fetches the card list and forwards the GuaKaInfoRet reply to an IBaseRequestCallBack. A
 * GuaKaInfoService, built from the inherited mRetrofit in the constructor, serves every
 * guakaList() call. Each call posts a JSON body, runs on the IO scheduler and calls back on the
 * Android main thread. Subscriptions build up in one CompositeSubscription until unsubscribe()
 * empties it.
 */
package com.dormetia.tantanqiu.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.dormetia.tantanqiu.api.GuaKaInfoService;
import com.dormetia.tantanqiu.base.BaseModel;
import com.dormetia.tantanqiu.base.IBaseRequestCallBack;
import com.dormetia.tantanqiu.bean.GuaKaInfoRet;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GuaKaInfoModelImp extends BaseModel implements GuaKaInfoModel<GuaKaInfoRet> {

    private Context context;
    private GuaKaInfoService guaKaInfoService;
    private CompositeSubscription mCompositeSubscription;

    public GuaKaInfoModelImp(Context c) {
        context = c;
        guaKaInfoService = mRetrofit.create(GuaKaInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }


    /**
     * Unlike the other card requests, no user_id is sent; the body holds only version_code from
     * AppUtils.getAppVersionCode(), or is empty if the put throws.
     */
    @Override
    public void guakaList(final IBaseRequestCallBack<GuaKaInfoRet> iBaseRequestCallBack) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With version code 5, the posted text is a JSON object whose single key is version_code,
        // set to 5.
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json"), jo.toString());
        // The call executes on Schedulers.io() because of subscribeOn; observeOn then delivers its
        // emissions to the main thread.
        Subscription subscription = guaKaInfoService.guakaList(body1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<GuaKaInfoRet>() {
                    @Override
                    public void onCompleted() {
                        iBaseRequestCallBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iBaseRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        // onStart fires on the caller's thread while subscribe() runs, so
                        // beforeRequest() comes before the network call.
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onNext(GuaKaInfoRet guaKaInfoRet) {
                        // Receives the whole GuaKaInfoRet, and its data list of cards is passed on
                        // unchanged.
                        iBaseRequestCallBack.requestSuccess(guaKaInfoRet);
                    }
                });
        // The subscription is kept in mCompositeSubscription until unsubscribe() clears it.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // clear(), rather than unsubscribe(), keeps the composite live, so a later guakaList()
        // call is tracked again.
        mCompositeSubscription.clear();
    }

}
