package com.dormetia.tantanqiu.presenter;

/**
 * 刮卡信息请求接口
 */
public interface GuaKaDetailInfoPresenter {

    /**
     * Requests the scratch card detail for the given user.
     */
    void guakaDetail(String userId);

}
