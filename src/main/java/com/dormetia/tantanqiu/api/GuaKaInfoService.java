/*
 * Retrofit declaration that posts the caller's request body to guaka/list under the base URL and
 * yields a GuaKaInfoRet Observable.
 */
package com.dormetia.tantanqiu.api;

import com.dormetia.tantanqiu.bean.GuaKaInfoRet;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The card list.
 */
public interface GuaKaInfoService {

    @POST("guaka/list")
    Observable<GuaKaInfoRet> guakaList(@Body RequestBody body);
}
