/*
 * Wraps a LogInfo payload as the data field of a ResultInfo response.
 */
package com.dormetia.tantanqiu.bean;

public class LogInfoRet extends ResultInfo {

    private LogInfo data;

    public LogInfo getData() {
        return data;
    }

    public void setData(LogInfo data) {
        this.data = data;
    }
}
