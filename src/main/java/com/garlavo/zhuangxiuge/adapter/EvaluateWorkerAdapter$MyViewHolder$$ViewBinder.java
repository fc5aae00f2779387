/*
 * Fills the fourteen view fields of an EvaluateWorkerAdapter row holder from an inflated item
 * layout, and clears them again. bind looks up each view by its resource ID through the supplied
 * Finder, casts it to the field's declared type and stores it on the target. unbind sets those
 * same fields to null. ButterKnife reaches this class when the holder's constructor calls
 * ButterKnife.bind, and the IDs here mirror the @Bind annotations on those fields.
 */
package com.garlavo.zhuangxiuge.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;

/**
 * The bound on T lets one binder serve MyViewHolder or any subclass, assigning fields through the
 * target reference. The holder's fields have no access modifier, so this class must stay in the
 * adapter package to reach them.
 */
public class EvaluateWorkerAdapter$MyViewHolder$$ViewBinder<T extends EvaluateWorkerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails with an error naming the quoted field if the ID
   * is absent from source. A layout change that drops one of these IDs therefore breaks row
   * creation instead of leaving a null field. The single local view is reused for each lookup
   * before castView converts it to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.evaluate_worker_item_rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_ll_evaluate_content, "field 'llEvaluateContent'");
    target.llEvaluateContent = finder.castView(view, R.id.evaluate_worker_item_ll_evaluate_content, "field 'llEvaluateContent'");
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_simpledraweeview, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.evaluate_worker_item_simpledraweeview, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.evaluate_worker_item_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_tv_work_type, "field 'tvWorkType'");
    target.tvWorkType = finder.castView(view, R.id.evaluate_worker_item_tv_work_type, "field 'tvWorkType'");
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_img_indicate, "field 'imgIndicate'");
    target.imgIndicate = finder.castView(view, R.id.evaluate_worker_item_img_indicate, "field 'imgIndicate'");
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_ratingbar_communication, "field 'ratingbarCommunication'");
    target.ratingbarCommunication = finder.castView(view, R.id.evaluate_worker_item_ratingbar_communication, "field 'ratingbarCommunication'");
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_tv_ratingbar_communication, "field 'tvRatingbarCommunication'");
    target.tvRatingbarCommunication = finder.castView(view, R.id.evaluate_worker_item_tv_ratingbar_communication, "field 'tvRatingbarCommunication'");
    // The field names ratingbarTechnicalt and ratingbarCharactert are written exactly as the
    // holder declares them, including the trailing t, and must stay in step with those
    // declarations.
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_ratingbar_technical, "field 'ratingbarTechnicalt'");
    target.ratingbarTechnicalt = finder.castView(view, R.id.evaluate_worker_item_ratingbar_technical, "field 'ratingbarTechnicalt'");
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_tv_ratingbar_technical, "field 'tvRatingbarTechnical'");
    target.tvRatingbarTechnical = finder.castView(view, R.id.evaluate_worker_item_tv_ratingbar_technical, "field 'tvRatingbarTechnical'");
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_ratingbar_character, "field 'ratingbarCharactert'");
    target.ratingbarCharactert = finder.castView(view, R.id.evaluate_worker_item_ratingbar_character, "field 'ratingbarCharactert'");
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_tv_ratingbar_character, "field 'tvRatingbarCharacter'");
    target.tvRatingbarCharacter = finder.castView(view, R.id.evaluate_worker_item_tv_ratingbar_character, "field 'tvRatingbarCharacter'");
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_edt_evaluate_worker, "field 'edtEvaluateWorker'");
    target.edtEvaluateWorker = finder.castView(view, R.id.evaluate_worker_item_edt_evaluate_worker, "field 'edtEvaluateWorker'");
    view = finder.findRequiredView(source, R.id.evaluate_worker_item_tv_evaluate_worker_count, "field 'tvEvaluateWorkerCount'");
    target.tvEvaluateWorkerCount = finder.castView(view, R.id.evaluate_worker_item_tv_evaluate_worker_count, "field 'tvEvaluateWorkerCount'");
  }

  /**
   * Releases the holder's references to the row views, and the order of these assignments has no
   * effect. After this call every field is null, so any code touching them must run before unbind
   * or after a new bind.
   */
  @Override public void unbind(T target) {
    target.rlTop = null;
    target.llEvaluateContent = null;
    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvWorkType = null;
    target.imgIndicate = null;
    target.ratingbarCommunication = null;
    target.tvRatingbarCommunication = null;
    target.ratingbarTechnicalt = null;
    target.tvRatingbarTechnical = null;
    target.ratingbarCharactert = null;
    target.tvRatingbarCharacter = null;
    target.edtEvaluateWorker = null;
    target.tvEvaluateWorkerCount = null;
  }
}
