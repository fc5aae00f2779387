package com.garlavo.zhuangxiuge.activity;

import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void firstStartShowsTheAdCachesTheEnumAndGoesToTheGuide() {
        final LaunchActivity launch = launch();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return launch.findViewById(R.id.launch_tv_ad_time) != null;
            }
        });
        assertTrue(((TextView) launch.findViewById(R.id.launch_tv_ad_time)).getText().toString().endsWith(" 跳过"));
        assertTrue(PreferencesUtil.getEnum(app).contains("edition"));
        launch.findViewById(R.id.launch_tv_ad_time).performClick();
        next(launch, GuideActivity.class);
    }
}
