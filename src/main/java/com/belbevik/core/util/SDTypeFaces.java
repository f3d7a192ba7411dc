package com.belbevik.core.util;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The app's type faces.
 */
public class SDTypeFaces {

    /** Titles are bold. */
    public static void setTitleTypeface(TextView textView) {
        // The default face in bold, not a custom font.
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
