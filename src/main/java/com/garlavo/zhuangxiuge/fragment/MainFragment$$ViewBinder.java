/*
 * Looks up each view of a MainFragment layout by its resource id and stores it, cast to the widget
 * type the field expects, in the matching field of the target. unbind sets the same eighteen
 * fields back to null. bind and unbind must stay in step with the @Bind fields of MainFragment. A
 * field that is bound here but not cleared in unbind keeps a reference to its view after that view
 * is destroyed. The quoted text passed with each lookup names the field, so a failed lookup or
 * cast can say which field it was for.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.garlavo.zhuangxiuge.R;

/**
 * Binds the eighteen view fields of a MainFragment, or of any subclass through T, from a view tree
 * that the finder searches.
 */
public class MainFragment$$ViewBinder<T extends com.garlavo.zhuangxiuge.fragment.MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fetches the view with that id under source, and
   * the lookup is marked required, so a layout without the id fails at bind time. castView then
   * turns the plain View into the field's declared widget type. The fields are filled in the same
   * order they are declared in MainFragment.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch reference is reused for every lookup; only the cast result is kept, in the
    // target's field.
    View view;
    // The map's id is bmapView, which does not follow the fragment_main_ prefix the other ids use,
    // so renaming it in the layout means changing both this lookup and the @Bind on mapView.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.bmapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.fragment_main_img_left_circle, "field 'imgLeftCircle'");
    target.imgLeftCircle = (ImageView) finder.castView(view, R.id.fragment_main_img_left_circle, "field 'imgLeftCircle'");
    view = finder.findRequiredView(source, R.id.fragment_main_tv_all_job, "field 'tvAllJob'");
    target.tvAllJob = (TextView) finder.castView(view, R.id.fragment_main_tv_all_job, "field 'tvAllJob'");
    view = finder.findRequiredView(source, R.id.fragment_main_img_right_circle, "field 'imgRightCircle'");
    target.imgRightCircle = (ImageView) finder.castView(view, R.id.fragment_main_img_right_circle, "field 'imgRightCircle'");
    view = finder.findRequiredView(source, R.id.fragment_main_tv_all_worker, "field 'tvAllWorker'");
    target.tvAllWorker = (TextView) finder.castView(view, R.id.fragment_main_tv_all_worker, "field 'tvAllWorker'");
    view = finder.findRequiredView(source, R.id.fragment_main_ll_selector_bg, "field 'llBottomSelector'");
    target.llBottomSelector = (LinearLayout) finder.castView(view, R.id.fragment_main_ll_selector_bg, "field 'llBottomSelector'");
    view = finder.findRequiredView(source, R.id.fragment_main_ll_left_selector, "field 'llLeftSelector'");
    target.llLeftSelector = (LinearLayout) finder.castView(view, R.id.fragment_main_ll_left_selector, "field 'llLeftSelector'");
    view = finder.findRequiredView(source, R.id.fragment_main_ll_right_selector, "field 'llRightSelector'");
    target.llRightSelector = (LinearLayout) finder.castView(view, R.id.fragment_main_ll_right_selector, "field 'llRightSelector'");
    view = finder.findRequiredView(source, R.id.fragment_main_btn_location, "field 'btnLocation'");
    target.btnLocation = (Button) finder.castView(view, R.id.fragment_main_btn_location, "field 'btnLocation'");
    view = finder.findRequiredView(source, R.id.fragment_main_ll_spot_group, "field 'llSpotGroup'");
    target.llSpotGroup = (LinearLayout) finder.castView(view, R.id.fragment_main_ll_spot_group, "field 'llSpotGroup'");
    view = finder.findRequiredView(source, R.id.fragment_main_vp_menu, "field 'vpMenu'");
    target.vpMenu = (ViewPager) finder.castView(view, R.id.fragment_main_vp_menu, "field 'vpMenu'");
    view = finder.findRequiredView(source, R.id.fragment_main_img_bottom_btn, "field 'imgBottomBtn'");
    target.imgBottomBtn = (ImageView) finder.castView(view, R.id.fragment_main_img_bottom_btn, "field 'imgBottomBtn'");
    view = finder.findRequiredView(source, R.id.fragment_main_tv_bottom_btn, "field 'tvBottomBtn'");
    target.tvBottomBtn = (TextView) finder.castView(view, R.id.fragment_main_tv_bottom_btn, "field 'tvBottomBtn'");
    view = finder.findRequiredView(source, R.id.fragment_main_img_menu_arrow_left, "field 'imgArrowLeft'");
    target.imgArrowLeft = (ImageView) finder.castView(view, R.id.fragment_main_img_menu_arrow_left, "field 'imgArrowLeft'");
    view = finder.findRequiredView(source, R.id.fragment_main_img_menu_arrow_right, "field 'imgArrowRight'");
    target.imgArrowRight = (ImageView) finder.castView(view, R.id.fragment_main_img_menu_arrow_right, "field 'imgArrowRight'");
    view = finder.findRequiredView(source, R.id.fragment_main_ll_bottom_btn, "field 'llBottomBtn'");
    target.llBottomBtn = (LinearLayout) finder.castView(view, R.id.fragment_main_ll_bottom_btn, "field 'llBottomBtn'");
    view = finder.findRequiredView(source, R.id.fragment_main_tv_customer_service_num, "field 'tvCustomerServiceNum'");
    target.tvCustomerServiceNum = (TextView) finder.castView(view, R.id.fragment_main_tv_customer_service_num, "field 'tvCustomerServiceNum'");
    view = finder.findRequiredView(source, R.id.fragment_main_btn_customer_service, "field 'btnCustomerService'");
    target.btnCustomerService = (Button) finder.castView(view, R.id.fragment_main_btn_customer_service, "field 'btnCustomerService'");
  }

  /**
   * Clears every field that bind set, in the same order. Afterwards the fragment holds no view
   * references; MainFragment.onDestroyView reaches this through ButterKnife.unbind once the map
   * and location client are released.
   */
  @Override
  public void unbind(T target) {
    target.mapView = null;
    target.imgLeftCircle = null;
    target.tvAllJob = null;
    target.imgRightCircle = null;
    target.tvAllWorker = null;
    target.llBottomSelector = null;
    target.llLeftSelector = null;
    target.llRightSelector = null;
    target.btnLocation = null;
    target.llSpotGroup = null;
    target.vpMenu = null;
    target.imgBottomBtn = null;
    target.tvBottomBtn = null;
    target.imgArrowLeft = null;
    target.imgArrowRight = null;
    target.llBottomBtn = null;
    target.tvCustomerServiceNum = null;
    target.btnCustomerService = null;
  }
}
