/*
 * A SeekBar that draws an image above the track at the thumb position, with a range label centred
 * inside it. The constructor reads text size, colour and image from styled attributes and decodes
 * the image to learn its size. It then sets padding of half the image width on each side, and top
 * padding of the image height plus 10. On each onDraw, setTextLocation builds and measures the
 * label from the current progress, and onDraw then places the image and the label along the
 * progress drawable's bounds. onTouchEvent requests a redraw on every touch so both follow
 * dragging.
 */
package com.garlavo.zhuangxiuge.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.utils.FormatUtils;

/**
 * 带图片和文字的seekbar
 */
public class MySeekBar extends SeekBar {


    //文字大小
    private float mTitleTextSize;
    //文字颜色
    private int   mTitleTextColor;
    //文字基线相对图片顶部的距离
    private float textBaselineY;
    //文字中心相对图片左边的距离
    private float textCenterX;
    //文字的宽度
    private float numTextWidth;
    //要绘制的文字
    private String mTitleText;
    //图片的宽高
    private float  img_height, img_width;
    //seekbar进度条边界
    private Rect                   rect_seek;
    /**
     * Decoded once in getImgWH; its pixel size sets the padding and the vertical placement of the
     * label.
     */
    private Bitmap                 thumbBitmap;
    Paint                          paint;
    private Paint.FontMetrics      fm;
    // 为了按钮居中
    private int seekBarPaddingLeft   = 0;
    private int seekBarPaddingRight  = 0;
    private int thumbWidth           = 0;

