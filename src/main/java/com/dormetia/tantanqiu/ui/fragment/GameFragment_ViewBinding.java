/*
 * Wires a GameFragment to its inflated layout. The constructor looks up each required view under
 * the given root and stores it in the fragment's fields. It also attaches debounced click
 * listeners that forward taps on the gold-one and gold-two views to playVideo and playTwoVideo.
 * unbind reverses this once, clearing the fragment fields and detaching both listeners; the
 * binding keeps the two clickable views itself so it can reach them again at that point.
 */
package com.dormetia.tantanqiu.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.tantanqiu.R;

public class GameFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private GameFragment target;

  /**
   * Held only so unbind can remove the listener; the gold-three and gold-four views get no
   * listener, so they need no such field.
   */
  private View goldOneView;

  private View goldTwoView;

  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    target.mGameLayout = Utils.findRequiredViewAsType(source, R.id.layout_game_content, "field 'mGameLayout'", FrameLayout.class);
    View goldOneClickView = Utils.findRequiredView(source, R.id.tv_game_gold_one, "field 'mGameGoldOneTv' and method 'playVideo'");
    target.mGameGoldOneTv = Utils.castView(goldOneClickView, R.id.tv_game_gold_one, "field 'mGameGoldOneTv'", TextView.class);
    this.goldOneView = goldOneClickView;
    goldOneClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
    View goldTwoClickView = Utils.findRequiredView(source, R.id.tv_game_gold_two, "field 'mGameGoldTwoTv' and method 'playTwoVideo'");
    target.mGameGoldTwoTv = Utils.castView(goldTwoClickView, R.id.tv_game_gold_two, "field 'mGameGoldTwoTv'", TextView.class);
    this.goldTwoView = goldTwoClickView;
    goldTwoClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playTwoVideo();
      }
    });
    target.mGameGoldThreeTv = Utils.findRequiredViewAsType(source, R.id.tv_game_gold_three, "field 'mGameGoldThreeTv'", TextView.class);
    target.mGameGoldFourTv = Utils.findRequiredViewAsType(source, R.id.tv_game_gold_four, "field 'mGameGoldFourTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameLayout = null;
    target.mGameGoldOneTv = null;
    target.mGameGoldTwoTv = null;
    target.mGameGoldThreeTv = null;
    target.mGameGoldFourTv = null;

    goldOneView.setOnClickListener(null);
    goldOneView = null;
    goldTwoView.setOnClickListener(null);
    goldTwoView = null;
  }
}
