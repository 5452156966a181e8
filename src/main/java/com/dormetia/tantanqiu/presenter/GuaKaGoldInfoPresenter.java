package com.dormetia.tantanqiu.presenter;

/**
 * 刮卡信息请求接口
 */
public interface GuaKaGoldInfoPresenter {

    /**
     * Collects the given user's gold for the card just scratched.
     */
    void collectGoldGuaka(String userId);

}
