/*
 * Describes one card in a list reply; Gson reads the JSON keys title and pic into guakaTitle and
 * guakaImg, and id, chengyu and isFinish by their own field names.
 */
package com.dormetia.tantanqiu.bean;

import com.google.gson.annotations.SerializedName;

public class GuaKaInfo {
    @SerializedName("title")
    private String guakaTitle;

    @SerializedName("pic")
    private String guakaImg;

    /**
     * Gson binds fields directly, so the JSON key is isFinish, the field name; the accessors
     * isFinish() and setFinish() have no effect on that key.
     */
    private boolean isFinish;
    private String id;
    private String chengyu;

    public String getChengyu() {
        return chengyu;
    }

    public String getGuakaImg() {
        return guakaImg;
    }

    public String getGuakaTitle() {
        return guakaTitle;
    }

    public String getId() {
        return id;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setChengyu(String chengyu) {
        this.chengyu = chengyu;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setGuakaImg(String guakaImg) {
        this.guakaImg = guakaImg;
    }

    public void setGuakaTitle(String guakaTitle) {
        this.guakaTitle = guakaTitle;
    }

    public void setId(String id) {
        this.id = id;
    }
}
