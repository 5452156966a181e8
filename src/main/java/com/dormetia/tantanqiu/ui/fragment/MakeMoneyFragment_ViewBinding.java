/*
 * Binds a MakeMoneyFragment's sign-in list, task list and four text views from a layout root, and
 * routes taps on the activity-rule area to makeMoney through a debounced listener. The rule area
 * is looked up only for its click and is never stored on the fragment. unbind nulls every fragment
 * field and removes that listener, and may run only once per binding.
 */
package com.dormetia.tantanqiu.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.tantanqiu.R;

public class MakeMoneyFragment_ViewBinding implements Unbinder {
  private MakeMoneyFragment target;

  private View actRuleView;

  public MakeMoneyFragment_ViewBinding(final MakeMoneyFragment target, View source) {
    this.target = target;

    target.mSignDayListView = Utils.findRequiredViewAsType(source, R.id.sign_list_view, "field 'mSignDayListView'", RecyclerView.class);
    target.mTaskInfoListView = Utils.findRequiredViewAsType(source, R.id.task_list_view, "field 'mTaskInfoListView'", RecyclerView.class);
    target.mTotalGoldNumTv = Utils.findRequiredViewAsType(source, R.id.tv_total_gold_num, "field 'mTotalGoldNumTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
    target.mSignDaysTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'mSignDaysTv'", TextView.class);
    target.mTomorrowGoldTv = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_gold, "field 'mTomorrowGoldTv'", TextView.class);
    // A missing view id makes the lookup throw, with the field or method description in the
    // message, so construction fails instead of leaving a null field behind.
    View actRuleClickView = Utils.findRequiredView(source, R.id.layout_act_rule, "method 'makeMoney'");
    this.actRuleView = actRuleClickView;
    actRuleClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeMoney();
      }
    });
  }

  @Override
  public void unbind() {
    MakeMoneyFragment target = this.target;
    // A second unbind lands here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignDayListView = null;
    target.mTaskInfoListView = null;
    target.mTotalGoldNumTv = null;
    target.mMoneyTv = null;
    target.mSignDaysTv = null;
    target.mTomorrowGoldTv = null;

    actRuleView.setOnClickListener(null);
    actRuleView = null;
  }
}
