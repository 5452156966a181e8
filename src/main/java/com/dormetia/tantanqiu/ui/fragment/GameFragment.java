/*
 * Inflates fragment_game, calls ButterKnife.bind, and fills four gold labels from the game_golds
 * string array in order. playVideo and playTwoVideo each start a reward video under a different
 * code id and pass no close action. onDestroyView releases the bindings.
 */
package com.dormetia.tantanqiu.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dormetia.tantanqiu.R;
import com.dormetia.tantanqiu.util.TTAdManagerHolder;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 游戏: two reward videos and the gold of each reward.
 */
public class GameFragment extends Fragment {

    FrameLayout mGameLayout;
    TextView mGameGoldOneTv;
    TextView mGameGoldTwoTv;
    TextView mGameGoldThreeTv;
    TextView mGameGoldFourTv;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        unbinder = ButterKnife.bind(this, view);
        String[] golds = getResources().getStringArray(R.array.game_golds);
        TextView[] goldViews = {mGameGoldOneTv, mGameGoldTwoTv, mGameGoldThreeTv, mGameGoldFourTv};
        for (int i = 0; i < goldViews.length; i++) {
            // Expects game_golds to hold at least four entries; the i-th entry goes to the i-th
            // label.
            goldViews[i].setText(golds[i]);
        }
        return view;
    }

    void playVideo() {
        // A null afterClose means nothing runs when the video closes, whether or not the reward
        // was verified.
        TTAdManagerHolder.playRewardVideo(getActivity(), getString(R.string.game_video_code_id_one), null);
    }

    void playTwoVideo() {
        TTAdManagerHolder.playRewardVideo(getActivity(), getString(R.string.game_video_code_id_two), null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, since the view is gone while the fragment
        // itself may live on.
        unbinder.unbind();
    }
}
