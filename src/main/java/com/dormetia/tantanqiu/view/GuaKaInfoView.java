package com.dormetia.tantanqiu.view;

import com.dormetia.tantanqiu.base.IBaseView;
import com.dormetia.tantanqiu.bean.GuaKaInfoRet;

/**
 * The card list screen.
 */
public interface GuaKaInfoView extends IBaseView<GuaKaInfoRet> {
}
