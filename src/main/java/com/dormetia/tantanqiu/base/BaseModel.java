package com.dormetia.tantanqiu.base;

import com.dormetia.tantanqiu.App;
import com.dormetia.tantanqiu.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Gives each model a Retrofit on the server named by the base_url setting; Gson reads the replies.
 */
public class BaseModel {

    protected Retrofit mRetrofit;

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public BaseModel() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(App.getContext().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Runs one request on the io scheduler and forwards its events, on the main thread, to the
     * callback, as the card models do.
     */
    protected <T> void request(Observable<T> observable, final IBaseRequestCallBack<T> iBaseRequestCallBack) {
        mCompositeSubscription.add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<T>() {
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
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onNext(T t) {
                        iBaseRequestCallBack.requestSuccess(t);
                    }
                }));
    }

    /**
     * Unsubscribes every request still held, so no result reaches a screen that has closed.
     */
    public void unsubscribe() {
        mCompositeSubscription.clear();
    }
}
