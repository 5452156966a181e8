/*
 * Builds the ad-log request. Five values go into a fastjson object under snake_case keys and are
 * serialised as an application/json body for LogInfoService. BaseModel.request then subscribes on
 * io and passes each event to the callback on the main thread.
 */
package com.dormetia.tantanqiu.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.dormetia.tantanqiu.api.LogInfoService;
import com.dormetia.tantanqiu.base.BaseModel;
import com.dormetia.tantanqiu.base.IBaseRequestCallBack;
import com.dormetia.tantanqiu.bean.LogInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Posts one ad event and forwards each Rx event to one IBaseRequestCallBack.
 */
public class LogInfoModelImp extends BaseModel implements LogInfoModel<LogInfoRet> {

    private Context context;
    private LogInfoService logInfoService;

    public LogInfoModelImp(Context c) {
        context = c;
        // The BaseModel constructor runs before this body, so mRetrofit is already built here.
        logInfoService = mRetrofit.create(LogInfoService.class);
    }

    @Override
    public void addLogInfo(String deviceId, String deviceImei, String deviceOs, String content, String userId, IBaseRequestCallBack<LogInfoRet> iBaseRequestCallBack) {
        JSONObject jo = new JSONObject();
        jo.put("device_id", deviceId);
        jo.put("device_imei", deviceImei);
        jo.put("device_os", deviceOs);
        jo.put("content", content);
        jo.put("user_id", userId);
        // The Observable is cold: nothing is sent until request() subscribes, and the held
        // subscription lets unsubscribe() cancel it.
        request(logInfoService.addLogInfo(RequestBody.create(MediaType.parse("application/json"), jo.toString())), iBaseRequestCallBack);
    }
}
