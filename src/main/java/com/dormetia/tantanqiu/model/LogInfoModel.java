/*
 * Contract for sending a log entry with device id, IMEI, OS, content and user id, answered through
 * a callback.
 */
package com.dormetia.tantanqiu.model;

import com.dormetia.tantanqiu.base.IBaseRequestCallBack;

public interface LogInfoModel<T> {
    void addLogInfo(String deviceId, String deviceImei, String deviceOs, String content, String userId, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
