/*
 * Fills one page of the home menu grid. Each page has its own adapter that knows its page index
 * and how many cells it shows, and it maps each cell to an entry in the shared full menu list. A
 * cell shows the entry's icon at the entry's own width and height, its name and a divider. A tap
 * reports the page, the cell and the name to the listener.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.MainMenuItemInfo;
import com.garlavo.zhuangxiuge.listener.OnTagClickListener;

import java.util.List;

/**
 * 首页菜单适配器
 */
public class MainMenuAdapter extends BaseAdapter {

    private Context context;
    /**
     * Page number used as an offset into menuItems. Pages are taken to hold three entries each,
     * since every index below is pageIndex*3+position.
     */
    private int pageIndex = 0;
    /**
     * Cell count for this page, taken as given. It must not run past the end of menuItems, or
     * getView reads out of range.
     */
    private int itemCount = 0;
    private List<MainMenuItemInfo> menuItems;
    private OnTagClickListener listener;

    public MainMenuAdapter(Context context, List<MainMenuItemInfo> menuItems,int pageIndex,int count) {
        this.context = context;
        this.pageIndex = pageIndex;
        this.itemCount=count;
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {

        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MainMenuViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new MainMenuViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.fragment_main_menu_gridview_item, null);

            viewHolder.icon = (ImageView) convertView.findViewById(R.id.fragment_main_menu_img);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.fragment_main_menu_tv);
            viewHolder.divider = convertView.findViewById(R.id.fragment_main_menu_parting_line);
            viewHolder.root=(RelativeLayout)convertView.findViewById(R.id.fragment_main_menu_rl_root);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MainMenuViewHolder) convertView.getTag();
        }

        // The icon's params are cast to LinearLayout.LayoutParams, so the icon's parent in the
        // item layout must be a LinearLayout. Example: on page 1, cell 2 reads menuItems[5] for
        // its size, icon and name.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)viewHolder.icon.getLayoutParams();
        layoutParams.width=menuItems.get(pageIndex*3+position).getImgWidth();
        layoutParams.height=menuItems.get(pageIndex*3+position).getImgHeight();
        viewHolder.icon.setLayoutParams(layoutParams);
        viewHolder.icon.setBackgroundResource(menuItems.get(pageIndex*3+position).getImgId());
        viewHolder.title.setText(menuItems.get(pageIndex*3+position).getItemName());
        // The divider is hidden only for the last item of the whole list. Other items set it
        // back to visible.
        if(pageIndex*3+position==menuItems.size()-1){
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        // A new click listener is set on each bind so that a recycled cell reports its current
        // position. The listener must be set through setListener before any tap.
        viewHolder.root.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                listener.onTagClick(v,pageIndex,position,menuItems.get(position+pageIndex*3).getItemName());
            }
        });


        return convertView;
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    class MainMenuViewHolder {
        private ImageView icon;
        private TextView title;
        private View divider;
        private RelativeLayout root;
    }
}
