/*
 * Turns a model's request events into view calls. Progress is shown when the request starts and
 * hidden on completion or error, so views need not track it. Each callback checks the view for
 * null before calling it.
 */
package com.dormetia.tantanqiu.base;

/**
 * Hands each request event on to its view; a null view (as for ad logs) gets nothing.
 */
public class BasePresenterImp<V extends IBaseView, T> implements IBaseRequestCallBack<T> {

    private V iBaseView;

    public BasePresenterImp(V view) {
        this.iBaseView = view;
    }

    @Override
    public void beforeRequest() {
        if (iBaseView != null) {
            iBaseView.showProgress();
        }
    }

    @Override
    public void requestError(Throwable throwable) {
        if (iBaseView != null) {
            iBaseView.dismissProgress();
            iBaseView.loadDataError(throwable);
        }
    }

    @Override
    public void requestComplete() {
        if (iBaseView != null) {
            iBaseView.dismissProgress();
        }
    }

    /**
     * Progress is not hidden here: on success, Rx calls onNext and then onCompleted, and
     * requestComplete hides it.
     */
    @Override
    public void requestSuccess(T callBack) {
        if (iBaseView != null) {
            iBaseView.loadDataSuccess(callBack);
        }
    }
}
