/*
 * Reports a user's new task state through UpdateTaskInfoModelImp, which the constructor builds
 * from the Context. Before each request, updateTaskState writes "downloadFinish" into the static
 * App.interfaceName, so every call changes that app-wide value. It then forwards the user id, task
 * key, state and this presenter to the model.
 */
package com.dormetia.tantanqiu.presenter;

import android.content.Context;

import com.dormetia.tantanqiu.App;
import com.dormetia.tantanqiu.base.BasePresenterImp;
import com.dormetia.tantanqiu.base.IBaseView;
import com.dormetia.tantanqiu.bean.TaskInfoRet;
import com.dormetia.tantanqiu.model.UpdateTaskInfoModelImp;

public class UpdateTaskInfoPresenterImp extends BasePresenterImp<IBaseView, TaskInfoRet> implements UpdateTaskInfoPresenter {

    private Context context = null;

    private UpdateTaskInfoModelImp updateTaskInfoModelImp = null;

    public UpdateTaskInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context = context;
        this.updateTaskInfoModelImp = new UpdateTaskInfoModelImp(this.context);
    }

    @Override
    public void updateTaskState(String userId, String taskKey, int state) {
        App.interfaceName = "downloadFinish";
        updateTaskInfoModelImp.updateTaskState(userId, taskKey, state, this);
    }

}
