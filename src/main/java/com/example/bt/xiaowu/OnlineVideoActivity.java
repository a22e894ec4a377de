package com.example.bt.xiaowu;

/**
 * The site's videos of every type: FragmentGroupActivity started with no type.
 */
public class OnlineVideoActivity extends FragmentGroupActivity {
}
