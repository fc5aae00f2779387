/*
 * Shows project images as a grid of thumbnails and opens the full-screen picture viewer on tap.
 * The constructor collects every image URL once into a list. Each tap hands that whole list, plus
 * the tapped index, to PicViewerActivity, so the viewer can page through all images starting from
 * the one touched.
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
import com.garlavo.zhuangxiuge.utils.pictureivewer.PicViewerActivity;

import java.util.ArrayList;
import java.util.List;

public class ProjectImgAdapter extends BaseAdapter {

    private Context context;
    private List<ProjectImgInfo> images;
    /**
     * Snapshot of the image URLs in list order, filled only in the constructor. Later changes to
     * images do not show up here.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    public ProjectImgAdapter(Context context, List<ProjectImgInfo> images) {
        this.context = context;
        this.images = images;
        if (images != null && images.size() != 0) {
            for (int i = 0; i < images.size(); i++) {
                imageUrls.add(images.get(i).getImg());
            }
        }
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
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
        ProjectImgViewHolder viewHolder;

        if (null == convertView) {
            viewHolder = new ProjectImgViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.project_img_gridview_item, null);

            viewHolder.image = (SimpleDraweeView) convertView
                    .findViewById(R.id.project_img_gridview_item_simpledraweeview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProjectImgViewHolder) convertView.getTag();
        }
        // Loads a small thumbnail by appending the small-200 style query to the image URL, while
        // the viewer receives the plain URLs. Example: an entry x.jpg loads
        // x.jpg?x-oss-process=style/small-200 in the grid.
        viewHolder.image.setImageURI(Uri.parse(images.get(position).getImg() + "?x-oss-process=style/small-200"));
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are keyed "urls" and "position", and PicViewerActivity has to read
                // these same keys.
                Intent intent = new Intent(context, PicViewerActivity.class);
                intent.putStringArrayListExtra("urls", imageUrls);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ProjectImgViewHolder {
        public SimpleDraweeView image;
    }
}
