/*
 * Builds the search binding by finding its three views in the root by id, with no observed local
 * fields.
 */
package com.eldaren.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.eldaren.video.R;

public class SearchActivityBindingImpl extends SearchActivityBinding {

    public SearchActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An id missing from the layout leaves that field null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.editSearch),
                root.findViewById(R.id.linearAd),
                root.findViewById(R.id.mRecyclerView));
    }
}
