/*
 * A selectable tag that inflates work_type_lable into itself and switches between a selected look
 * (green background, white text, visible check image) and an unselected look (white outlined
 * background, grey text, hidden check). Taps flip the state only while onclick is true, and then
 * pass the new state to the registered callback. setSelectStatus changes state and look without
 * calling the callback. Until a tap or setSelectStatus runs, the look is whatever the inflated
 * layout defines, because init never calls changeStatus.
 */
package com.garlavo.zhuangxiuge.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;

/**
 * 工种自定义View
 */

public class WorkTypeLable extends RelativeLayout {

    private RelativeLayout     relativeLayout;// 背景布局
    private ImageView          hook;// 勾勾
    private Context            context;// 上下文
    private TextView           lable;// 标签
    private boolean            isSelected = false;// 是否选中
    private boolean            onclick    = false;// 是否允许点击
    // 选中状态变化的回调
    private relativeLayoutOnClick relativeLayoutOnClick;

    /**
     * 设置点击事件的接口
     */
    public interface relativeLayoutOnClick {
        void onSelectChanged(boolean flag);
    }

    public WorkTypeLable(Context context) {
        super(context);
        init(context);
    }

    public WorkTypeLable(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WorkTypeLable);
        // Only this constructor reads the styleable attribute at index 0; the other two leave taps
        // disabled until setOnclick(true).
        onclick = a.getBoolean(0, false);
        a.recycle();
        init(context);
    }

    public WorkTypeLable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // 先填充布局
        View view = LayoutInflater.from(context).inflate(R.layout.work_type_lable, this);
        // 初始化变量
        relativeLayout = view.findViewById(R.id.work_type_lable_rl);
        lable = view.findViewById(R.id.work_type_lable_tv_lable);
        hook = view.findViewById(R.id.work_type_lable_img_selected);
        // 添加整体布局的点击事件
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onclick) {
                    // Flipping first means both changeStatus and the callback receive the new
                    // state.
                    isSelected = !isSelected;
                    changeStatus(isSelected);
                    // No null check is made, so setRelativeLayoutOnClick must be called before
                    // taps are enabled.
                    relativeLayoutOnClick.onSelectChanged(isSelected);
                }
            }
        });
    }

    private void changeStatus(boolean status) {
        if (status) {
            // 选中时变成绿色
            relativeLayout.setBackgroundResource(R.drawable.corner40_green_bg);
            lable.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
            hook.setVisibility(View.VISIBLE);
        } else {
            // 未选中时变成白色
            relativeLayout.setBackgroundResource(R.drawable.corner40_white_bg_stroke_parting_line);
            lable.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            hook.setVisibility(View.GONE);
        }
    }

    public TextView getLable() {
        return lable;
    }

    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    // 设置可点击
    public void setOnclick(boolean click) {
        onclick = click;
    }

    // 设置接口
    public void setRelativeLayoutOnClick(relativeLayoutOnClick relativeLayoutOnClick) {
        this.relativeLayoutOnClick = relativeLayoutOnClick;
    }

    // 设置选中状态
    public void setSelectStatus(boolean status) {
        // Keeping isSelected in step here means the next tap flips from the state set here.
        isSelected = status;
        changeStatus(status);
    }
}
