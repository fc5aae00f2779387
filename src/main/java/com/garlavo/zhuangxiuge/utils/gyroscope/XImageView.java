package com.garlavo.zhuangxiuge.utils.gyroscope;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 随手机倾斜移动的背景图
 * <p>
 * The image is scaled to cover the view (like centerCrop) and centred; the part that sticks out
 * on either side is the room it may move in. The GyroscopeManager hands in a progress from -1 to
 * 1 per axis and the image is shifted by that share of half its extra width / height.
 */
public class XImageView extends ImageView {

    private GyroscopeManager gyroscopeManager;
    // 水平、垂直方向的移动进度 [-1, 1]
    private float progressX;
    private float progressY;

    public XImageView(Context context) {
        this(context, null);
    }

    public XImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * 设置陀螺仪管理，图片随之移动
     */
    public void setGyroscopeManager(GyroscopeManager manager) {
        if (gyroscopeManager != null && gyroscopeManager != manager) {
            gyroscopeManager.removeView(this);
        }
        gyroscopeManager = manager;
        if (manager != null) {
            manager.addView(this);
        }
    }

    /**
     * Called by GyroscopeManager with the current tilt.
     */
    void updateProgress(float progressX, float progressY) {
        this.progressX = Math.max(-1f, Math.min(1f, progressX));
        this.progressY = Math.max(-1f, Math.min(1f, progressY));
        updateImageMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateImageMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateImageMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateImageMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageMatrix();
    }

    private void updateImageMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }

        float scale = Math.max((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        // 超出控件的宽高，即可移动的范围
        float extraWidth = drawableWidth * scale - viewWidth;
        float extraHeight = drawableHeight * scale - viewHeight;

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(-extraWidth / 2f + progressX * extraWidth / 2f,
                -extraHeight / 2f + progressY * extraHeight / 2f);
        setImageMatrix(matrix);
    }
}
