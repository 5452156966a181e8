/*
 * Contract for reporting a user's IMEI and device id, answered through an IBaseRequestCallBack.
 */
package com.dormetia.tantanqiu.model;

import com.dormetia.tantanqiu.base.IBaseRequestCallBack;

public interface ReportLogInfoModel<T> {
    void addLog(String userId, String imei, String deviceId, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
