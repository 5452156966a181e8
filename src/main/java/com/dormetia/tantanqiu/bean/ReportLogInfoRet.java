/*
 * Wraps a ReportLogInfo payload as the data field of a ResultInfo response.
 */
package com.dormetia.tantanqiu.bean;

public class ReportLogInfoRet extends ResultInfo {

    private ReportLogInfo data;

    public ReportLogInfo getData() {
        return data;
    }

    public void setData(ReportLogInfo data) {
        this.data = data;
    }
}
