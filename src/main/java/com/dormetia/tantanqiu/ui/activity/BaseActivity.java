/*
 * Fixes the creation steps shared by the screens. Subclasses give only a layout id and the hooks,
 * and each hook runs after the layout's views exist.
 */
package com.dormetia.tantanqiu.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dormetia.tantanqiu.presenter.Presenter;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds its views, then runs setStatusBar, initVars, initViews and initData in
 * that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView; otherwise the annotated fields would find no views to bind.
        ButterKnife.bind(this);
        setStatusBar();
        initVars();
        initViews();
        // savedInstanceState is null on a first start and holds the saved state after a
        // recreation.
        initData(savedInstanceState);
    }

    public void setStatusBar() {
    }

    protected abstract int getLayoutId();

    protected abstract Presenter getPresenter();

    protected abstract void initVars();

    protected abstract void initViews();

    protected abstract void initData(Bundle savedInstanceState);
}
