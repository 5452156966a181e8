/*
 * Contract for a per-user gold collection request, answered through an IBaseRequestCallBack.
 */
package com.dormetia.tantanqiu.model;

import com.dormetia.tantanqiu.base.IBaseRequestCallBack;

public interface GuaKaGoldInfoModel<T> {
    void collectGoldGuaka(String userId ,IBaseRequestCallBack<T> iBaseRequestCallBack);
}
