/*
 * Plain data holder with getters only, so nothing in the app sets these fields. A key missing from
 * the JSON leaves a string null and gold at 0.
 */
package com.dormetia.tantanqiu.bean;

/**
 * One download task of the make-money tab, read from res/raw/tasks.json.
 */
public class TaskInfo {

    private String key;
    private String title;
    private int gold;
    private String appName;
    private String logoUrl;
    private String apkUrl;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getGold() {
        return gold;
    }

    public String getAppName() {
        return appName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
