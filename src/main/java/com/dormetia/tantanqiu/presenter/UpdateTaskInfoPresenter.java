package com.dormetia.tantanqiu.presenter;

public interface UpdateTaskInfoPresenter {

    /**
     * Reports a task state change for the given task key and count.
     */
    void updateTaskState(String accessToken, String taskKey, int downNum);

}
