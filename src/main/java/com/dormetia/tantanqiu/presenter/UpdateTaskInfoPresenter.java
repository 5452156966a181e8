package com.dormetia.tantanqiu.presenter;

public interface UpdateTaskInfoPresenter {

    /**
     * Reports the given user's new state of the task with the given key.
     */
    void updateTaskState(String userId, String taskKey, int state);

}
