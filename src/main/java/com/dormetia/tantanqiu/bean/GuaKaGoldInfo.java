/*
 * Holds integer gold counts and a double amount; Gson binds the JSON keys get_gold and
 * guaka_rest_num to currentGold and guakaRestNum, and gold and amount by their field names.
 */
package com.dormetia.tantanqiu.bean;

import com.google.gson.annotations.SerializedName;

public class GuaKaGoldInfo {
    /**
     * Read through getCurrentGold(); renaming the field does not change the get_gold key it binds
     * to.
     */
    @SerializedName("get_gold")
    private int currentGold;

    @SerializedName("guaka_rest_num")
    private int guakaRestNum;

    private int gold;

    private double amount;

    public double getAmount() {
        return amount;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public int getGold() {
        return gold;
    }

    public int getGuakaRestNum() {
        return guakaRestNum;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCurrentGold(int currentGold) {
        this.currentGold = currentGold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setGuakaRestNum(int guakaRestNum) {
        this.guakaRestNum = guakaRestNum;
    }
}
