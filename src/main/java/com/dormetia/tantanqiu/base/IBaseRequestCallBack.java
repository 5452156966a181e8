package com.dormetia.tantanqiu.base;

/**
 * Receives the Rx events of one request, as the models forward them.
 */
public interface IBaseRequestCallBack<T> {
    void beforeRequest();

    void requestError(Throwable throwable);

    void requestComplete();

    void requestSuccess(T t);
}
