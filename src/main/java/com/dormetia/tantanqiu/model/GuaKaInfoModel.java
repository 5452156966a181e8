/*
 * Contract for fetching the card list with no arguments, answered through an IBaseRequestCallBack.
 */
package com.dormetia.tantanqiu.model;

import com.dormetia.tantanqiu.base.IBaseRequestCallBack;

public interface GuaKaInfoModel<T> {
    void guakaList(IBaseRequestCallBack<T> iBaseRequestCallBack);
}
