package com.dormetia.tantanqiu.presenter;

/**
 * 刮卡信息请求接口
 */
public interface GuaKaGoldInfoPresenter {

    /**
     * Requests gold for a scratch card; type is passed on unchanged.
     */
    void collectGoldGuaka(String type);

}
