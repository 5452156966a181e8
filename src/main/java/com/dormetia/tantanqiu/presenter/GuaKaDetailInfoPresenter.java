package com.dormetia.tantanqiu.presenter;

/**
 * 刮卡信息请求接口
 */
public interface GuaKaDetailInfoPresenter {

    /**
     * Requests the detail of one scratch card by its id.
     */
    void guakaDetail(String id);

}
