/*
 * A full-screen two-step red-packet dialog for a new user. Taps on the open, double and close
 * views are routed to a NewHongBaoListener. What each tap means depends on the state field, which
 * only updateHBState changes. The back key and outside touches are blocked, and the class never
 * dismisses itself, so closing is left to whoever handles the listener calls. Money values are
 * formatted through MatrixUtils before display.
 */
package com.dormetia.tantanqiu.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormetia.tantanqiu.R;
import com.dormetia.tantanqiu.util.MatrixUtils;

public class NewHongBaoDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    public NewHongBaoListener hongBaoListener;

    private FrameLayout mHbShowLayout;
    private FrameLayout mHbDetailLayout;
    private ImageView mOpenHbIv;
    private ImageView mDoubleMoneyIv;
    private TextView mCloseHbTv;
    private TextView mNewPerMoneyTv;
    private ImageView mDoubleNumIv;
    private TextView mDoubleNumTv;
    /**
     * Step flag: 0, the default, is the first step and any other value is the final step. Only
     * updateHBState writes it, and onClick reads it to choose callbacks.
     */
    private int state;

    public NewHongBaoDialog(Context context) {
        super(context);
        mContext = context;
    }
    public NewHongBaoDialog(Context context, int style){
        super(context,style);
        mContext = context;
    }

    private void initView() {
        mHbShowLayout = findViewById(R.id.layout_hb_show);
        mHbDetailLayout = findViewById(R.id.layout_hb_detail);
        mOpenHbIv = findViewById(R.id.iv_open_hb);
        mDoubleMoneyIv = findViewById(R.id.iv_double_money);
        mCloseHbTv = findViewById(R.id.tv_close_hb);
        mNewPerMoneyTv = findViewById(R.id.tv_new_per_money);
        mDoubleNumIv = findViewById(R.id.iv_double_num);
        mDoubleNumTv = findViewById(R.id.tv_double_num);
        mOpenHbIv.setOnClickListener(this);
        mDoubleMoneyIv.setOnClickListener(this);
        mCloseHbTv.setOnClickListener(this);
        // Consuming KEYCODE_BACK by returning true stops the back key from closing the dialog.
        // Every other key returns false and gets default handling.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * For state 0, the intro layout is replaced by the detail layout, the close text changes and
     * money is ignored. For any other value, the double image switches to its after-state, the
     * double hints are hidden, the close text changes and money is shown. For example,
     * updateHBState(1, 2.5) shows the formatted 2.5.
     */
    public void updateHBState(int state,double money){
        this.state = state;
        if(state == 0){
            mHbShowLayout.setVisibility(View.GONE);
            mHbDetailLayout.setVisibility(View.VISIBLE);
            mCloseHbTv.setText("直接领取");
        }else {
            mDoubleMoneyIv.setImageResource(R.mipmap.new_double_after);
            mDoubleNumIv.setVisibility(View.GONE);
            mDoubleNumTv.setVisibility(View.GONE);
            mCloseHbTv.setText("点击关闭");
            // Prefixing "" turns the formatted result into the String that setText receives.
            mNewPerMoneyTv.setText(""+MatrixUtils.getPrecisionMoney(money));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_hongbao_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }
    /**
     * Window attributes are changed after show(), once the window exists, so it fills the screen;
     * calling plain show() leaves the default dialog size.
     */
    public void showDialog(){
        show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度铺满全屏
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;//高度铺满全屏
        dialogWindow.setAttributes(layoutParams);
    }
    public void setHongBaoListener(NewHongBaoListener listener){
        this.hongBaoListener = listener;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_open_hb:
                hongBaoListener.openNewHB();
                break;
            case R.id.iv_double_money:
                // Doubling is offered only in the first step; in the final step the tap does
                // nothing.
                if(state == 0){
                    hongBaoListener.doubleNewHB();
                }
                break;
            case R.id.tv_close_hb:
                // The same view means "watch video" in the first step and "close" in the final
                // step, matching the text updateHBState sets.
                if(state == 0){
                    hongBaoListener.newFullVideo();
                }else {
                    hongBaoListener.lastClose();
                }
                break;
        }
    }

    /**
     * Refreshes only the amount text and leaves state and the other views as they are.
     */
    public void updateNewPerInfo(double ammount) {
        mNewPerMoneyTv.setText(""+MatrixUtils.getPrecisionMoney(ammount));
    }

    public interface NewHongBaoListener{
        void openNewHB();//打开新手大礼包
        void doubleNewHB();//双倍大礼包
        void newFullVideo();
        void lastClose();//最后关闭
    }

}
