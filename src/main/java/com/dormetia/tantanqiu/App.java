package com.dormetia.tantanqiu;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.dormetia.tantanqiu.bean.UserInfo;
import com.google.gson.Gson;

/**
 * The application: keeps the signed-in user (restored from SPUtils at start) and the ad settings.
 */
public class App extends Application {

    private static Context context;
    //当前登录用户
    public static UserInfo mUserInfo;
    //今天剩余刮卡次数，-1为未知
    public static int guaKaLastCount = -1;
    //广告应用id
    public static String appId;
    //插屏广告代码位
    public static String windowCodeId;
    //最近请求的接口名
    public static String interfaceName;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
        appId = getString(R.string.ad_app_id);
        windowCodeId = getString(R.string.window_code_id);
        String user = SPUtils.getInstance().getString("user_info");
        if (!StringUtils.isEmpty(user)) {
            mUserInfo = new Gson().fromJson(user, UserInfo.class);
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Signs a user in: kept here and, as JSON, in SPUtils for the next start.
     */
    public static void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        SPUtils.getInstance().put("user_info", new Gson().toJson(userInfo));
    }

    public static String getAndroidId() {
        return DeviceUtils.getAndroidID();
    }

    /**
     * The IMEI, or "" where the system gives none.
     */
    public static String getImei() {
        try {
            String imei = ((TelephonyManager) context.getSystemService(TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
