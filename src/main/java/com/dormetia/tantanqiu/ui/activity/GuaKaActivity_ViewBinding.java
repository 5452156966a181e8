/*
 * Binds GuaKaActivity to its views with ButterKnife: the constructor finds the required card list
 * and back button, stores the list in the activity's field and sends debounced back clicks to
 * target.back(). unbind() clears those references and the click listener.
 */
package com.dormetia.tantanqiu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.tantanqiu.R;

public class GuaKaActivity_ViewBinding implements Unbinder {
  private GuaKaActivity target;

  private View backView;

  public GuaKaActivity_ViewBinding(GuaKaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuaKaActivity_ViewBinding(final GuaKaActivity target, View source) {
    this.target = target;

    View view;
    target.mGuaKaListView = Utils.findRequiredViewAsType(source, R.id.guaka_list_view, "field 'mGuaKaListView'", RecyclerView.class);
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
    GuaKaActivity target = this.target;
    // Because target is nulled just below, a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuaKaListView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
