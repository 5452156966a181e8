/*
 * A confirm and cancel dialog. It shows a title and body set through setDialogInfo and forwards
 * the choice to a GuaKaDialogListener. Views are bound in onCreate, so setDialogInfo works only
 * once the dialog has been shown. Both buttons call the listener first and then dismiss, so the
 * listener runs while the dialog is still on screen.
 */
package com.dormetia.tantanqiu.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormetia.tantanqiu.R;

public class GuaKaDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    public GuaKaDialogListener guaKaDialogListener;
    TextView mTitleTv;
    TextView mContentTv;
    LinearLayout mConfigLayout;
    LinearLayout mCancelLayout;

    public GuaKaDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guaka_dialog_view);
        mTitleTv = findViewById(R.id.tv_config_title);
        mContentTv = findViewById(R.id.tv_content);
        mConfigLayout = findViewById(R.id.layout_config);
        mCancelLayout = findViewById(R.id.layout_cancel);
        mConfigLayout.setOnClickListener(this);
        mCancelLayout.setOnClickListener(this);
        // With outside touches ignored, the two layout buttons are the intended way to close the
        // dialog through the listener.
        setCanceledOnTouchOutside(false);
        initView();
    }
    /**
     * Relies on mTitleTv and mContentTv from onCreate, so this is null before show().
     */
    public void setDialogInfo(String title,String content){
        mTitleTv.setText(title);
        mContentTv.setText(content);
    }
    /**
     * Same as the single-argument constructor but applies the given theme style resource to the
     * dialog.
     */
    public GuaKaDialog(Context context, int style){
        super(context,style);
        mContext = context;
    }

    private void initView() {

    }
    public void setCommonDialogListener(GuaKaDialogListener listener){
        this.guaKaDialogListener = listener;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_config:
                // The listener is notified before dismiss, so it can still read or change the
                // dialog's views; the cancel branch follows the same order.
                guaKaDialogListener.commonConfig();
                dismiss();
                break;
            case R.id.layout_cancel:
                guaKaDialogListener.commonCancel();
                dismiss();
                break;
        }
    }
    public interface GuaKaDialogListener {
        void commonConfig();
        void commonCancel();
    }
}
