/*
 * Sends a task-state update for a user and passes the TaskInfoRet reply to an
 * IBaseRequestCallBack. The constructor makes a TaskInfoService from the inherited mRetrofit.
 * updateTaskState() posts a JSON body on the IO scheduler, reports on the Android main thread, and
 * keeps each Subscription in a CompositeSubscription.
 */
package com.dormetia.tantanqiu.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dormetia.tantanqiu.api.TaskInfoService;
import com.dormetia.tantanqiu.base.BaseModel;
import com.dormetia.tantanqiu.base.IBaseRequestCallBack;
import com.dormetia.tantanqiu.bean.TaskInfoRet;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpdateTaskInfoModelImp extends BaseModel implements UpdateTaskInfoModel<TaskInfoRet> {

    private Context context;
    private CompositeSubscription mCompositeSubscription;
    private TaskInfoService taskInfoService;

    public UpdateTaskInfoModelImp(Context context) {
        this.context = context;
        this.taskInfoService = mRetrofit.create(TaskInfoService.class);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void updateTaskState(String userId, String taskId, int state, IBaseRequestCallBack<TaskInfoRet> iBaseRequestCallBack) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("user_id", userId);
            jo.put("task_id", taskId);
            // The int state is sent as a JSON string, so 2 goes out as "2" rather than the number
            // 2.
            jo.put("state", "" + state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the card and log requests, this body carries no version field, only user_id,
        // task_id and state.
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json"), jo.toString());
        Subscription subscription = taskInfoService.updateTaskState(body1).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<TaskInfoRet>() {
            @Override
            public void onCompleted() {
                iBaseRequestCallBack.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the stream, and requestComplete() is then not called for this
                // request.
                iBaseRequestCallBack.requestError(e);
            }

            @Override
            public void onStart() {
                // Runs on the caller's thread at subscribe time, so beforeRequest() fires before
                // the IO thread starts the call.
                super.onStart();
                iBaseRequestCallBack.beforeRequest();
            }

            @Override
            public void onNext(TaskInfoRet taskInfoRet) {
                iBaseRequestCallBack.requestSuccess(taskInfoRet);
            }
        });
        mCompositeSubscription.add(subscription);
    }
}
