/*
 * Backs a picture grid for one row. Each ProjectImgInfo becomes a cell that shows its image
 * through Fresco, and one add cell follows the images. Tapping an image opens PicViewerActivity
 * with the full URL list and the tapped index. Tapping the add cell reports rowPosition to the
 * listener given to setListener. The image strings are copied into imageUrls once, in the
 * constructor, so the viewer gets the list as it stood at construction.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.ProjectImgInfo;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.utils.pictureivewer.PicViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传项目图片
 */
public class ProjectImgUploadAdapter extends BaseAdapter {

    private List<ProjectImgInfo> projectImgs;
    private Context context;

    /**
     * Image strings in the same order as projectImgs, handed to the viewer; e.g. three items give
     * three URLs, and tapping cell 1 opens the viewer at index 1.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    OnItemChildClickListener listener;

    /**
     * Index of the enclosing row, reported unchanged by every add-cell tap so the listener can
     * tell which row's grid was tapped.
     */
    int rowPosition;

    /**
     * When true, getCount still counts the add cell, but its picture is set to GONE.
     */
    private boolean hideAddButton = false;

    public ProjectImgUploadAdapter(Context context, List<ProjectImgInfo> projectImgs, int rowPosition, boolean hideAddButton) {
        this.context = context;
        this.projectImgs = projectImgs;
        this.rowPosition = rowPosition;
        this.hideAddButton = hideAddButton;
        if (projectImgs.size() > 0) {
            for (int i = 0; i < projectImgs.size(); i++) {
                imageUrls.add(projectImgs.get(i).getImg());
            }
        }
    }

    @Override
    public int getCount() {
        // One extra slot for the add cell: 4 images give 5 cells, with the add cell at position 4.
        return projectImgs == null ? 1 : projectImgs.size() + 1;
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

        ProjectImgViewHolder holder;
        if (convertView == null) {
            holder = new ProjectImgViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.project_img_gridview_item, null);
            holder.picture = (SimpleDraweeView) convertView.findViewById(R.id.project_img_gridview_item_simpledraweeview);
            convertView.setTag(holder);
        } else {
            holder = (ProjectImgViewHolder) convertView.getTag();
        }

        // The position equal to the list size is the trailing add cell; every lower position maps
        // to an image.
        if (position == projectImgs.size()) {
            if (hideAddButton) {
                holder.picture.setVisibility(View.GONE);
            } else {
                holder.picture.setVisibility(View.VISIBLE);
                holder.picture.setImageURI(Uri.parse("res://com.garlavo.zhuangxiuge/" + R.mipmap.uploan_add_photo));
                holder.picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A plain tap on the add cell is passed to onItemChildClick with rowPosition;
                        // setListener must be called first.
                        listener.onItemChildClick(v, rowPosition);
                    }
                });
            }
        } else {
            // 设置路径图片
            holder.picture.setVisibility(View.VISIBLE);
            // Visibility is reset to VISIBLE just above because a recycled view may have been a
            // hidden add cell.
            holder.picture.setImageURI(Uri.parse(projectImgs.get(position).getImg()));

            holder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPicViewer(position, imageUrls);
                }
            });
        }

        return convertView;
    }

    class ProjectImgViewHolder {
        public SimpleDraweeView picture;
    }

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * 查看大图
     */
    protected void startPicViewer(int position, ArrayList<String> imageUrls) {
        // The URL list goes under "urls" and the start index under "position", and the viewer
        // starts from the adapter's context.
        Intent intent = new Intent(context, PicViewerActivity.class);
        intent.putStringArrayListExtra("urls", imageUrls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
