/*
 * Wraps a GuaKaDetailInfo payload as the data field of a ResultInfo response.
 */
package com.dormetia.tantanqiu.bean;

public class GuaKaDetailInfoRet extends ResultInfo {

    private GuaKaDetailInfo data;

    public GuaKaDetailInfo getData() {
        return data;
    }

    public void setData(GuaKaDetailInfo data) {
        this.data = data;
    }
}
