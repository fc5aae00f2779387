/*
 * Shows a list of notices in a RecyclerView where each row is a sliding view with a delete button.
 * Each row's SlidingButtonView reports back to the adapter: onMenuIsOpen records the row whose
 * menu opened, and onDownOrMove closes that menu when a different row is touched. Taps on the
 * content or on delete are passed, with the row's current layout position, to the listener taken
 * from the context. removeItem drops a notice from the shared list and animates its row out.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.NoticeInfo;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.view.SlidingButtonView;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter implements SlidingButtonView.IonSlidingButtonListener {

    private List<NoticeInfo> notices;
    private Context context;
    /**
     * The row whose sliding menu is currently open, or null when none is; isMenuOpen reads it and
     * closeOpenedMenu resets it.
     */
    private SlidingButtonView openedMenuView;
    private NoticeItemListener listener;

    public NoticeAdapter(Context context, List<NoticeInfo> notices) {
        openedMenuView = null;
        this.context = context;
        // The context must implement NoticeItemListener, otherwise this cast throws
        // ClassCastException; bindItem also casts the same context to Activity.
        this.listener = (NoticeItemListener) context;
        this.notices = notices;
    }

    @Override
    public void onMenuIsOpen(View view) {
        openedMenuView = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Touching a different row closes the menu left open on another row; touching the open row
        // itself leaves it alone.
        if (isMenuOpen() && openedMenuView != slidingButtonView) {
            closeOpenedMenu();
        }
    }

    public void closeOpenedMenu() {
        openedMenuView.closeMenu();
        openedMenuView = null;
    }

    public Boolean isMenuOpen() {
        return openedMenuView != null ? true : false;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.notice_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        bindItem(myViewHolder, position);
    }

    public void bindItem(final MyViewHolder myViewHolder, final int position) {
        myViewHolder.tvContent.setText(notices.get(position).getContent());
        myViewHolder.tvDate.setText(FormatUtils.formatDate(notices.get(position).getAdd_time(), "yyyy-MM-dd  HH:mm"));
        // Both the content area and the parting line are stretched to the full screen width of the
        // host Activity.
        myViewHolder.rlContent.getLayoutParams().width = FormatUtils.getScreenWidth((Activity) context);
        myViewHolder.partingLine.getLayoutParams().width = FormatUtils.getScreenWidth((Activity) context);
        // An is_read of 0 shows the unread marker and any other value hides it; both branches are
        // needed so a recycled holder does not keep the previous row's marker.
        if (notices.get(position).getIs_read() == 0) {
            myViewHolder.imgReadStatus.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.imgReadStatus.setVisibility(View.GONE);
        }

        myViewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a menu is open, a tap on the content only closes that menu and does not
                // count as an item click.
                if (isMenuOpen())//ture为打开状态
                {
                    closeOpenedMenu();
                } else {
                    // The position is read at click time instead of being captured at bind time,
                    // so it still matches the row after earlier rows have been removed.
                    int n = myViewHolder.getLayoutPosition();
                    listener.onItemClick(v, n);
                }
            }
        });

        myViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = myViewHolder.getLayoutPosition();
                listener.onItemDelete(v, n);
            }
        });
    }

    /**
     * 删除item
     *
     * @param position item索引
     */
    public void removeItem(int position) {
        // Removes the notice from the same list the caller passed to the constructor;
        // notifyItemRemoved then animates the row out and shifts the later rows.
        notices.remove(position);
        //删除动画
        notifyItemRemoved(position);
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return notices == null ? 0 : notices.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_tv_title)
        TextView tvContent;
        @Bind(R.id.item_tv_date)
        TextView tvDate;
        @Bind(R.id.item_tv_delete)
        TextView tvDelete;
        @Bind(R.id.layout_content)
        RelativeLayout rlContent;
        @Bind(R.id.item_parting_line)
        View partingLine;
        @Bind(R.id.item_img_read_status)
        ImageView imgReadStatus;

        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            ((SlidingButtonView) view).setSlidingButtonListener(NoticeAdapter.this);
        }
    }

    public interface NoticeItemListener {
        void onItemClick(View view, int position);

        void onItemDelete(View view, int position);
    }
}
