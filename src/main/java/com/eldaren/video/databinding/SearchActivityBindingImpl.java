package com.eldaren.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eldaren.video.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchActivityBindingImpl extends SearchActivityBinding {

    public SearchActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (EditText) root.findViewById(R.id.editSearch),
                (LinearLayout) root.findViewById(R.id.linearAd),
                (XRecyclerView) root.findViewById(R.id.mRecyclerView));
    }
}
