/*
 * A dialog whose only content is a ProgressBar created in onCreate; a touch outside it does not
 * dismiss it.
 */
package com.dormetia.tantanqiu.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A spinner shown while an ad loads.
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context, int style) {
        // The style is handed straight to Dialog as its theme.
        super(context, style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        setCanceledOnTouchOutside(false);
    }
}
