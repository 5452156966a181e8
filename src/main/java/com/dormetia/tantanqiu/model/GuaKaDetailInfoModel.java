/*
 * Contract for requesting card detail for a user, answered through an IBaseRequestCallBack.
 */
package com.dormetia.tantanqiu.model;

import com.dormetia.tantanqiu.base.IBaseRequestCallBack;

public interface GuaKaDetailInfoModel<T> {
    void guakaDetail(String userId ,IBaseRequestCallBack<T> iBaseRequestCallBack);
}
