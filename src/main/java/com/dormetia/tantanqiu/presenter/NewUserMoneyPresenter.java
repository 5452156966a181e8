package com.dormetia.tantanqiu.presenter;

public interface NewUserMoneyPresenter {

    /**
     * Requests new-user money for the given user and day number.
     */
    void newUserMoney(String userId, int dayNumber);

}
