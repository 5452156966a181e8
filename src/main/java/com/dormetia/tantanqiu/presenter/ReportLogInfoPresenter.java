package com.dormetia.tantanqiu.presenter;

public interface ReportLogInfoPresenter {

    /**
     * Sends one log event with its code, JSON payload and message.
     */
    void addLog(String eventCode, String jsonString, String message);

}
