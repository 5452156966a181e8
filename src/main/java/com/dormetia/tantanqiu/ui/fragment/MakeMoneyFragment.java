/*
 * Builds two lists when its view is created: a seven-column sign-day grid and a task list that
 * Gson parses from the raw tasks resource. Tapping a task opens TaskActivity with that task's key,
 * app name, logo and APK URL. On every resume it copies gold, money, sign days and tomorrow's gold
 * from App.mUserInfo into the header and passes the sign days to the grid. The grid adapter made
 * in onCreateView must therefore exist before onResume. makeMoney opens GuaKaActivity with the
 * device id and the scratch-card video code id.
 */
package com.dormetia.tantanqiu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetia.tantanqiu.App;
import com.dormetia.tantanqiu.R;
import com.dormetia.tantanqiu.bean.TaskInfo;
import com.dormetia.tantanqiu.bean.UserInfo;
import com.dormetia.tantanqiu.ui.activity.GuaKaActivity;
import com.dormetia.tantanqiu.ui.activity.TaskActivity;
import com.dormetia.tantanqiu.ui.adapter.SignDayAdapter;
import com.dormetia.tantanqiu.ui.adapter.TaskInfoAdapter;
import com.dormetia.tantanqiu.util.MatrixUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 赚钱: the user's gold, money and sign days, the download tasks of res/raw/tasks.json and the way
 * to the scratch cards.
 */
public class MakeMoneyFragment extends Fragment {

    RecyclerView mSignDayListView;
    RecyclerView mTaskInfoListView;
    TextView mTotalGoldNumTv;
    TextView mMoneyTv;
    TextView mSignDaysTv;
    TextView mTomorrowGoldTv;
    private Unbinder unbinder;
    private SignDayAdapter signDayAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_make_money, container, false);
        unbinder = ButterKnife.bind(this, view);
        signDayAdapter = new SignDayAdapter(getContext());
        // Seven columns put all seven day cells of SignDayAdapter in a single row.
        mSignDayListView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        mSignDayListView.setAdapter(signDayAdapter);
        // Parsed again every time the view is created. The anonymous TypeToken keeps the generic
        // element type, so Gson builds TaskInfo objects rather than maps.
        List<TaskInfo> tasks = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.tasks)),
                new TypeToken<List<TaskInfo>>() {
                }.getType());
        final TaskInfoAdapter taskInfoAdapter = new TaskInfoAdapter(getContext(), tasks);
        // The listener reads the adapter's data when the tap happens, so the extras always match
        // the row the user sees.
        taskInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                TaskInfo task = taskInfoAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), TaskActivity.class);
                intent.putExtra("task_key", task.getKey());
                intent.putExtra("app_name", task.getAppName());
                intent.putExtra("logo_url", task.getLogoUrl());
                intent.putExtra("apk_url", task.getApkUrl());
                startActivity(intent);
            }
        });
        // A plain vertical list for tasks, unlike the grid above.
        mTaskInfoListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTaskInfoListView.setAdapter(taskInfoAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo user = App.mUserInfo;
        // Without a signed-in user the header keeps its layout values, and a later resume after
        // sign-in fills it.
        if (user != null) {
            mTotalGoldNumTv.setText(String.valueOf(user.getGold()));
            // Money 1.005 shows as "≈1.01元" because getPrecisionMoney rounds half up to two
            // decimals.
            mMoneyTv.setText("≈" + MatrixUtils.getPrecisionMoney(user.getMoney()) + "元");
            mSignDaysTv.setText("已连续签到" + user.getSignDays() + "天");
            mTomorrowGoldTv.setText("明日签到可领" + user.getTomorrowGold() + "金币");
            // Also redraws the grid, so with 3 sign days the first three cells turn red.
            signDayAdapter.setSignDays(user.getSignDays());
        }
    }

    void makeMoney() {
        // Starts the scratch-card list with the device's IMEI and the reward-video code id for
        // scratch cards as extras.
        Intent intent = new Intent(getActivity(), GuaKaActivity.class);
        intent.putExtra("imei_id", App.getImei());
        intent.putExtra("guaka_video_code_id", getString(R.string.guaka_video_code_id));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, since the view is gone while the fragment may remain.
        unbinder.unbind();
    }
}
