package com.example.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.bt.xiaowu.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @Test
    public void launcherOpensHomeAfterTwoSeconds() {
        ActivityController<com.eldaren.video.activity.StartActivity> controller =
                Robolectric.buildActivity(com.eldaren.video.activity.StartActivity.class).setup();
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        Robolectric.buildActivity(HomeActivity.class, next).setup();
    }
}
