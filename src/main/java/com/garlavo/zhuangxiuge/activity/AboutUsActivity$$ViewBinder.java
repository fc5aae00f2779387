/*
 * Binds six view fields of an AboutUsActivity to views from its layout, looked up by resource id,
 * and clears them again. bind looks up each id with the finder's findRequiredView and casts the
 * result to the field's type; the quoted field description identifies the field in any error
 * ButterKnife reports. unbind sets the same six fields back to null so that the activity no longer
 * holds the views.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each field is assigned only after its view has
        // been found and cast.
        View view;
        view = finder.findRequiredView(source, R.id.about_us_rl_feedback, "field 'rlFeedback'");
        target.rlFeedback = finder.castView(view, R.id.about_us_rl_feedback, "field 'rlFeedback'");
        view = finder.findRequiredView(source, R.id.about_us_rl_about_us, "field 'rlAboutUs'");
        target.rlAboutUs = finder.castView(view, R.id.about_us_rl_about_us, "field 'rlAboutUs'");
        view = finder.findRequiredView(source, R.id.about_us_tv_edition, "field 'tvEdition'");
        target.tvEdition = finder.castView(view, R.id.about_us_tv_edition, "field 'tvEdition'");
        view = finder.findRequiredView(source, R.id.about_us_rl_check_new_version, "field 'rlCheckNewVersion'");
        target.rlCheckNewVersion = finder.castView(view, R.id.about_us_rl_check_new_version, "field 'rlCheckNewVersion'");
        view = finder.findRequiredView(source, R.id.about_us_tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.about_us_tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.about_us_img_qr, "field 'imgQr'");
        target.imgQr = finder.castView(view, R.id.about_us_img_qr, "field 'imgQr'");
    }

    @Override
    public void unbind(T target) {
        // These are the same six fields that bind assigns. A field added to bind also needs a null
        // here, or the activity keeps that view after unbinding.
        target.rlFeedback = null;
        target.rlAboutUs = null;
        target.tvEdition = null;
        target.rlCheckNewVersion = null;
        target.tvSave = null;
        target.imgQr = null;
    }
}
