/*
 * Builds the home menu screen: it inflates the bound layout, attaches two click listeners to its
 * tiles and images, and routes each tap by view id to an in-app web page, a category screen in
 * FragmentGroupActivity, or another activity. The isShowAd flag from MyApplication is read at
 * creation, to reveal an extra tile and divider and relabel the first item. It is read again at
 * tap time, to choose between two destinations for categories 1 and 5. The back key is intercepted
 * so the activity only finishes on a second press within two seconds, with mExitTime remembering
 * the first press.
 */
package com.example.bt.xiaowu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.example.bt.view.ClickImageView;
import com.example.bt.xiaowu.databinding.HomeActivityBinding;
import com.eldaren.meinv.activity.StartActivity;
import com.eldaren.video.application.MyApplication;

public class HomeActivity extends BaseActivity {

    private HomeActivityBinding binding = null;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast, because the current time minus 0 is far above 2000.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then passed to super.setContentView, so the binding's root
        // is the view the activity displays.
        binding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.home_activity, null, false);
        super.setContentView(binding.getRoot());

        // Plain views get the standard listener, while the ClickImageView tiles get their own
        // ClickListener interface. Both listeners switch on the view id, so an id missing from a
        // switch does nothing.
        binding.imageAD1.setOnClickListener(mClickListener);
        binding.imageAD2.setOnClickListener(mClickListener);
        binding.linearCategory7.setOnClickListener(mClickListener);
        binding.linearCategory1.setClickListener(mImageClickListener);
        binding.linearCategory2.setClickListener(mImageClickListener);
        binding.linearCategory3.setClickListener(mImageClickListener);
        binding.linearCategory4.setClickListener(mImageClickListener);
        binding.linearCategory5.setClickListener(mImageClickListener);
        binding.linearCategory6.setClickListener(mImageClickListener);
        binding.imageLogo.setClickListener(mImageClickListener);
        showBannerAd();

        // Category 7 and the divider line are only made visible here, at creation; a later change
        // of the flag has no effect on them while this activity lives.
        if(MyApplication.getInstance().isShowAd()){
            binding.linearCategory7.setVisibility(View.VISIBLE);
            binding.linearLine.setVisibility(View.VISIBLE);
            binding.textItem1.setText("在线影视");
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.imageAD1:
                    LvYouWebActivity.start(HomeActivity.this,"http://www.quanjingke.com/jq/m/1394");
                    break;
                case R.id.imageAD2:
                    LvYouWebActivity.start(HomeActivity.this,"http://www.quanjingke.com/jq/m/1388");
                    break;
                case R.id.linearCategory7:
                    // Category 7 opens the category screen with index 1, the same index category 1
                    // uses when the flag is off, but with a different title.
                    FragmentGroupActivity.start(HomeActivity.this,"本地视频",1);
                    break;
            }
        }
    };

    ClickImageView.ClickListener mImageClickListener = new ClickImageView.ClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.linearCategory1:
                    // With the flag on, category 1 opens the video module's MainActivity instead
                    // of the generic category screen.
                    if(MyApplication.getInstance().isShowAd()) {
                        Intent intent = new Intent();
                        intent.setClass(HomeActivity.this, com.eldaren.video.activity.MainActivity.class);
                        startActivity(intent);
                    }else {
                        FragmentGroupActivity.start(HomeActivity.this, "视频", 1);
                    }
                    break;
                case R.id.linearCategory2:
                    FragmentGroupActivity.start(HomeActivity.this,"3D视频",2);
                    break;
                case R.id.linearCategory3:
                    FragmentGroupActivity.start(HomeActivity.this,"电视直播",3);
                    break;
                case R.id.linearCategory4:
                    FragmentGroupActivity.start(HomeActivity.this,"虚拟旅游",4);
                    break;
                case R.id.linearCategory5:
                    if(MyApplication.getInstance().isShowAd()) {
                        Intent intent = new Intent(HomeActivity.this, StartActivity.class);
                        startActivity(intent);
                    }else{
                        FragmentGroupActivity.start(HomeActivity.this, "VR相册", 5);
                    }
                    // The slide-in transition follows either branch, so both destinations animate
                    // the same way.
                    overridePendingTransition(R.anim.push_left_in_ac, R.anim.push_left_out_ac);
                    break;
                case R.id.linearCategory6:
                    Intent intent1 = new Intent(HomeActivity.this, OnlineVideoActivity.class);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.push_left_in_ac, R.anim.push_left_out_ac);
                    break;
                case R.id.imageLogo:
                    Intent intent2 = new Intent(HomeActivity.this, AboutActivity.class);
                    startActivity(intent2);
                    overridePendingTransition(R.anim.push_left_in_ac, R.anim.push_left_out_ac);
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key reaches exit(); repeated events go to the
        // default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at 10000 ms after a toast at 9000 ms gives a gap of 1000, not above
        // 2000, so the activity finishes. At 12500 ms the gap is 3500, so the toast shows again
        // and the time is reset. A gap of exactly 2000 also finishes.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出!",
                    Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
