/*
 * Retrofit declaration that posts the caller's body to log/ad and yields a LogInfoRet Observable;
 * LogInfoModelImp builds that body.
 */
package com.dormetia.tantanqiu.api;

import com.dormetia.tantanqiu.bean.LogInfoRet;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Posts one ad event.
 */
public interface LogInfoService {

    @POST("log/ad")
    Observable<LogInfoRet> addLogInfo(@Body RequestBody body);
}
