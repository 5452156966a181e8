/*
 * Renders a fixed grid of seven day cells labelled 1天 to 7天. Each cell whose day is at or below
 * the stored sign-day count gets a main_red background, and the others get gray_ddd. setSignDays
 * changes that count and redraws every cell.
 */
package com.dormetia.tantanqiu.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormetia.tantanqiu.R;

import java.util.Arrays;

/**
 * The seven days of a sign week; the days up to the user's sign days are marked.
 */
public class SignDayAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Kept only so convert can resolve colours through ContextCompat.
     */
    private Context mContext;
    private int signDays;

    public SignDayAdapter(Context context) {
        super(R.layout.sign_day_item, Arrays.asList(1, 2, 3, 4, 5, 6, 7));
        mContext = context;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer day) {
        helper.setText(R.id.tv_sign_day, day + "天");
        // With signDays 3, days 1 to 3 are red and 4 to 7 gray. A count of 0 or less leaves every
        // cell gray, and 7 or more makes all of them red.
        helper.getView(R.id.tv_sign_day).setBackgroundColor(ContextCompat.getColor(mContext, day <= signDays ? R.color.main_red : R.color.gray_ddd));
    }
}
