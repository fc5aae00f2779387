/*
 * Draws a full-screen novice-guide overlay: each onDraw paints a mask bitmap over the whole
 * screen, then, for steps 0 to 4, a prompt image, one line of prompt text and a button image with
 * a centred label. The constructor reads the display size once and derives RATIO against a
 * 1080x1920 design, and every text size scales by RATIO. Positions come from dp values converted
 * by FormatUtils.dpToPx. Callers pick the step with setPiercePosition or setStep;
 * setPiercePosition also stores the circle centre and radius that makeDstCircle draws. One Paint
 * is shared by every draw, so each branch resets colour, size and alignment before it draws text.
 */
package com.garlavo.zhuangxiuge.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.BitmapUtils;
import com.garlavo.zhuangxiuge.utils.FormatUtils;

/**
 * MaskView 新手引导自定义View
 */
public class MaskView extends View {
    private static final String    TAG              = "MaskView";
    /**
     * Holds the mask bitmap, which makeSrcRect builds again on every onDraw.
     */
    private              Bitmap    mSrcRect;
    private              Bitmap    mDstCircle;
    private              Context   context;
    // 屏幕宽
    private              int       mScreenWidth;
    //屏幕高
    private              int       mScreenHeight;
    //圆心X
    private              int       mPiercedX;
    //圆心Y
    private              int       mPiercedY;
    //圆半径
    private              int       mPiercedRadius;
    // 状态栏高度
    private              int       statuBarHeight   = 0;
    // 引导流程的哪一步
    private              int       step             = 0;
    // 相对于UI设计稿(1080x1920)的长度比例
    private              float     ratioWidth       = 0;
    private              float     ratioHeight      = 0;
    /**
     * The smaller of the two ratios, so scaled text fits both dimensions; 720x1280 gives 0.667 for
     * both, while 1080x2160 gives 1.0 and 1.125, so RATIO is 1.0.
     */
    private              float     RATIO            = 0;
    /**
     * Overwritten while drawing; after any step from 0 to 4 has been drawn it holds the button
     * label size, round(54 * RATIO).
     */
    public               int       TEXT_SIZE        = 0;
    // 上下的位移距离
    private              int       UPDOWNDISTANCE   = 0;

