/*
 * Drives a grid of local picture paths, followed by one add cell that shows how many are chosen
 * out of nine. Each picture cell decodes its file scaled to about 70dp and shows a delete button.
 * Tapping the delete button calls onDelete with that index, and tapping the add cell calls
 * onAddClick, both through the listener given to setListener. The adapter only reports these taps;
 * changing paths and refreshing the grid are left to the caller.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.utils.BitmapUtils;
import com.garlavo.zhuangxiuge.utils.FormatUtils;

import java.util.List;

public class UploadPictureAdapter extends BaseAdapter {

	private List<String> paths;
	private Context context;
	OnPictureActionListener listener;

	public UploadPictureAdapter(Context context, List<String> paths) {
		this.context = context;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		// A null list still yields the single add cell; 3 paths give 4 cells.
		return paths == null ? 1 : paths.size() + 1;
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
	public View getView(final int position, View convertView, final ViewGroup parent) {

		PictureViewHolder holder;
		if (convertView == null) {
			holder = new PictureViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.upload_picture_item, null);
			holder.picture = (ImageView) convertView.findViewById(R.id.upload_picture_gridview_item_img);
			holder.countText = (TextView) convertView.findViewById(R.id.upload_picture_gridview_item_tv_num);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.upload_picture_gridview_item_img_delete);
			convertView.setTag(holder);
		} else {
			holder = (PictureViewHolder) convertView.getTag();
		}

		// The add cell sits at index paths.size(), or at 0 when paths is null.
		if (position == (paths == null ? 0 : paths.size())) {
			// 设置+图片
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.uploan_add_photo);
			holder.picture.setImageBitmap(bitmap);
			holder.deleteButton.setVisibility(View.GONE);
			holder.countText.setVisibility(View.VISIBLE);
			// E.g. three chosen paths read "3/9", and null reads "0/9".
			holder.countText.setText((paths == null ? 0 : paths.size()) + "/9");

			// Re-enabled because a recycled picture cell leaves the image disabled, and a disabled
			// view delivers no clicks.
			holder.picture.setEnabled(true);
			holder.picture.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onAddClick();
				}
			});
		} else {
			holder.countText.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);

			// 设置路径图片
			Bitmap bitmap = BitmapUtils.decodeScaledBitmap(paths.get(position), FormatUtils.dpToPx(context, 70.0F), FormatUtils.dpToPx(context, 70.0F));
			// Decoded on each bind, sized to a 70dp square converted to this device's pixels.
			holder.picture.setImageBitmap(bitmap);
			// Disabling the image stops an add-cell click listener left on a recycled view from
			// firing on a picture cell.
			holder.picture.setEnabled(false);

			holder.deleteButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position is captured from this bind; setListener must have been called
					// before a delete tap.
					listener.onDelete(position);
				}
			});
		}

		return convertView;
	}

	class PictureViewHolder {
		ImageView picture;
		TextView countText;
		ImageView deleteButton;
	}

	public void setListener(OnPictureActionListener listener) {
		this.listener = listener;
	}

	public interface OnPictureActionListener {
		/**
		 * 添加图片
		 */
		void onAddClick();

		/**
		 * 删除 图片
		 * 
		 * @param position
		 */
		void onDelete(int position);
	}

}
