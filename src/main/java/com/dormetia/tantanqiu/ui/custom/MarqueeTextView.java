package com.dormetia.tantanqiu.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The marquee scrolls without real focus, so several of these can run at once in one layout.
 */
public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context ,AttributeSet attrs) {
        super(context,attrs);
    }

    public MarqueeTextView(Context context ,AttributeSet attrs ,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    // Always report focus so the marquee keeps scrolling
    @Override
    public boolean isFocused() {
        return true;
    }
}
