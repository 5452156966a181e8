/*
 * Retrofit declaration that posts the caller's request body to guaka/gold under the base URL; the
 * reply is parsed into a GuaKaGoldInfoRet Observable.
 */
package com.dormetia.tantanqiu.api;

import com.dormetia.tantanqiu.bean.GuaKaGoldInfoRet;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Collects the gold of a scratched card.
 */
public interface GuaKaGoldInfoService {

    @POST("guaka/gold")
    Observable<GuaKaGoldInfoRet> collectGoldGuaka(@Body RequestBody body);
}
