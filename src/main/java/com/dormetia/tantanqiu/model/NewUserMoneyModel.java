/*
 * Contract for a per-user request that takes an int type, answered through an
 * IBaseRequestCallBack.
 */
package com.dormetia.tantanqiu.model;

import com.dormetia.tantanqiu.base.IBaseRequestCallBack;

public interface NewUserMoneyModel<T> {
    void newUserMoney(String userId, int type, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
