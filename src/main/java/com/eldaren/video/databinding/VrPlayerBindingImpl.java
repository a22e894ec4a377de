package com.eldaren.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The binding of a layout that binds no views or variables: it only holds the root.
 */
public class VrPlayerBindingImpl extends ViewDataBinding {

    public VrPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
