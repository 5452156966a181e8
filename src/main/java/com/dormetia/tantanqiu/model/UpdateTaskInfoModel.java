/*
 * Contract for setting a task's integer state for a user, answered through a callback.
 */
package com.dormetia.tantanqiu.model;

import com.dormetia.tantanqiu.base.IBaseRequestCallBack;

public interface UpdateTaskInfoModel<T> {
    void updateTaskState(String userId, String taskId, int state, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
