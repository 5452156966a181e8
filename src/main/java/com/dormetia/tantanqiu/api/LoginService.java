/*
 * Retrofit declaration that posts the caller's body to user/login and yields a UserInfoRet
 * Observable; LoginModelImp builds that body.
 */
package com.dormetia.tantanqiu.api;

import com.dormetia.tantanqiu.bean.UserInfoRet;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Guest sign-in by device id.
 */
public interface LoginService {

    @POST("user/login")
    Observable<UserInfoRet> login(@Body RequestBody body);
}