    //绘制的文字属性
    private int       textAlign;
    /**
     * Each flag uses its own hex digit (LEFT 0x1, RIGHT 0x10, CENTER_VERTICAL 0x100,
     * CENTER_HORIZONTAL 0x1000, TOP 0x10000, BOTTOM 0x100000), so one horizontal flag OR one
     * vertical flag gives a distinct value, such as 0x1100 for the centred pair.
     */
    public static final int TEXT_ALIGN_LEFT              = 1;
    public static final int TEXT_ALIGN_RIGHT             = TEXT_ALIGN_LEFT << 4;
    public static final int TEXT_ALIGN_CENTER_HORIZONTAL = TEXT_ALIGN_LEFT << 12;
    public static final int TEXT_ALIGN_TOP               = TEXT_ALIGN_LEFT << 16;
    public static final int TEXT_ALIGN_CENTER_VERTICAL   = TEXT_ALIGN_LEFT << 8;
    public static final int TEXT_ALIGN_BOTTOM            = TEXT_ALIGN_LEFT << 20;
    //指定图片资源
    private              int    img = R.mipmap.ic_launcher;

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        /**
         * 获取我们自定义的样式属性
         */
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MySeekBar, defStyle, 0);
        // Only attributes present in the XML are visited, so a missing size or colour leaves that
        // field at 0, and a missing image keeps ic_launcher; indices 0, 1 and 2 are read as size,
        // colour and image.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    mTitleTextSize = a.getDimension(attr, 15);
                    break;
                case 1:
                    mTitleTextColor = a.getColor(attr, Color.WHITE);
                    break;
                case 2:
                    img = a.getResourceId(attr, R.mipmap.ic_launcher);
                    break;
            }
        }
        a.recycle();
        // Must run after img has been read and before the padding below, which needs the image
        // size.
        getImgWH();
        paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setTextSize(mTitleTextSize);//设置绘制文本的尺寸
        paint.setColor(mTitleTextColor);//设置文字颜色
        //为了按钮居中 。设置左右padding 左右各有一半的按钮
        seekBarPaddingLeft = (int) Math.ceil(img_width) / 2;
        seekBarPaddingRight = (int) Math.ceil(img_width) / 2;
        setPadding(seekBarPaddingLeft, (int) Math.ceil(img_height) + 10, seekBarPaddingRight, 0);
        textAlign = MySeekBar.TEXT_ALIGN_CENTER_HORIZONTAL | MySeekBar.TEXT_ALIGN_CENTER_VERTICAL;
        // The track offset math in onDraw uses this fixed 27.3dp width rather than the image
        // width.
        thumbWidth = FormatUtils.dpToPx(getContext(), 27.3f);
    }

    /**
     * 获取图片的宽高
     */
    private void getImgWH() {
        thumbBitmap = BitmapFactory.decodeResource(getResources(), img);
        img_width = thumbBitmap.getWidth();
        img_height = thumbBitmap.getHeight();
    }

    /**
     * 绘制图
     *
     * @param canvas 画布
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // With a 600 px track, an 82 px thumbWidth, and progress 5 of max 10: real width 518,
        // offset 259, image x = 259 + 41 = 300; getMax() must be above 0 or the integer division
        // throws.
        super.onDraw(canvas);
        //计算文字位置
        setTextLocation();
        //获得进度条边界
        rect_seek = getProgressDrawable().getBounds();
        // 真实宽度
        int real_Width = rect_seek.width() - thumbWidth;
        // 真实的位移x坐标
        int offset_x = real_Width * getProgress() / getMax();
        // 根据按钮宽度进行调准,保证按钮始终居中
        float img_x = offset_x + thumbWidth / 2;
        // 按钮Y坐标
        float img_y = rect_seek.height() - 20;
        // 文字的X坐标
        float text_x = offset_x + (img_width - numTextWidth) / 2 + thumbWidth / 2;
        //画图
        canvas.drawBitmap(thumbBitmap, img_x, img_y, paint);
        // The label x centres the measured text over the image width; y is the image top plus the
        // computed baseline, raised by 0.08 of the image height.
        canvas.drawText(mTitleText, text_x, (float) (img_y + textBaselineY - 0.16 * img_height / 2), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        invalidate();
        return super.onTouchEvent(event);
    }

    /**
     * 计算文字宽度和高度，动态设置文字的坐标
     */
    private void setTextLocation() {
        fm = paint.getFontMetrics();
        // Progress 3 gives the label "300-400".
        mTitleText = getProgress() * 100 + "-" + (getProgress() * 100 + 100);
        numTextWidth = paint.measureText(mTitleText);
        float offsetY = -fm.ascent;
        // Centres the text box on the image's middle: height 80, ascent -30 and descent 8 give 40
        // + 11 = 51, so the glyphs span 21 to 59 around 40.
        float baseLineY = img_height / 2 - fm.descent + (fm.descent - fm.ascent) / 2;//baseLine
        // textAlign is only ever set to centre both ways in the constructor, so in practice only
        // that case runs; a combination not listed would keep the previous values.
        switch (textAlign) {
            case TEXT_ALIGN_LEFT | TEXT_ALIGN_CENTER_VERTICAL:
                //居中,居左
                textCenterX = numTextWidth / 2;
                textBaselineY = baseLineY;
                break;
            case TEXT_ALIGN_LEFT | TEXT_ALIGN_TOP:
                //居上,居左
                textCenterX = numTextWidth / 2;
                textBaselineY = offsetY;
                break;
            case TEXT_ALIGN_LEFT | TEXT_ALIGN_BOTTOM:
                //居下,居左
                textCenterX = numTextWidth / 2;
                textBaselineY = img_height - fm.bottom;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_CENTER_VERTICAL:
                //水平垂直居中
                textCenterX = img_width / 2;
                textBaselineY = baseLineY;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_TOP:
                //水平居上
                textCenterX = img_width / 2;
                textBaselineY = offsetY;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_BOTTOM:
                //水平居下
                textCenterX = img_width / 2;
                textBaselineY = img_height - fm.bottom;
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_CENTER_VERTICAL:
                //居中,居右
                textCenterX = img_width - numTextWidth / 2;
                textBaselineY = baseLineY;
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_TOP:
                //居上,居右
                textCenterX = img_width - numTextWidth / 2;
                textBaselineY = offsetY;
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_BOTTOM:
                //居下,居右
                textCenterX = img_width - numTextWidth / 2;
                textBaselineY = img_height - fm.bottom;
                break;

        }
    }

    /**
     * 返回柄点左内边距x
     * @return
     */
    public int getSeekBarPaddingLeft() {
        return seekBarPaddingLeft;
    }

    /**
     * 返回柄点右内边距x
     * @return
     */
    public int getSeekBarPaddingRight() {
        return seekBarPaddingRight;
    }
}
