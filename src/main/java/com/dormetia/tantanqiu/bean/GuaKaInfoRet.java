/*
 * Wraps a list of GuaKaInfo cards as the data field of a ResultInfo response.
 */
package com.dormetia.tantanqiu.bean;

import java.util.List;

public class GuaKaInfoRet extends ResultInfo {

    private List<GuaKaInfo> data;

    public List<GuaKaInfo> getData() {
        return data;
    }

    public void setData(List<GuaKaInfo> data) {
        this.data = data;
    }
}
