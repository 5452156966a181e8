/*
 * Declares writing one ad log entry from five string values.
 */
package com.dormetia.tantanqiu.presenter;

/**
 * 日志信息写入接口
 */
public interface LogInfoPresenter {

    void addLogInfo(String userId, String accessToken, String adCodeId, String actionName, String actionValue);

}
