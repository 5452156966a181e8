/*
 * Shows a list of idiom word entries, binding each entry's text into a row and marking the entries
 * flagged correct with a check icon and a distinct text color, while other entries stay plain
 * gray.
 */
package com.dormetia.tantanqiu.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormetia.tantanqiu.R;
import com.dormetia.tantanqiu.bean.ChengYuWordInfo;

import java.util.List;

public class ChengYuWordAdapter extends BaseQuickAdapter<ChengYuWordInfo,BaseViewHolder> {

    private Context mContext;
    public ChengYuWordAdapter(Context context, List<ChengYuWordInfo> data) {
        super(R.layout.chengyu_word_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChengYuWordInfo item) {
        helper.setText(R.id.tv_cy_word,item.getWord());
        helper.setVisible(R.id.iv_correct,item.isCorrect());
        // The color follows the same flag as the check icon, so a correct entry gets chengyu_color
        // and any other gets gray_666. Both values are set on every bind, so recycled rows never
        // keep an earlier entry's look.
        helper.setTextColor(R.id.tv_cy_word, ContextCompat.getColor(mContext,item.isCorrect() ? R.color.chengyu_color : R.color.gray_666));
    }

}
