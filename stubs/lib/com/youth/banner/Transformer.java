// Stand-in for youth Banner 1.4's Transformer constants, written from the app's calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    /** Neighbouring pages shrink and fade as they slide out. */
    public static final ViewPager.PageTransformer ZoomOutSlide = (page, position) -> {
        float scale = Math.max(0.85f, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0.5f, 1 - Math.abs(position)));
    };
}
