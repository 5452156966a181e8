/*
 * Retrofit declaration that posts the caller's request body to log/report under the base URL and
 * yields a ReportLogInfoRet Observable.
 */
package com.dormetia.tantanqiu.api;

import com.dormetia.tantanqiu.bean.ReportLogInfoRet;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Reports the device.
 */
public interface ReportLogInfoService {

    @POST("log/report")
    Observable<ReportLogInfoRet> addLog(@Body RequestBody body);
}
