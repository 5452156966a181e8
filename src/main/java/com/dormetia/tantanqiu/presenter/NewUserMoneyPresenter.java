package com.dormetia.tantanqiu.presenter;

public interface NewUserMoneyPresenter {

    /**
     * Requests the new user's money (type 1) or its double (type 2).
     */
    void newUserMoney(String userId, int type);

}
