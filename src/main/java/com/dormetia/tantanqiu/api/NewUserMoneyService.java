/*
 * Retrofit declaration that posts the caller's body to user/new_money and yields a NewUserMoneyRet
 * Observable; NewUserMoneyModelImp builds that body.
 */
package com.dormetia.tantanqiu.api;

import com.dormetia.tantanqiu.bean.NewUserMoneyRet;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The new user's red envelope.
 */
public interface NewUserMoneyService {

    @POST("user/new_money")
    Observable<NewUserMoneyRet> newUserMoney(@Body RequestBody body);
}
