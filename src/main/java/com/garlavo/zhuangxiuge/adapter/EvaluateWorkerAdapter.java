/*
 * Shows one expandable row per EvaluateWorkerInfo, where the user gives three ratings and a
 * written comment, and writes each change straight back into the matching item of the list passed
 * in. The constructor loads a work-type key/label table from stored preferences. RecyclerView then
 * calls onCreateViewHolder, which inflates a row and lets ButterKnife fill its views, and
 * onBindViewHolder, which hands off to bindItem. bindItem shows the item's picture, name and work
 * type, attaches listeners that update the item, and restores its saved scores, comment and the
 * holder's expanded state. The caller's list reference is kept, so that list holds the entered
 * evaluations afterwards.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.EvaluateWorkerInfo;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.List;

public class EvaluateWorkerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<EvaluateWorkerInfo> workers;
    private List<KeyValue> workTypes;

    /**
     * Reads the enum string from PreferencesUtil, takes its "work" member and parses it into
     * KeyValue pairs. bindItem later looks up each item's work_type in this list to get the label
     * it shows.
     */
    public EvaluateWorkerAdapter(Context context, List<EvaluateWorkerInfo> workers) {
        this.context = context;
        this.workers = workers;
        String s = PreferencesUtil.getEnum(context);
        String json = JsonUtils.getJsonValue(s, "work");
        workTypes = JsonUtils.fromJsonArray(json, KeyValue.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    /**
     * Inflates against parent without attaching, so RecyclerView can add the row itself. viewType
     * is ignored because every row uses the same layout.
     */
    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.evaluate_worker_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        // A tap flips the expanded flag stored on the holder and swaps the panel visibility and
        // the arrow icon to match.
        holder.rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.expanded = !holder.expanded;
                if (holder.expanded) {
                    holder.llEvaluateContent.setVisibility(View.VISIBLE);
                    holder.imgIndicate.setBackgroundResource(R.mipmap.arrow_up);
                } else {
                    holder.llEvaluateContent.setVisibility(View.GONE);
                    holder.imgIndicate.setBackgroundResource(R.mipmap.arrow_down);
                }
            }
        });
        // Both branches set a URI, so a recycled row always replaces the picture request left over
        // from the item it showed before.
        if (!TextUtils.isEmpty(workers.get(position).getHead_img())) {
            holder.simpleDraweeView.setImageURI(Uri.parse(workers.get(position).getHead_img()));
        } else {
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        }
        holder.tvName.setText(workers.get(position).getApply_msg());
        // The looked-up label is wrapped in full-width parentheses, so a key mapped to label L
        // shows as （L）.
        holder.tvWorkType.setText("（" + FormatUtils.getValueByKey(workers.get(position).getWork_type(), workTypes) + "）");

        // Each rating listener truncates the bar's value to an int, both for its label and for the
        // stored score. For example, a rating of 3.5 shows "3分" and stores 3.
        holder.ratingbarCommunication.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                float rating1 = ratingBar.getRating();
                holder.tvRatingbarCommunication.setText((int) rating1 + "分");
                workers.get(position).setCommunicationScore((int) rating1);
            }
        });
        holder.ratingbarTechnicalt.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                float rating1 = ratingBar.getRating();
                holder.tvRatingbarTechnical.setText((int) rating1 + "分");
                workers.get(position).setTechnicaltScore((int) rating1);
            }
        });
        holder.ratingbarCharactert.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                float rating1 = ratingBar.getRating();
                holder.tvRatingbarCharacter.setText((int) rating1 + "分");
                workers.get(position).setCharacterScore((int) rating1);
            }
        });
        // The listeners are attached before these setRating calls, so restoring a saved score can
        // fire them too, which only writes the same whole score back into the item. Each label is
        // then set from its bar, so it shows what the bar actually holds.
        holder.ratingbarCommunication.setRating(workers.get(position).getCommunicationScore());
        holder.tvRatingbarCommunication.setText((int) holder.ratingbarCommunication.getRating() + "分");
        holder.ratingbarTechnicalt.setRating(workers.get(position).getTechnicaltScore());
        holder.tvRatingbarTechnical.setText((int) holder.ratingbarTechnicalt.getRating() + "分");
        holder.ratingbarCharactert.setRating(workers.get(position).getCharacterScore());
        holder.tvRatingbarCharacter.setText((int) holder.ratingbarCharactert.getRating() + "分");
        // The previous watcher is detached before the saved comment is put into the box; otherwise
        // setText would fire it and copy this item's text into whichever item the holder showed
        // before. The new watcher is added only after setText for the same reason, so restoring
        // the text writes nothing back.
        if (holder.textWatcher != null) {
            holder.edtEvaluateWorker.removeTextChangedListener(holder.textWatcher);
        }
        holder.edtEvaluateWorker.setText(workers.get(position).getEvaluateContent());
        // Every bind sets the counter to the length of the text restored into the box.
        holder.tvEvaluateWorkerCount.setText(Html.fromHtml("<font color='#2bbe86'>" + holder.edtEvaluateWorker.length() + "</font>/60"));
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, keeping the counter and the item's saved comment in step
                // with the box. The counter shows the current length over a fixed 60, so 12
                // characters shows 12/60.
                holder.tvEvaluateWorkerCount.setText(Html.fromHtml("<font color='#2bbe86'>" + s.length() + "</font>/60"));
                workers.get(position).setEvaluateContent(s.toString());
            }
        };
        holder.edtEvaluateWorker.addTextChangedListener(holder.textWatcher);
        // Reapplies the panel visibility and the arrow from the holder's flag, since the click
        // listener only runs on taps.
        if (holder.expanded) {
            holder.llEvaluateContent.setVisibility(View.VISIBLE);
            holder.imgIndicate.setBackgroundResource(R.mipmap.arrow_up);
        } else {
            holder.llEvaluateContent.setVisibility(View.GONE);
            holder.imgIndicate.setBackgroundResource(R.mipmap.arrow_down);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return workers == null ? 0 : workers.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.evaluate_worker_item_rl_top)
        RelativeLayout rlTop;
        @Bind(R.id.evaluate_worker_item_ll_evaluate_content)
        LinearLayout llEvaluateContent;
        @Bind(R.id.evaluate_worker_item_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.evaluate_worker_item_tv_name)
        TextView tvName;
        @Bind(R.id.evaluate_worker_item_tv_work_type)
        TextView tvWorkType;
        @Bind(R.id.evaluate_worker_item_img_indicate)
        ImageView imgIndicate;
        @Bind(R.id.evaluate_worker_item_ratingbar_communication)
        RatingBar ratingbarCommunication;
        @Bind(R.id.evaluate_worker_item_tv_ratingbar_communication)
        TextView tvRatingbarCommunication;
        @Bind(R.id.evaluate_worker_item_ratingbar_technical)
        RatingBar ratingbarTechnicalt;
        @Bind(R.id.evaluate_worker_item_tv_ratingbar_technical)
        TextView tvRatingbarTechnical;
        @Bind(R.id.evaluate_worker_item_ratingbar_character)
        RatingBar ratingbarCharactert;
        @Bind(R.id.evaluate_worker_item_tv_ratingbar_character)
        TextView tvRatingbarCharacter;
        @Bind(R.id.evaluate_worker_item_edt_evaluate_worker)
        EditText edtEvaluateWorker;
        @Bind(R.id.evaluate_worker_item_tv_evaluate_worker_count)
        TextView tvEvaluateWorkerCount;

        /**
         * Starts true, so each newly created holder shows its evaluation panel and the up arrow
         * when it is first bound.
         */
        boolean expanded = true;

        /**
         * The watcher currently attached to the text box, so a rebind can detach it.
         */
        TextWatcher textWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
