/*
 * Connects a MyFragment to its profile screen. The constructor finds the avatar, name,
 * description, gold, cash and account views plus the express container, assigns them to the
 * fragment, and hooks eleven clickable views to fragment methods through debounced listeners.
 * Several taps share a handler: the avatar and the user-info row both call login, and the cash-now
 * button and the cash-money row both call myCashMoney. Each clickable view is also kept on the
 * binding so unbind, which may run once, can detach its listener after nulling the fragment's
 * fields.
 */
package com.dormetia.tantanqiu.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.tantanqiu.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to reject a repeated call.
   */
  private MyFragment target;

  /**
   * These eleven fields exist only so unbind can reach each clicked view again; a view that is
   * both a fragment field and clickable, like the avatar, is held in both places.
   */
  private View userHeadView;

  private View cashNowView;

  private View copyCodeView;

  private View fillInView;

  private View userInfoView;

  private View bodyDataView;

  private View settingView;

  private View myWalletView;

  private View cashMoneyView;

  private View inviteFriendView;

  private View makeMoneyView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // The description names both the field and the click method, so a missing avatar view is
    // reported against both in the thrown error; castView then checks that it really is an
    // ImageView.
    View userHeadClickView = Utils.findRequiredView(source, R.id.iv_user_head, "field 'mUserHeadIv' and method 'login'");
    target.mUserHeadIv = Utils.castView(userHeadClickView, R.id.iv_user_head, "field 'mUserHeadIv'", ImageView.class);
    this.userHeadView = userHeadClickView;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap calls login only once.
    userHeadClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.mUserNickNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'mUserNickNameTv'", TextView.class);
    target.mUserDescTv = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'mUserDescTv'", TextView.class);
    target.mUserGoldNumTv = Utils.findRequiredViewAsType(source, R.id.tv_user_gold_num, "field 'mUserGoldNumTv'", TextView.class);
    target.mCashMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'mCashMoneyTv'", TextView.class);
    target.mCanCashIv = Utils.findRequiredViewAsType(source, R.id.iv_can_cash, "field 'mCanCashIv'", ImageView.class);
    target.mUserAccountLayout = Utils.findRequiredViewAsType(source, R.id.layout_user_account, "field 'mUserAccountLayout'", LinearLayout.class);
    View cashNowClickView = Utils.findRequiredView(source, R.id.btn_cash_now, "field 'mCashMoneyBtn' and method 'myCashMoney'");
    target.mCashMoneyBtn = Utils.castView(cashNowClickView, R.id.btn_cash_now, "field 'mCashMoneyBtn'", Button.class);
    this.cashNowView = cashNowClickView;
    cashNowClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCashMoney();
      }
    });
    View copyCodeClickView = Utils.findRequiredView(source, R.id.tv_copy_code, "field 'mCopyCodeTv' and method 'copyCode'");
    target.mCopyCodeTv = Utils.castView(copyCodeClickView, R.id.tv_copy_code, "field 'mCopyCodeTv'", TextView.class);
    this.copyCodeView = copyCodeClickView;
    copyCodeClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyCode();
      }
    });
    View fillInClickView = Utils.findRequiredView(source, R.id.layout_fill_in, "field 'mLayoutFillIn' and method 'fillInCode'");
    target.mLayoutFillIn = Utils.castView(fillInClickView, R.id.layout_fill_in, "field 'mLayoutFillIn'", LinearLayout.class);
    this.fillInView = fillInClickView;
    fillInClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fillInCode();
      }
    });
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    // The user-info row is bound only for clicks, never as a field, and calls the same login as
    // the avatar, so changing login affects both entry points.
    View userInfoClickView = Utils.findRequiredView(source, R.id.layout_user_info, "method 'login'");
    this.userInfoView = userInfoClickView;
    userInfoClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    View bodyDataClickView = Utils.findRequiredView(source, R.id.layout_body_data, "method 'bodyData'");
    this.bodyDataView = bodyDataClickView;
    bodyDataClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bodyData();
      }
    });
    View settingClickView = Utils.findRequiredView(source, R.id.layout_setting, "method 'setting'");
    this.settingView = settingClickView;
    settingClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    View myWalletClickView = Utils.findRequiredView(source, R.id.layout_my_wallet, "method 'myWallet'");
    this.myWalletView = myWalletClickView;
    myWalletClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myWallet();
      }
    });
    // Like the cash-now button, this row calls myCashMoney; the button is also exposed as
    // mCashMoneyBtn while the row is not.
    View cashMoneyClickView = Utils.findRequiredView(source, R.id.layout_cash_money, "method 'myCashMoney'");
    this.cashMoneyView = cashMoneyClickView;
    cashMoneyClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCashMoney();
      }
    });
    View inviteFriendClickView = Utils.findRequiredView(source, R.id.layout_invite_friend, "method 'inviteFriend'");
    this.inviteFriendView = inviteFriendClickView;
    inviteFriendClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriend();
      }
    });
    View makeMoneyClickView = Utils.findRequiredView(source, R.id.layout_mk_money, "method 'makeMoney'");
    this.makeMoneyView = makeMoneyClickView;
    makeMoneyClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeMoney();
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A repeated call fails here instead of running the clear-out twice; target is nulled next so
    // the guard trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views bound as fields appear here; click-only rows such as the setting row have no
    // fragment field to clear.
    target.mUserHeadIv = null;
    target.mUserNickNameTv = null;
    target.mUserDescTv = null;
    target.mUserGoldNumTv = null;
    target.mCashMoneyTv = null;
    target.mCanCashIv = null;
    target.mUserAccountLayout = null;
    target.mCashMoneyBtn = null;
    target.mCopyCodeTv = null;
    target.mLayoutFillIn = null;
    target.mExpressContainer = null;

    // Removing each listener drops the anonymous listener's captured reference to the fragment,
    // which the view would otherwise keep alive; the view references are then nulled so the
    // binding holds none.
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    cashNowView.setOnClickListener(null);
    cashNowView = null;
    copyCodeView.setOnClickListener(null);
    copyCodeView = null;
    fillInView.setOnClickListener(null);
    fillInView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    bodyDataView.setOnClickListener(null);
    bodyDataView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    myWalletView.setOnClickListener(null);
    myWalletView = null;
    cashMoneyView.setOnClickListener(null);
    cashMoneyView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
    makeMoneyView.setOnClickListener(null);
    makeMoneyView = null;
  }
}
