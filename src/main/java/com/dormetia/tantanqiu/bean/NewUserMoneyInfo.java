/*
 * Carries an integer gold count and a double money amount, the payload type of NewUserMoneyRet.
 */
package com.dormetia.tantanqiu.bean;

public class NewUserMoneyInfo {

    private int gold;
    private double money;

    public int getGold() {
        return gold;
    }

    public double getMoney() {
        return money;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
