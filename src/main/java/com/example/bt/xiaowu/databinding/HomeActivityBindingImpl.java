/*
 * Builds the home_activity binding by finding each view in the root by id, passing them in the
 * same order as HomeActivityBinding's constructor parameters.
 */
package com.example.bt.xiaowu.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.example.bt.xiaowu.R;

public class HomeActivityBindingImpl extends HomeActivityBinding {

    public HomeActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each findViewById result is cast to its parameter's type, so a view of another class
        // throws ClassCastException here, and an id absent from the layout leaves that field null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.imageAD1),
                root.findViewById(R.id.imageAD2),
                root.findViewById(R.id.imageLogo),
                root.findViewById(R.id.linearCategory1),
                root.findViewById(R.id.linearCategory2),
                root.findViewById(R.id.linearCategory3),
                root.findViewById(R.id.linearCategory4),
                root.findViewById(R.id.linearCategory5),
                root.findViewById(R.id.linearCategory6),
                root.findViewById(R.id.linearCategory7),
                root.findViewById(R.id.linearLine),
                root.findViewById(R.id.textItem1));
    }
}
