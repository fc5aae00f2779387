/*
 * Copies view references from an inflated layout into the package-visible fields of a
 * MainActivity, and later clears them. bind looks up each id in source through the ButterKnife
 * Finder, then casts the found View to the field's declared type before assigning it. unbind nulls
 * the same fields in the same order. Each id and field-name pair must match the @Bind annotations
 * on MainActivity, because the quoted string passed with each id is the description ButterKnife
 * reports when a lookup or cast fails. bind needs the layout to exist already, since every lookup
 * is required.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

/**
 * Generic in T, so one binder serves MainActivity and any subclass of it; it holds no state, so
 * the same instance can bind and unbind repeatedly.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found View from
        // findRequiredView into castView for the assignment that follows.
        View view;
        // findRequiredView throws when the id is absent from source instead of returning null, so
        // a layout missing any of these ids fails at bind time rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.main_drawerLayout, "field 'drawerLayout'");
        // castView assigns through a generic cast to the field's type, DrawerLayout here; a view
        // of another class under this id fails in this call, and the error names the quoted field.
        target.drawerLayout = finder.castView(view, R.id.main_drawerLayout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.main_rl_user_info, "field 'rlUserInfo'");
        target.rlUserInfo = finder.castView(view, R.id.main_rl_user_info, "field 'rlUserInfo'");
        view = finder.findRequiredView(source, R.id.side_menu_rl_personal_info, "field 'rlPersonalInfo'");
        target.rlPersonalInfo = finder.castView(view, R.id.side_menu_rl_personal_info, "field 'rlPersonalInfo'");
        view = finder.findRequiredView(source, R.id.main_tv_city, "field 'tvCityname'");
        target.tvCityname = finder.castView(view, R.id.main_tv_city, "field 'tvCityname'");
        view = finder.findRequiredView(source, R.id.side_menu_ll_project, "field 'llProject'");
        target.llProject = finder.castView(view, R.id.side_menu_ll_project, "field 'llProject'");
        view = finder.findRequiredView(source, R.id.side_menu_ll_received, "field 'llReceived'");
        target.llReceived = finder.castView(view, R.id.side_menu_ll_received, "field 'llReceived'");
        view = finder.findRequiredView(source, R.id.side_menu_tv_project, "field 'tvProject'");
        target.tvProject = finder.castView(view, R.id.side_menu_tv_project, "field 'tvProject'");
        view = finder.findRequiredView(source, R.id.side_menu_tv_received, "field 'tvReceived'");
        target.tvReceived = finder.castView(view, R.id.side_menu_tv_received, "field 'tvReceived'");
        // The side-menu avatar and the main avatar are separate SimpleDraweeView fields bound from
        // two distinct ids; MainActivity loads the first by URI and the second through a
        // controller.
        view = finder.findRequiredView(source, R.id.side_menu_simpledraweeview, "field 'sideMenuSimpledraweeview'");
        target.sideMenuSimpledraweeview = finder.castView(view, R.id.side_menu_simpledraweeview, "field 'sideMenuSimpledraweeview'");
        view = finder.findRequiredView(source, R.id.side_menu_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.side_menu_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.side_menu_tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.side_menu_tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.side_menu_tv_project_num, "field 'tvProjectNum'");
        target.tvProjectNum = finder.castView(view, R.id.side_menu_tv_project_num, "field 'tvProjectNum'");
        view = finder.findRequiredView(source, R.id.side_menu_tv_received_num, "field 'tvReceivedNum'");
        target.tvReceivedNum = finder.castView(view, R.id.side_menu_tv_received_num, "field 'tvReceivedNum'");
        view = finder.findRequiredView(source, R.id.main_simpledraweeview, "field 'mainSimpleDraweeView'");
        target.mainSimpleDraweeView = finder.castView(view, R.id.main_simpledraweeview, "field 'mainSimpleDraweeView'");
        view = finder.findRequiredView(source, R.id.side_menu_ll_apply_for, "field 'llApplyFor'");
        target.llApplyFor = finder.castView(view, R.id.side_menu_ll_apply_for, "field 'llApplyFor'");
        view = finder.findRequiredView(source, R.id.side_menu_tv_apply_for, "field 'tvApplyFor'");
        target.tvApplyFor = finder.castView(view, R.id.side_menu_tv_apply_for, "field 'tvApplyFor'");
        view = finder.findRequiredView(source, R.id.side_menu_ll_activity_center, "field 'llActivityCenter'");
        target.llActivityCenter = finder.castView(view, R.id.side_menu_ll_activity_center, "field 'llActivityCenter'");
        view = finder.findRequiredView(source, R.id.main_img_bind_wx, "field 'mainImgBindWx'");
        target.mainImgBindWx = finder.castView(view, R.id.main_img_bind_wx, "field 'mainImgBindWx'");
        view = finder.findRequiredView(source, R.id.main_tv_bind_wx, "field 'mainTvBindWx'");
        target.mainTvBindWx = finder.castView(view, R.id.main_tv_bind_wx, "field 'mainTvBindWx'");
        view = finder.findRequiredView(source, R.id.main_img_bind_qq, "field 'mainImgBindQq'");
        target.mainImgBindQq = finder.castView(view, R.id.main_img_bind_qq, "field 'mainImgBindQq'");
        view = finder.findRequiredView(source, R.id.main_tv_bind_qq, "field 'mainTvBindQq'");
        target.mainTvBindQq = finder.castView(view, R.id.main_tv_bind_qq, "field 'mainTvBindQq'");
        view = finder.findRequiredView(source, R.id.main_ll_bind_wx, "field 'mainLlBindWx'");
        target.mainLlBindWx = finder.castView(view, R.id.main_ll_bind_wx, "field 'mainLlBindWx'");
        view = finder.findRequiredView(source, R.id.main_ll_bind_qq, "field 'mainLlBindQq'");
        target.mainLlBindQq = finder.castView(view, R.id.main_ll_bind_qq, "field 'mainLlBindQq'");
        // maskView is cast to the app's MaskView type, so the layout must declare that custom
        // class under this id for the cast to succeed.
        view = finder.findRequiredView(source, R.id.maskview, "field 'maskView'");
        target.maskView = finder.castView(view, R.id.maskview, "field 'maskView'");
        view = finder.findRequiredView(source, R.id.main_tv_novice_guidance_skip, "field 'tvNoviceGuidanceSkip'");
        target.tvNoviceGuidanceSkip = finder.castView(view, R.id.main_tv_novice_guidance_skip, "field 'tvNoviceGuidanceSkip'");
        view = finder.findRequiredView(source, R.id.main_ll_customer_service, "field 'llCustomerService'");
        target.llCustomerService = finder.castView(view, R.id.main_ll_customer_service, "field 'llCustomerService'");
        view = finder.findRequiredView(source, R.id.side_menu_tv_customer_service_num, "field 'tvCustomerServiceNum'");
        target.tvCustomerServiceNum = finder.castView(view, R.id.side_menu_tv_customer_service_num, "field 'tvCustomerServiceNum'");
        view = finder.findRequiredView(source, R.id.side_menu_ll_about_zxg, "field 'llAboutZxg'");
        target.llAboutZxg = finder.castView(view, R.id.side_menu_ll_about_zxg, "field 'llAboutZxg'");
        // imgPersonalInfoBg is cast to XImageView, not a plain ImageView; MainActivity calls
        // setGyroscopeManager on it, which ImageView does not declare.
        view = finder.findRequiredView(source, R.id.side_menu_img_personal_info_bg, "field 'imgPersonalInfoBg'");
        target.imgPersonalInfoBg = finder.castView(view, R.id.side_menu_img_personal_info_bg, "field 'imgPersonalInfoBg'");
        view = finder.findRequiredView(source, R.id.main_tv_side_message_num, "field 'tvSideMessageNum'");
        target.tvSideMessageNum = finder.castView(view, R.id.main_tv_side_message_num, "field 'tvSideMessageNum'");
        view = finder.findRequiredView(source, R.id.main_tv_secretary_message_num, "field 'tvSecretaryMessageNum'");
        target.tvSecretaryMessageNum = finder.castView(view, R.id.main_tv_secretary_message_num, "field 'tvSecretaryMessageNum'");
        view = finder.findRequiredView(source, R.id.side_menu_rl_secretary_message, "field 'rlSecretaryMessage'");
        target.rlSecretaryMessage = finder.castView(view, R.id.side_menu_rl_secretary_message, "field 'rlSecretaryMessage'");
        // This id must match the one in MainActivity's @Bind for simpleDraweeViewAD exactly, since
        // both read the same R constant.
        view = finder.findRequiredView(source, R.id.mian_simpledraweeview_ad, "field 'simpleDraweeViewAD'");
        target.simpleDraweeViewAD = finder.castView(view, R.id.mian_simpledraweeview_ad, "field 'simpleDraweeViewAD'");
        // rlAD is the clickable container and simpleDraweeViewAD the image inside it; MainActivity
        // toggles the container's visibility and sets the image URI separately.
        view = finder.findRequiredView(source, R.id.main_rl_ad, "field 'rlAD'");
        target.rlAD = finder.castView(view, R.id.main_rl_ad, "field 'rlAD'");
        view = finder.findRequiredView(source, R.id.main_ll_activity_recommend, "field 'llActivityRecommend'");
        target.llActivityRecommend = finder.castView(view, R.id.main_ll_activity_recommend, "field 'llActivityRecommend'");
        view = finder.findRequiredView(source, R.id.main_tv_activity_recommend_title, "field 'tvActivityRecommendTitle'");
        target.tvActivityRecommendTitle = finder.castView(view, R.id.main_tv_activity_recommend_title, "field 'tvActivityRecommendTitle'");
    }

    /**
     * Releases every reference set by bind so the views can be collected once the activity is
     * gone; after it runs, any use of these fields in MainActivity meets null.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind set them, so adding a view means adding one
        // line to each method.
        target.drawerLayout = null;
        target.rlUserInfo = null;
        target.rlPersonalInfo = null;
        target.tvCityname = null;
        target.llProject = null;
        target.llReceived = null;
        target.tvProject = null;
        target.tvReceived = null;
        target.sideMenuSimpledraweeview = null;
        target.tvName = null;
        target.tvType = null;
        target.tvProjectNum = null;
        target.tvReceivedNum = null;
        target.mainSimpleDraweeView = null;
        target.llApplyFor = null;
        target.tvApplyFor = null;
        target.llActivityCenter = null;
        target.mainImgBindWx = null;
        target.mainTvBindWx = null;
        target.mainImgBindQq = null;
        target.mainTvBindQq = null;
        target.mainLlBindWx = null;
        target.mainLlBindQq = null;
        target.maskView = null;
        target.tvNoviceGuidanceSkip = null;
        target.llCustomerService = null;
        target.tvCustomerServiceNum = null;
        target.llAboutZxg = null;
        target.imgPersonalInfoBg = null;
        target.tvSideMessageNum = null;
        target.tvSecretaryMessageNum = null;
        target.rlSecretaryMessage = null;
        target.simpleDraweeViewAD = null;
        target.rlAD = null;
        target.llActivityRecommend = null;
        target.tvActivityRecommendTitle = null;
    }
}
