/*
 * Image view that forwards each platform click to a ClickListener given through setClickListener,
 * so callers can use the small interface instead of View.OnClickListener.
 */
package com.example.bt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView that hands its taps to a ClickListener.
 */
public class ClickImageView extends ImageView {

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Works through setOnClickListener, so it replaces any click listener set before, and a later
     * call replaces this one.
     */
    public void setClickListener(final ClickListener clickListener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    public interface ClickListener {
        void onClick(View v);
    }
}
