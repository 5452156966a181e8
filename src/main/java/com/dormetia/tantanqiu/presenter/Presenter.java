package com.dormetia.tantanqiu.presenter;

/**
 * What a screen's getPresenter() hands back.
 */
public interface Presenter {
}
