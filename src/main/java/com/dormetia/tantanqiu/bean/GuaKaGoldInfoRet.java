/*
 * Wraps a GuaKaGoldInfo payload as the data field of a ResultInfo response.
 */
package com.dormetia.tantanqiu.bean;

public class GuaKaGoldInfoRet extends ResultInfo {

    private GuaKaGoldInfo data;

    public GuaKaGoldInfo getData() {
        return data;
    }

    public void setData(GuaKaGoldInfo data) {
        this.data = data;
    }
}
