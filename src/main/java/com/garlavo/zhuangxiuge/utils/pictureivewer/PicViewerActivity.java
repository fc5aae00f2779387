/*
 * Reads the three extras in onCreate, clamps the start page, and builds every view in code with no
 * layout file. One SimpleDraweeView page is made per entry and handed to ViewListPagerAdapter. A
 * page listener keeps the counter in step with swipes. hideNum must be read before initViews runs,
 * because initViews sets the counter's visibility from it.
 */
package com.garlavo.zhuangxiuge.utils.pictureivewer;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.adapter.ViewListPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 * <p>
 * Full-screen pager over the images in the "urls" extra (web URLs or local file paths), opened
 * on "position". A "n/total" counter shows at the bottom unless "hideNum" is true. A tap on the
 * picture closes the viewer.
 */
public class PicViewerActivity extends Activity {

    private ViewPager viewPager;
    private TextView numText;

    private ArrayList<String> urls;
    private boolean hideNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asking for the no-title feature has to come before setContentView, which initViews calls
        // last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        urls = getIntent().getStringArrayListExtra("urls");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        // A start index outside the list falls back to the first page: position 5 with 3 urls
        // opens page 0. An empty list keeps 0.
        if (position < 0 || position >= urls.size()) {
            position = 0;
        }
        hideNum = getIntent().getBooleanExtra("hideNum", false);

        initViews();
        // Jumping without smooth scroll opens straight on the chosen page. updateNum sets the
        // counter for this first page, and later pages reach it through onPageSelected.
        viewPager.setCurrentItem(position, false);
        updateNum(position);
    }

    private void initViews() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        numText = new TextView(this);
        numText.setTextColor(Color.WHITE);
        numText.setTextSize(16);
        FrameLayout.LayoutParams numParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 24dp to pixels with the screen density, so the value is 72px at density 3.
        numParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(numText, numParams);
        numText.setVisibility(hideNum ? View.GONE : View.VISIBLE);

        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        List<View> pages = new ArrayList<>();
        // Each url gets its own page view, built up front and kept in the list the adapter
        // receives. FIT_CENTER shows the whole picture inside the screen.
        for (String url : urls) {
            SimpleDraweeView image = new SimpleDraweeView(this,
                    new GenericDraweeHierarchyBuilder(getResources())
                            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                            .build());
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            image.setImageURI(toUri(url));
            image.setOnClickListener(closeListener);
            pages.add(image);
        }
        viewPager.setAdapter(new ViewListPagerAdapter(pages));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNum(position);
            }
        });

        setContentView(root);
    }

    /**
     * 显示 当前页/总页数
     */
    private void updateNum(int position) {
        // The pager index starts at 0 but the counter starts at 1, so position 0 of 3 images reads
        // "1/3".
        numText.setText((position + 1) + "/" + urls.size());
    }

    /**
     * 网络地址直接解析，本地路径转为文件Uri
     */
    private static Uri toUri(String url) {
        if (url == null) {
            return null;
        }
        // A leading slash marks an absolute file path, which becomes a file Uri. Anything else is
        // parsed as a Uri string as it stands.
        if (url.startsWith("/")) {
            return Uri.fromFile(new File(url));
        }
        return Uri.parse(url);
    }
}
