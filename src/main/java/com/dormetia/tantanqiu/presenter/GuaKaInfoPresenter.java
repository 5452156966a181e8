/*
 * Declares the argument-free request for the scratch card list.
 */
package com.dormetia.tantanqiu.presenter;

/**
 * 刮卡信息请求接口
 */
public interface GuaKaInfoPresenter {

    void guakaList();

}
