/*
 * Shows a grid or list of scratch-card entries, loading each entry's image from its address with
 * Glide and overlaying a finished marker on entries flagged as finished.
 */
package com.dormetia.tantanqiu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormetia.tantanqiu.R;
import com.dormetia.tantanqiu.bean.GuaKaInfo;

import java.util.List;

public class GuaKaInfoAdapter extends BaseQuickAdapter<GuaKaInfo,BaseViewHolder> {

    private Context mContext;
    public GuaKaInfoAdapter(Context context, List<GuaKaInfo> data) {
        super(R.layout.guaka_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuaKaInfo item) {
        Glide.with(mContext).load(item.getGuakaImg()).into((ImageView) helper.getView(R.id.iv_guaka));
        // Visibility is set on every bind, in both directions, so a recycled row never shows the
        // finished marker left over from an entry it displayed earlier.
        helper.setVisible(R.id.iv_guaka_finish,item.isFinish());
    }
}
