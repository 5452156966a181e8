/*
 * Binds each TaskInfo of the given list to a task_item row. Glide loads the logo from its URL, the
 * title is set as text, and the gold reward is shown with a plus sign and the 金币 unit.
 */
package com.dormetia.tantanqiu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormetia.tantanqiu.R;
import com.dormetia.tantanqiu.bean.TaskInfo;

import java.util.List;

public class TaskInfoAdapter extends BaseQuickAdapter<TaskInfo, BaseViewHolder> {

    private Context mContext;

    public TaskInfoAdapter(Context context, List<TaskInfo> data) {
        super(R.layout.task_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskInfo item) {
        // Glide loads the image asynchronously and drops it into the row's ImageView once it
        // arrives.
        Glide.with(mContext).load(item.getLogoUrl()).into((ImageView) helper.getView(R.id.iv_task_logo));
        helper.setText(R.id.tv_task_title, item.getTitle());
        // A task with gold 20 shows "+20金币".
        helper.setText(R.id.tv_task_gold, "+" + item.getGold() + "金币");
    }
}
