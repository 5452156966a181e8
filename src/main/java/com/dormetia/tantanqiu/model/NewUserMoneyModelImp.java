/*
 * Asks the server for the new-user red envelope. The user id and a type go into a JSON body posted
 * through NewUserMoneyService. The NewUserMoneyRet reply reaches the callback on the main thread
 * through BaseModel.request.
 */
package com.dormetia.tantanqiu.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.dormetia.tantanqiu.api.NewUserMoneyService;
import com.dormetia.tantanqiu.base.BaseModel;
import com.dormetia.tantanqiu.base.IBaseRequestCallBack;
import com.dormetia.tantanqiu.bean.NewUserMoneyRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks for the new user's money (type 1) or its double (type 2).
 */
public class NewUserMoneyModelImp extends BaseModel implements NewUserMoneyModel<NewUserMoneyRet> {

    private Context context;
    private NewUserMoneyService newUserMoneyService;

    public NewUserMoneyModelImp(Context c) {
        context = c;
        newUserMoneyService = mRetrofit.create(NewUserMoneyService.class);
    }

    @Override
    public void newUserMoney(String userId, int type, IBaseRequestCallBack<NewUserMoneyRet> iBaseRequestCallBack) {
        JSONObject jo = new JSONObject();
        jo.put("user_id", userId);
        // type is sent unchecked. MainActivity passes 1 from openNewHB and newFullVideo, and 2
        // after the reward video.
        jo.put("type", type);
        request(newUserMoneyService.newUserMoney(RequestBody.create(MediaType.parse("application/json"), jo.toString())), iBaseRequestCallBack);
    }
}
