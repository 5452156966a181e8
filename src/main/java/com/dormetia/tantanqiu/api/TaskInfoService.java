/*
 * Retrofit declaration that posts the caller's request body to task/state under the base URL and
 * yields a TaskInfoRet Observable.
 */
package com.dormetia.tantanqiu.api;

import com.dormetia.tantanqiu.bean.TaskInfoRet;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Updates a download task's state.
 */
public interface TaskInfoService {

    @POST("task/state")
    Observable<TaskInfoRet> updateTaskState(@Body RequestBody body);
}
