package com.example.bt.xiaowu.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bt.view.ClickImageView;
import com.example.bt.xiaowu.R;

public class HomeActivityBindingImpl extends HomeActivityBinding {

    public HomeActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.imageAD1),
                (ImageView) root.findViewById(R.id.imageAD2),
                (ClickImageView) root.findViewById(R.id.imageLogo),
                (ClickImageView) root.findViewById(R.id.linearCategory1),
                (ClickImageView) root.findViewById(R.id.linearCategory2),
                (ClickImageView) root.findViewById(R.id.linearCategory3),
                (ClickImageView) root.findViewById(R.id.linearCategory4),
                (ClickImageView) root.findViewById(R.id.linearCategory5),
                (ClickImageView) root.findViewById(R.id.linearCategory6),
                (LinearLayout) root.findViewById(R.id.linearCategory7),
                root.findViewById(R.id.linearLine),
                (TextView) root.findViewById(R.id.textItem1));
    }
}
