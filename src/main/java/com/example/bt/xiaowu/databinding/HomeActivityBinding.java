/*
 * Holds typed references to the home_activity layout's views: two ad images, a logo, six category
 * tiles that take a ClickListener, a seventh category row, a divider and a text item. The
 * constructor only stores what it is given. HomeActivityBindingImpl looks each view up by id in
 * the root and passes it in, and the final fields keep those views for the whole life of the
 * binding.
 */
package com.example.bt.xiaowu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bt.view.ClickImageView;

public abstract class HomeActivityBinding extends ViewDataBinding {

    public final ImageView imageAD1;
    public final ImageView imageAD2;
    public final ClickImageView imageLogo;
    public final ClickImageView linearCategory1;
    public final ClickImageView linearCategory2;
    public final ClickImageView linearCategory3;
    public final ClickImageView linearCategory4;
    public final ClickImageView linearCategory5;
    public final ClickImageView linearCategory6;
    /**
     * Unlike the six category fields above, this one is a plain LinearLayout, so it has no
     * setClickListener.
     */
    public final LinearLayout linearCategory7;
    public final View linearLine;
    public final TextView textItem1;

    protected HomeActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  ImageView imageAD1, ImageView imageAD2, ClickImageView imageLogo,
                                  ClickImageView linearCategory1, ClickImageView linearCategory2,
                                  ClickImageView linearCategory3, ClickImageView linearCategory4,
                                  ClickImageView linearCategory5, ClickImageView linearCategory6,
                                  LinearLayout linearCategory7, View linearLine, TextView textItem1) {
        // localFieldCount tells ViewDataBinding how many observable fields to track; the
        // implementation passes 0.
        super(bindingComponent, root, localFieldCount);
        this.imageAD1 = imageAD1;
        this.imageAD2 = imageAD2;
        this.imageLogo = imageLogo;
        this.linearCategory1 = linearCategory1;
        this.linearCategory2 = linearCategory2;
        this.linearCategory3 = linearCategory3;
        this.linearCategory4 = linearCategory4;
        this.linearCategory5 = linearCategory5;
        this.linearCategory6 = linearCategory6;
        this.linearCategory7 = linearCategory7;
        this.linearLine = linearLine;
        this.textItem1 = textItem1;
    }
}
