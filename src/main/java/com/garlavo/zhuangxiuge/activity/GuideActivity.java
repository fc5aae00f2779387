/*
 * Builds the intro pages in code, without a layout file. Each page is an image above one line of
 * text, and the last page also gets a start button. onCreate makes one page per entry of
 * PAGE_IMAGES, hands the views to ViewListPagerAdapter and sets the ViewPager as the whole content
 * view. The button records that the first run is done, opens the login screen and closes the
 * guide.
 */
package com.garlavo.zhuangxiuge.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.ViewListPagerAdapter;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 * <p>
 * Shown on the first start. The pages swipe left; the last page's button marks the first run
 * done and goes to the login screen.
 */
public class GuideActivity extends Activity {

    // 每页的图片
    private static final int[] PAGE_IMAGES = {
            R.mipmap.fragment_main_bottom_btn_publish_project,
            R.mipmap.fragment_main_bottom_btn_find_job,
            R.mipmap.fragment_main_menu_my_project
    };

    // 每页的文字
    private static final String[] PAGE_TEXTS = {
            "发布装修项目，轻松招募工人",
            "地图找活，附近项目一目了然",
            "上传施工进度，完工互评更放心"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.WHITE);
        List<View> pages = new ArrayList<>();
        // PAGE_TEXTS is indexed with the same index, so it needs at least as many entries as
        // PAGE_IMAGES.
        for (int i = 0; i < PAGE_IMAGES.length; i++) {
            // Only the last index, 2 with the three images, gets the start button.
            pages.add(createPage(i, i == PAGE_IMAGES.length - 1));
        }
        viewPager.setAdapter(new ViewListPagerAdapter(pages));
        setContentView(viewPager);
    }

    /**
     * 创建一页：图片 + 一行文字，最后一页加“立即体验”按钮
     */
    private View createPage(int index, boolean lastPage) {
        // Sizes are given in dp and multiplied by density. At density 2.0, 160 dp becomes 320 px.
        float density = getResources().getDisplayMetrics().density;

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView image = new ImageView(this);
        image.setImageResource(PAGE_IMAGES[index]);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int imageSize = (int) (160 * density);
        page.addView(image, new LinearLayout.LayoutParams(imageSize, imageSize));

        TextView text = new TextView(this);
        text.setText(PAGE_TEXTS[index]);
        // The one-argument setTextSize takes scaled pixels (sp).
        text.setTextSize(18);
        text.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        text.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (24 * density);
        page.addView(text, textParams);

        if (lastPage) {
            Button startButton = new Button(this);
            startButton.setText("立即体验");
            startButton.setTextColor(Color.WHITE);
            startButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_2bbe86));
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterApp();
                }
            });
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((int) (160 * density),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonParams.topMargin = (int) (40 * density);
            page.addView(startButton, buttonParams);
        }
        return page;
    }

    /**
     * 结束引导，进入登录页
     */
    private void enterApp() {
        // The first-run flag is cleared before leaving, so the preference already holds the new
        // value when the login screen starts.
        PreferencesUtil.setFirstInApp(this, false);
        startActivity(new Intent(this, LoginActivity.class));
        // Called right after startActivity, so the fade applies to this change of screen.
        overridePendingTransition(R.anim.fade, R.anim.hold);
        // Finishing removes the guide from the back stack, so Back from login does not return
        // here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(this);
    }
}
