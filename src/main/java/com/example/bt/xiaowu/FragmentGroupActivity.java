/*
 * Hosts one list fragment under a title. start packs the title and type into intent extras.
 * onCreate sets the action-bar title and up button, then chooses and adds the fragment, but only
 * on first creation. Type 1 gets LocalVideoFragment; any other type, 0 when the extra is missing,
 * gets OnlineVideoFragment with that type as its "type" argument. Pressing up finishes the
 * activity.
 */
package com.example.bt.xiaowu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.eldaren.video.fragment.LocalVideoFragment;
import com.eldaren.video.fragment.OnlineVideoFragment;

/**
 * Hosts one fragment under a title: the local videos for type 1, the site's videos of that type
 * otherwise (0 for every type).
 */
public class FragmentGroupActivity extends BaseActivity {

    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, FragmentGroupActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_group_activity);
        ActionBar actionBar = getSupportActionBar();
        String title = getIntent().getStringExtra("title");
        // With no title extra, the action bar keeps its default title.
        if (title != null) {
            actionBar.setTitle(title);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores the fragment that was already added, so
        // adding it again would put a second copy on top.
        if (savedInstanceState == null) {
            int type = getIntent().getIntExtra("type", 0);
            Fragment fragment;
            if (type == 1) {
                fragment = new LocalVideoFragment();
            } else {
                fragment = new OnlineVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                fragment.setArguments(bundle);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.mContent, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen rather than opening a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
