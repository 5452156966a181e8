/*
 * Binds GuakaDetailActivity with ButterKnife to the views found under source: the constructor
 * fills the scratch view, the character grid and the two text views, and wires the back image to
 * target.back() through a debounced click listener. Every lookup is required, so a missing id or
 * the wrong view type fails at bind time. unbind() nulls those fields and removes the listener; a
 * second call throws IllegalStateException because target has already been cleared.
 */
package com.dormetia.tantanqiu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clock.scratch.ScratchView;
import com.dormetia.tantanqiu.R;

public class GuakaDetailActivity_ViewBinding implements Unbinder {
  private GuakaDetailActivity target;

  private View backView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public GuakaDetailActivity_ViewBinding(GuakaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuakaDetailActivity_ViewBinding(final GuakaDetailActivity target, View source) {
    this.target = target;

    View view;
    target.scratchView = Utils.findRequiredViewAsType(source, R.id.scratch_view, "field 'scratchView'", ScratchView.class);
    target.mChengYuListView = Utils.findRequiredViewAsType(source, R.id.cy_word_list_view, "field 'mChengYuListView'", RecyclerView.class);
    target.mGuaKaTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_guaka_title, "field 'mGuaKaTitleTv'", TextView.class);
    target.mChengYuHitTv = Utils.findRequiredViewAsType(source, R.id.tv_chengyu_hit, "field 'mChengYuHitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    GuakaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scratchView = null;
    target.mChengYuListView = null;
    target.mGuaKaTitleTv = null;
    target.mChengYuHitTv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
