/*
 * Wraps a NewUserMoneyInfo payload as the data field of a ResultInfo response.
 */
package com.dormetia.tantanqiu.bean;

public class NewUserMoneyRet extends ResultInfo {

    private NewUserMoneyInfo data;

    public NewUserMoneyInfo getData() {
        return data;
    }

    public void setData(NewUserMoneyInfo data) {
        this.data = data;
    }
}
