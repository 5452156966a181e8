package com.dormetia.tantanqiu.bean;

import b.f.b.x.c_2;

/**
 * Gold result for a card. currentGold and guakaRestNum carry the keys get_gold and guaka_rest_num;
 * gold and amount carry no annotation.
 */
public class GuaKaGoldInfo {
    @c_2("get_gold")
    private int currentGold;

    @c_2("guaka_rest_num")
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
