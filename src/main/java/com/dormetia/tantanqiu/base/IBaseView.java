package com.dormetia.tantanqiu.base;

/**
 * A screen that shows the progress and the result of one kind of request.
 */
public interface IBaseView<T> {
    void showProgress();

    void dismissProgress();

    void loadDataSuccess(T t);

    void loadDataError(Throwable throwable);
}
