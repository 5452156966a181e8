/*
 * Inflates receive_gold_dialog in onCreate and keeps references to its three text fields and its
 * ad container. updateCommonInfo writes into those references, so it can only run after onCreate
 * has run. The close icon forwards to the GoldDialogListener, which must therefore be set before
 * that icon can be tapped.
 */
package com.dormetia.tantanqiu.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormetia.tantanqiu.R;

/**
 * Shows the gold just won with the user's gold, its money and an ad; its close goes to the
 * listener.
 */
public class ReceiveGoldDialog extends Dialog implements View.OnClickListener {

    public GoldDialogListener goldDialogListener;
    TextView mCurrentGoldTv;
    TextView mGoldNumTv;
    TextView mAmountTv;
    FrameLayout mAdContainer;

    public ReceiveGoldDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receive_gold_dialog);
        mCurrentGoldTv = findViewById(R.id.tv_current_gold);
        mGoldNumTv = findViewById(R.id.tv_gold_num);
        mAmountTv = findViewById(R.id.tv_amount);
        mAdContainer = findViewById(R.id.layout_ad_container);
        // The dialog is the click handler, and onClick below forwards the tap to the listener.
        findViewById(R.id.iv_close_gold).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Call after show(). The ad view, if any, moves into the dialog; type is not used here.
     */
    public void updateCommonInfo(String currentGold, String gold, String amount, View adView, int type) {
        mCurrentGoldTv.setText(currentGold);
        // A gold value of 50 shows as "+50".
        mGoldNumTv.setText("+" + gold);
        mAmountTv.setText(amount);
        // Clearing first means a second call replaces the earlier ad instead of stacking a second
        // one.
        mAdContainer.removeAllViews();
        if (adView != null) {
            // A view can have only one parent, so an ad view still attached elsewhere is detached
            // before it is added here.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            mAdContainer.addView(adView);
        }
    }

    public void setGoldDialogListener(GoldDialogListener goldDialogListener) {
        this.goldDialogListener = goldDialogListener;
    }

    @Override
    public void onClick(View view) {
        // The dialog does not dismiss itself; closing is left to the listener, which must be set
        // beforehand.
        goldDialogListener.closeGoldDialog();
    }

    public interface GoldDialogListener {
        void closeGoldDialog();
    }
}
