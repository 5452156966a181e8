/*
 * Retrofit declaration that posts the caller's request body to guaka/detail under the base URL and
 * yields a GuaKaDetailInfoRet Observable.
 */
package com.dormetia.tantanqiu.api;

import com.dormetia.tantanqiu.bean.GuaKaDetailInfoRet;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * One card's detail.
 */
public interface GuaKaDetailInfoService {

    @POST("guaka/detail")
    Observable<GuaKaDetailInfoRet> guakaDetail(@Body RequestBody body);
}
