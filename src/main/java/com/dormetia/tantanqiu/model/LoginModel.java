package com.dormetia.tantanqiu.model;

import com.dormetia.tantanqiu.base.IBaseRequestCallBack;

/**
 * T is the callback's response type; LoginModelImp binds it to UserInfoRet.
 */
public interface LoginModel<T> {
    void login(String deviceId, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
