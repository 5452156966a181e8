/*
 * Signs a device in. The device id and the installed app's version code go into a JSON body posted
 * through LoginService. The UserInfoRet reply reaches the callback on the main thread through
 * BaseModel.request.
 */
package com.dormetia.tantanqiu.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.dormetia.tantanqiu.api.LoginService;
import com.dormetia.tantanqiu.base.BaseModel;
import com.dormetia.tantanqiu.base.IBaseRequestCallBack;
import com.dormetia.tantanqiu.bean.UserInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Signs a guest in by device id.
 */
public class LoginModelImp extends BaseModel implements LoginModel<UserInfoRet> {

    private Context context;
    private LoginService loginService;

    public LoginModelImp(Context c) {
        context = c;
        loginService = mRetrofit.create(LoginService.class);
    }

    @Override
    public void login(String deviceId, IBaseRequestCallBack<UserInfoRet> iBaseRequestCallBack) {
        JSONObject jo = new JSONObject();
        jo.put("device_id", deviceId);
        // AppUtils reads the version code of the running package, so the server learns which build
        // is signing in.
        jo.put("version_code", AppUtils.getAppVersionCode());
        request(loginService.login(RequestBody.create(MediaType.parse("application/json"), jo.toString())), iBaseRequestCallBack);
    }
}
