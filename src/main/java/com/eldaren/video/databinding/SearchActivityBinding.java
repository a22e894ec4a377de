/*
 * Abstract binding for the search screen layout, exposing its search field, ad container and
 * XRecyclerView as final fields set once by a subclass's constructor call.
 */
package com.eldaren.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class SearchActivityBinding extends ViewDataBinding {

    public final EditText editSearch;
    public final LinearLayout linearAd;
    public final XRecyclerView mRecyclerView;

    protected SearchActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    EditText editSearch, LinearLayout linearAd, XRecyclerView mRecyclerView) {
        // localFieldCount goes straight to ViewDataBinding; SearchActivityBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.editSearch = editSearch;
        this.linearAd = linearAd;
        this.mRecyclerView = mRecyclerView;
    }
}
