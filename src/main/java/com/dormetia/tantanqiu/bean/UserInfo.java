package com.dormetia.tantanqiu.bean;

/**
 * The signed-in user, as the sign-in reply gives it and SPUtils keeps it.
 */
public class UserInfo {

    private String id;
    private String nickName;
    private String headImg;
    private int gold;
    private double money;
    private int signDays;
    private int tomorrowGold;
    /**
     * "udp" sends ad logs as UDP lines; anything else posts them.
     */
    private String adLogPostType;
    private ClickInfo clickInfo;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getGold() {
        return gold;
    }

    public double getMoney() {
        return money;
    }

    public int getSignDays() {
        return signDays;
    }

    public int getTomorrowGold() {
        return tomorrowGold;
    }

    public String getAdLogPostType() {
        return adLogPostType;
    }

    public ClickInfo getClickInfo() {
        return clickInfo;
    }

    /**
     * Which ad events are logged: 1 allows an event, anything else forbids it.
     */
    public static class ClickInfo {
        private int show;
        private int click;
        private int down;
        private int install;

        public int getShow() {
            return show;
        }

        public int getClick() {
            return click;
        }

        public int getDown() {
            return down;
        }

        public int getInstall() {
            return install;
        }
    }
}
