package com.dormetia.tantanqiu.bean;

/**
 * Response wrapper whose data holds the signed-in UserInfo; null until set.
 */
public class UserInfoRet extends ResultInfo {

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
