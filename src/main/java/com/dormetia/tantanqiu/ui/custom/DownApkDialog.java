/*
 * A download prompt dialog that shows an app's logo and name with a start button. Pressing the
 * button swaps it for a progress bar and notifies the TaskDownListener. Outside code then pushes
 * progress through updateProgress and ends with downFinish. The views exist only after onCreate
 * runs, so the setter methods must be called after the dialog is shown.
 */
package com.dormetia.tantanqiu.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormetia.tantanqiu.R;

public class DownApkDialog extends Dialog implements View.OnClickListener{

    private static final String TAG = "DownApkDialog";

    private Context mContext;
    public TaskDownListener taskDownListener;
    ExperienceProgress progressBar;
    Button mTaskStartBtn;
    LinearLayout mProgressLayout;
    ImageView mAppLogoIv;
    TextView mAppNameTv;
    ImageView mDownCloseIv;
    CountDownTimer countDownTimer;

    public DownApkDialog(Context context) {
        super(context);
        mContext = context;
    }
    public DownApkDialog(Context context,int style){
        super(context,style);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_apk_dialog_view);
        initView();
    }

    /**
     * Binds views, wires both clickable views to this dialog, and starts the close-icon timer each
     * time the dialog is created.
     */
    private void initView() {
        progressBar = findViewById(R.id.progress_bar);
        mTaskStartBtn = findViewById(R.id.btn_task_start);
        mProgressLayout = findViewById(R.id.layout_progress);
        mAppLogoIv = findViewById(R.id.iv_down_app_logo);
        mAppNameTv = findViewById(R.id.tv_down_app_name);
        mDownCloseIv = findViewById(R.id.iv_down_close);
        mDownCloseIv.setOnClickListener(this);
        mTaskStartBtn.setOnClickListener(this);
        // Touching outside does not cancel the dialog, so leaving it depends on the close icon.
        setCanceledOnTouchOutside(false);
        // The timer runs 3000 ms with a 1000 ms tick and logs the whole seconds left on each tick.
        // After about three seconds onFinish makes the close icon visible, so closing the dialog
        // waits for that delay.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d(TAG, "广告倒计时--->"+millisUntilFinished/1000);
            }
            @Override
            public void onFinish() {
                mDownCloseIv.setVisibility(View.VISIBLE);
            }
        }.start();
    }
    /**
     * Fills the button label, the logo loaded from logoUrl and the app name. All three views are
     * null until onCreate, so call this after show().
     */
    public void initBtnShowTx(String text, String logoUrl, String appName){
        mTaskStartBtn.setText(text);
        Glide.with(mContext).load(logoUrl).into(mAppLogoIv);
        mAppNameTv.setText(appName);
    }
    /**
     * Each call re-hides the start button and shows the progress layout, so progress can be pushed
     * even if the button was never pressed.
     */
    public void updateProgress(int progress){
        mTaskStartBtn.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    /**
     * Brings back the start button with the install label. A later tap again takes the
     * btn_task_start branch and calls taskDownStart again.
     */
    public void downFinish(){
        mTaskStartBtn.setVisibility(View.VISIBLE);
        mTaskStartBtn.setText("立即安装");
        mProgressLayout.setVisibility(View.GONE);
    }

    public void setTaskDownListener(TaskDownListener taskDownListener) {
        this.taskDownListener = taskDownListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_down_close:
                dismiss();
                break;
            case R.id.btn_task_start:
                mTaskStartBtn.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.VISIBLE);
                // The dialog only switches views here. Progress values reach it solely through
                // callers of updateProgress, and setTaskDownListener must have been called first.
                taskDownListener.taskDownStart();
                break;
            default :
                break;
        }
    }
    public interface TaskDownListener{
        void taskDownStart();
    }
}
