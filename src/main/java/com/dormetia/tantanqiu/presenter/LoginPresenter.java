package com.dormetia.tantanqiu.presenter;

public interface LoginPresenter {

    /**
     * Signs the device in as a guest.
     */
    void login(String deviceId);

}