    private Paint paint;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        // Asks to fill the parent so the overlay covers everything beneath it.
        super(context, attrs);
        // 设置参数
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.context = context;
        // 获取屏幕宽高
        if (0 == mScreenWidth) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;
            ratioWidth = mScreenWidth / 1080f;
            ratioHeight = mScreenHeight / 1920f;
        }
        RATIO = Math.min(ratioWidth, ratioHeight);
        // 获取状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On versions below 4.4 this stays 0, so steps 0 and 1 are placed from the very top
            // edge; createPrompt uses offsetImgY for those versions instead.
            statuBarHeight = FormatUtils.getStatusBarHeight(context);
        }

        paint = new Paint();
        UPDOWNDISTANCE = FormatUtils.dpToPx(context, 17);
    }

    /*
	 * 设置要镂空的圆形区域
     */
    public void setPiercePosition(int piercedX, int piercedY, int piercedRadius, int step) {
        // These setters only store values and do not request a redraw, so a new step appears on
        // the next onDraw.
        mPiercedX = piercedX;
        mPiercedY = piercedY;
        mPiercedRadius = piercedRadius;
        this.step = step;
    }

    // step步骤
    public void setStep(int step) {
        this.step = step;
    }


    /**
     * Each draw allocates a fresh full-screen ARGB_8888 bitmap at 4 bytes per pixel, about 8.3 MB
     * on a 1080x1920 screen, and paints it at the origin before the prompts.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //生成遮罩图
        mSrcRect = makeSrcRect();
        //绘制遮罩
        canvas.drawBitmap(mSrcRect, 0, 0, paint);
        // 去除颜色混合
        paint.setXfermode(null);
        // Opens an offscreen layer the size of the screen, and the prompt drawing that follows
        // goes into it; alpha is then set back to fully opaque so images and text are not faded.
        canvas.saveLayer(0, 0, mScreenWidth, mScreenHeight, null, Canvas.ALL_SAVE_FLAG);
        //恢复不透明
        paint.setAlpha(0xff);
        // 绘制提示图片和文字
        createPrompt(canvas);
    }

    /**
     * @return 生成目标图形Dst:圆形
     */
    private Bitmap makeDstCircle() {
        // Returns a screen-sized transparent bitmap holding one opaque white anti-aliased circle
        // at the stored centre and radius.
        Bitmap bitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置颜色
        paint.setColor(0xFFFFFFFF);
        //绘制圆形
        canvas.drawCircle(mPiercedX, mPiercedY, mPiercedRadius, paint);
        return bitmap;
    }

    /**
     * @return 生成源图形Src:遮罩
     */
    private Bitmap makeSrcRect() {
        // Fills the whole screen-sized bitmap with the color_b3000000 resource.
        Bitmap bitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置颜色
        paint.setColor(ContextCompat.getColor(context, R.color.color_b3000000));
        //绘制矩形遮罩
        canvas.drawRect(new RectF(0, 0, mScreenWidth, mScreenHeight), paint);
        return bitmap;
    }

    /**
     * 根据step
     *
     * @return 根据方向加载不同的图片
     */
    private Bitmap createArrowBitmap() {
        // Step 0 gives the up arrow and every other value, including steps outside 0 to 4, gives
        // the down arrow; each call decodes a new bitmap.
        if (0 == step) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.mask_arrow_up);
        } else {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.mask_arrow_down);
        }
    }

    /**
     * 根据step
     * 绘制对应的提示图片、文字和按钮
     *
     * @param canvas
     */
    private void createPrompt(Canvas canvas) {
        // 根据步骤选择不同的布局
        // 画图片的Y轴位移量
        int offsetImgY = 0;
        // 低于4.4时在底部绘制的内容需减去状态栏高度
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below 4.4, offsetImgY equals the status bar height and is subtracted from the
            // bottom-anchored y values: the image in step 2, and the image, text and button in
            // steps 3 and 4. From 4.4 on it stays 0.
            offsetImgY = FormatUtils.getStatusBarHeight(context);
        }
        // Any step other than 0 to 4 draws nothing here, which leaves only the mask.
        switch (step) {
            // 第1步用户模块
            case 0:
                // 画图片
                canvas.drawBitmap(BitmapUtils.getBitmapFromResource(context, R.mipmap.main_maskview_step_1), FormatUtils.dpToPx(context, 20), statuBarHeight + FormatUtils.dpToPx(context, 5), paint);
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                // 画文字,距左边27dp 距上边143dp
                TEXT_SIZE = Math.round(65 * RATIO);
                paint.setTextSize(TEXT_SIZE);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(getResources().getString(R.string.novice_guidance_user_info_prompt), FormatUtils.dpToPx(context, 27), statuBarHeight + FormatUtils.dpToPx(context, 143), paint);
                // 按钮 下一步 宽度126.7dp 高度36.7dp 距离左边27dp 距离上边193dp
                RectF next = new RectF();
                // The rectangle is 126.7dp wide (27 to 153.7) and 36.7dp tall; it only sets the
                // button image's top-left corner and the area the label is centred in, because
                // drawBitmap draws the image at its own pixel size.
                next.left = FormatUtils.dpToPx(context, 27);
                next.top = statuBarHeight + FormatUtils.dpToPx(context, 193);
                next.right = FormatUtils.dpToPx(context, 153.7f);
                next.bottom = statuBarHeight + FormatUtils.dpToPx(context, 229.7f);
                //draw text
                canvas.drawBitmap(BitmapUtils.getBitmapFromResource(context, R.mipmap.main_maskview_btn), next.left, next.top, paint);
                paint.setColor(Color.WHITE);
                TEXT_SIZE = Math.round(54 * RATIO);
                paint.setTextSize(TEXT_SIZE);
                Paint.FontMetricsInt next_fontMetricsInt = paint.getFontMetricsInt();
                // Centres the text vertically in the rectangle, since the glyph box runs from
                // baseline+top to baseline+bottom; with top 100, bottom 200, metrics top -40 and
                // bottom 10, the baseline is (300-10+40)/2 = 165, so the text spans 125 to 175,
                // centred on 150.
                int next_baseLineY = (int) ((next.bottom + next.top - next_fontMetricsInt.bottom - next_fontMetricsInt.top) / 2);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(getResources().getString(R.string.next), next.centerX(), next_baseLineY, paint);
                break;
            case 1:
                // 第2步消息模块
                canvas.drawBitmap(BitmapUtils.getBitmapFromResource(context, R.mipmap.main_maskview_step_2)
                        , mScreenWidth - FormatUtils.dpToPx(context, 47), statuBarHeight + FormatUtils.dpToPx(context, 10), paint);
                paint.setColor(Color.WHITE);
                // 画文字,右对齐,距右边23dp 距上边123.7dp
                TEXT_SIZE = Math.round(65 * RATIO);
                paint.setTextSize(TEXT_SIZE);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(getResources().getString(R.string.novice_guidance_user_message_prompt)
                        , mScreenWidth - FormatUtils.dpToPx(context, 23), statuBarHeight + FormatUtils.dpToPx(context, 123.7f), paint);
                // 按钮 下一步 宽度126.7dp 高度36dp 距离右边149.3dp 距离上边173.7dp
                RectF next_1 = new RectF();
                // The left edge is 149.3dp in from the right edge, and right is left + 126.7dp,
                // which leaves 22.6dp of margin; this button is 36dp tall rather than 36.7dp.
                next_1.left = mScreenWidth - FormatUtils.dpToPx(context, 149.3f);
                next_1.top = statuBarHeight + FormatUtils.dpToPx(context, 173.7f);
                next_1.right = (mScreenWidth - FormatUtils.dpToPx(context, 149.3f)) + FormatUtils.dpToPx(context, 126.7f);
                next_1.bottom = statuBarHeight + FormatUtils.dpToPx(context, 209.7f);
                //draw text
                canvas.drawBitmap(BitmapUtils.getBitmapFromResource(context, R.mipmap.main_maskview_btn), next_1.left, next_1.top, paint);
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                TEXT_SIZE = Math.round(54 * RATIO);
                paint.setTextSize(TEXT_SIZE);
                Paint.FontMetricsInt next_1_fontMetricsInt = paint.getFontMetricsInt();
                int next_1_baseLineY = (int) ((next_1.bottom + next_1.top - next_1_fontMetricsInt.bottom - next_1_fontMetricsInt.top) / 2);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(getResources().getString(R.string.next), next_1.centerX(), next_1_baseLineY, paint);
                break;
            // UserSession.userType 2 selects the find-job image and prompt, and any other value
            // selects the publish-project ones; offsetImgY is subtracted from the image position
            // only, not from this step's text or button.
            case 2:
                // 第3步发布模块/找活模块
                if (2 == UserSession.userType) {
                    // 找活
                    canvas.drawBitmap(BitmapUtils.getBitmapFromResource(context, R.mipmap.main_maskview_step_3_find_job)
                            , FormatUtils.dpToPx(context, 8.3f), mScreenHeight - FormatUtils.dpToPx(context, 188.3f) - offsetImgY, paint);
                } else {
                    // 发布项目
                    canvas.drawBitmap(BitmapUtils.getBitmapFromResource(context, R.mipmap.main_maskview_step_3_pulish_project)
                            , FormatUtils.dpToPx(context, 8.3f), mScreenHeight - FormatUtils.dpToPx(context, 188.3f) - offsetImgY, paint);
                }
                paint.setColor(Color.WHITE);
                TEXT_SIZE = Math.round(65 * RATIO);
                paint.setTextSize(TEXT_SIZE);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(2 == UserSession.userType ? getResources().getString(R.string.novice_guidance_find_job_prompt)
                                : getResources().getString(R.string.novice_guidance_publish_project_prompt),
                        mScreenWidth / 2, mScreenHeight - FormatUtils.dpToPx(context, 238.3f), paint);
                // 按钮 下一步 宽度126.7dp 高度36.7dp
                RectF next_2 = new RectF();
                // Integer arithmetic centres the button: with a 1080 px screen and a button width
                // that converts to 380 px, left is (1080-380)/2 = 350 and right is 730.
                next_2.left = (mScreenWidth - FormatUtils.dpToPx(context, 126.7f)) / 2;
                // The bottom edge sits 298.3dp above the screen bottom, 60dp above the prompt
                // baseline at 238.3dp, so in this step the button is drawn above the text.
                next_2.top = mScreenHeight - FormatUtils.dpToPx(context, 298.3f) - FormatUtils.dpToPx(context, 36.7f);
                next_2.right = ((mScreenWidth - FormatUtils.dpToPx(context, 126.7f)) / 2) + FormatUtils.dpToPx(context, 126.7f);
                next_2.bottom = mScreenHeight - FormatUtils.dpToPx(context, 298.3f);
                //draw text
                canvas.drawBitmap(BitmapUtils.getBitmapFromResource(context, R.mipmap.main_maskview_btn), next_2.left, next_2.top, paint);
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                TEXT_SIZE = Math.round(54 * RATIO);
                paint.setTextSize(TEXT_SIZE);
                Paint.FontMetricsInt next_2_fontMetricsInt = paint.getFontMetricsInt();
                int next_2_baseLineY = (int) ((next_2.bottom + next_2.top - next_2_fontMetricsInt.bottom - next_2_fontMetricsInt.top) / 2);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(getResources().getString(R.string.next), next_2.centerX(), next_2_baseLineY, paint);
                break;
            case 3:
                // 第4步客服中心模块
                canvas.drawBitmap(BitmapUtils.getBitmapFromResource(context, R.mipmap.main_maskview_step_4)
                        , mScreenWidth - FormatUtils.dpToPx(context, 58f), mScreenHeight - FormatUtils.dpToPx(context, 240f) - offsetImgY, paint);
                paint.setColor(Color.WHITE);
                TEXT_SIZE = Math.round(65 * RATIO);
                paint.setTextSize(TEXT_SIZE);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(getResources().getString(R.string.novice_guidance_customer_service_center_prompt),
                        mScreenWidth - FormatUtils.dpToPx(context, 29f), mScreenHeight - FormatUtils.dpToPx(context, 290f) - offsetImgY, paint);
                // 按钮 下一步 宽度126.7dp 高度36.7dp
                RectF next_3 = new RectF();
                // The right edge is 36.7dp in from the screen edge; the bottom is 61dp (50 + 11)
                // above the prompt baseline at height - 290dp - offsetImgY, and the top is 36.7dp
                // higher.
                next_3.left = mScreenWidth - FormatUtils.dpToPx(context, 36.7f) - FormatUtils.dpToPx(context, 126.7f);
                next_3.top = mScreenHeight - FormatUtils.dpToPx(context, 290f) - offsetImgY - FormatUtils.dpToPx(context, 50f)
                        - FormatUtils.dpToPx(context, 36.7f) - FormatUtils.dpToPx(context, 11);
                next_3.right = mScreenWidth - FormatUtils.dpToPx(context, 36.7f);
                next_3.bottom = mScreenHeight - FormatUtils.dpToPx(context, 290f) - offsetImgY - FormatUtils.dpToPx(context, 50f)
                        - FormatUtils.dpToPx(context, 11);
                //draw text
                canvas.drawBitmap(BitmapUtils.getBitmapFromResource(context, R.mipmap.main_maskview_btn), next_3.left, next_3.top, paint);
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                TEXT_SIZE = Math.round(54 * RATIO);
                paint.setTextSize(TEXT_SIZE);
                Paint.FontMetricsInt next_3_fontMetricsInt = paint.getFontMetricsInt();
                int next_3_baseLineY = (int) ((next_3.bottom + next_3.top - next_3_fontMetricsInt.bottom - next_3_fontMetricsInt.top) / 2);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(getResources().getString(R.string.next), next_3.centerX(), next_3_baseLineY, paint);
                break;
            case 4:
                // 第5步首页菜单
                canvas.drawBitmap(BitmapUtils.getBitmapFromResource(context, R.mipmap.main_maskview_step_5),
                        0f, mScreenHeight - FormatUtils.dpToPx(context, 127.7f) - offsetImgY - FormatUtils.dpToPx(context, 11), paint);
                paint.setColor(Color.WHITE);
                TEXT_SIZE = Math.round(65 * RATIO);
                paint.setTextSize(TEXT_SIZE);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(getResources().getString(R.string.novice_guidance_main_menu_prompt), mScreenWidth / 2, mScreenHeight - FormatUtils.dpToPx(context, 196.2f) - offsetImgY, paint);
                // 按钮 进入应用 宽度126.7dp 高度36.7dp
                RectF next_4 = new RectF();
                // Centred the same way as step 2; the bottom is 61dp above the prompt baseline at
                // height - 196.2dp - offsetImgY.
                next_4.left = (mScreenWidth - FormatUtils.dpToPx(context, 126.7f)) / 2;
                next_4.top = mScreenHeight - FormatUtils.dpToPx(context, 196.2f) - FormatUtils.dpToPx(context, 50f) - offsetImgY
                        - FormatUtils.dpToPx(context, 36.7f) - FormatUtils.dpToPx(context, 11);
                next_4.right = ((mScreenWidth - FormatUtils.dpToPx(context, 126.7f)) / 2) + FormatUtils.dpToPx(context, 126.7f);
                next_4.bottom = mScreenHeight - FormatUtils.dpToPx(context, 196.2f) - FormatUtils.dpToPx(context, 50f) - offsetImgY
                        - FormatUtils.dpToPx(context, 11);
                //draw text
                canvas.drawBitmap(BitmapUtils.getBitmapFromResource(context, R.mipmap.main_maskview_btn), next_4.left, next_4.top, paint);
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                TEXT_SIZE = Math.round(54 * RATIO);
                paint.setTextSize(TEXT_SIZE);
                Paint.FontMetricsInt next_4_fontMetricsInt = paint.getFontMetricsInt();
                int next_4_baseLineY = (int) ((next_4.bottom + next_4.top - next_4_fontMetricsInt.bottom - next_4_fontMetricsInt.top) / 2);
                paint.setTextAlign(Paint.Align.CENTER);
                // This last step labels its button with worker_registration_result_get_into_app
                // instead of next.
                canvas.drawText(getResources().getString(R.string.worker_registration_result_get_into_app), next_4.centerX(), next_4_baseLineY, paint);
                break;
            default:
                break;
        }
    }
}
