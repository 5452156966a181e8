package com.dormetia.tantanqiu.bean;

/**
 * num is how many of the idiom's characters the card shows right.
 */
public class GuaKaDetailInfo {

    private int num;

    public int getNum() {
        return num;
    }
}
