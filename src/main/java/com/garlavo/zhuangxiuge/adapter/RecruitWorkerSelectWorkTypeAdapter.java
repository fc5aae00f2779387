/*
 * Shows work types as a single-choice list. Each row has a name and a circle, and the row at
 * `currentPosition` gets the selected circle and the #2bbe86 text color. Tapping a different row
 * records it, repaints the tapped row and the previously tapped views, and then rebinds every row.
 * Callers read the choice through `getCurrentPosition`, where -1 means nothing has been tapped
 * yet.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.OptionalWorktypeInfo;

import java.util.List;

public class RecruitWorkerSelectWorkTypeAdapter extends RecyclerView.Adapter<RecruitWorkerSelectWorkTypeAdapter.MyViewHolder>{

    private Context context;
    private List<OptionalWorktypeInfo> list;
    /**
     * Views of the previously tapped row; they are reset to the normal style on the next tap.
     */
    private ImageView lastImg;
    private TextView lastTv;

    /**
     * The last tapped position, used to ignore repeat taps. Both values start at -1, so no row
     * begins selected and the first tap always counts.
     */
    private int startPosition=-1;
    public int currentPosition=-1;

    public RecruitWorkerSelectWorkTypeAdapter(Context context, List<OptionalWorktypeInfo> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.spinner_item,viewGroup,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvWorkerType.setText(list.get(position).getWorkTypeVal());
        // Styling is recomputed from `currentPosition` on every bind, so a recycled row never
        // keeps another row's highlight.
        boolean selected = position == currentPosition;
        holder.img.setBackgroundResource(selected ? R.mipmap.spinner_item_select_circle : R.mipmap.spinner_item_normal_circle);
        holder.tvWorkerType.setTextColor(ContextCompat.getColor(context, selected ? R.color.color_2bbe86 : R.color.color_999999));
        // A new listener is set on each bind and captures this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already chosen changes nothing.
                if(startPosition!=position){
                    startPosition=position;
                    currentPosition=position;
                    holder.img.setBackgroundResource(R.mipmap.spinner_item_select_circle);
                    if(lastImg!=null){
                        lastImg.setBackgroundResource(R.mipmap.spinner_item_normal_circle);
                    }
                    lastImg=holder.img;
                    // `v` is the row view, so this finds the same text view that
                    // `holder.tvWorkerType` holds.
                    TextView tv = (TextView) v.findViewById(R.id.spinner_tv);
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_2bbe86));
                    if (lastTv != null) {
                        lastTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                    }
                    lastTv = tv;
                    // Rebinding restores the highlight of each row from currentPosition.
                    RecruitWorkerSelectWorkTypeAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.spinner_tv)
        TextView tvWorkerType;
        @Bind(R.id.spinner_item_img)
        ImageView img;

        /**
         * Holds the same row view that is passed to `super`.
         */
        View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.itemView=itemView;
        }
    }
}
