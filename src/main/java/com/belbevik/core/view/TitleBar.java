package com.belbevik.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.belbevik.core.R;

/**
 * Title bar of a page: back (closes the page), the title in the middle, a right icon and a right
 * text, each shown once it is given.
 */
public class TitleBar extends RelativeLayout {
    private final TextView title;
    private final ImageView rightIcon;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated into this view itself, so the ids below resolve on it.
        LayoutInflater.from(context).inflate(R.layout.core_layout_title_bar, this, true);
        title = findViewById(R.id.txt_title);
        rightIcon = findViewById(R.id.img_right);
        // Closes the page that hosts this bar; the context must lead to an activity.
        findViewById(R.id.img_title_back).setOnClickListener(v -> ActivityUtils.getActivityByContext(getContext()).finish());
    }

    public void setMiddleTitle(String text) {
        title.setText(text);
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        // Shown only once an image is set.
        rightIcon.setVisibility(View.VISIBLE);
    }
}
