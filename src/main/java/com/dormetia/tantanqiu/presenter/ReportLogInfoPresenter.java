package com.dormetia.tantanqiu.presenter;

public interface ReportLogInfoPresenter {

    /**
     * Reports the device: user id, IMEI and device id.
     */
    void addLog(String userId, String imei, String deviceId);

}
