/*
 * Binds thirteen views of WorkerActivity's layout into its package-visible fields, and clears them
 * again. bind looks up each id through findRequiredView, which fails with an error naming the
 * field when the view is missing. castView then casts the view to the field's declared type. Any
 * id or view type changed in the layout must be matched here. unbind sets every one of the same
 * thirteen fields back to null.
 */
package com.garlavo.zhuangxiuge.activity;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class WorkerActivity$$ViewBinder<T extends WorkerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches for each id. The quoted field description is used
     * only to build the error text when a lookup or cast fails.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // recyclerView takes the id swipe_target, the id SwipeToLoadLayout expects for the content
        // child it scrolls. The footer below likewise uses swipe_load_more_footer.
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'"), R.id.swipe_target, "field 'recyclerView'");
        target.titlebarRlSearch = finder.castView(finder.findRequiredView(source, R.id.titlebar_rl_search, "field 'titlebarRlSearch'"), R.id.titlebar_rl_search, "field 'titlebarRlSearch'");
        target.llAdvancedSearch = finder.castView(finder.findRequiredView(source, R.id.worker_ll_advanced_search, "field 'llAdvancedSearch'"), R.id.worker_ll_advanced_search, "field 'llAdvancedSearch'");
        target.titlebarRlLeft = finder.castView(finder.findRequiredView(source, R.id.titlebar_rl_left, "field 'titlebarRlLeft'"), R.id.titlebar_rl_left, "field 'titlebarRlLeft'");
        target.swipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.worker_swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.worker_swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.edtSearch = finder.castView(finder.findRequiredView(source, R.id.titlebar_edt_search, "field 'edtSearch'"), R.id.titlebar_edt_search, "field 'edtSearch'");
        target.loadMoreFooterView = finder.castView(finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'"), R.id.swipe_load_more_footer, "field 'loadMoreFooterView'");
        target.tvNearestMe = finder.castView(finder.findRequiredView(source, R.id.worker_tv_nearest_me, "field 'tvNearestMe'"), R.id.worker_tv_nearest_me, "field 'tvNearestMe'");
        target.tvPraiseTheMost = finder.castView(finder.findRequiredView(source, R.id.worker_tv_praise_the_most, "field 'tvPraiseTheMost'"), R.id.worker_tv_praise_the_most, "field 'tvPraiseTheMost'");
        // tvLatestRelease is bound to worker_tv_latest_register, the id that
        // WorkerActivity.onClick maps to sortLatest.
        target.tvLatestRelease = finder.castView(finder.findRequiredView(source, R.id.worker_tv_latest_register, "field 'tvLatestRelease'"), R.id.worker_tv_latest_register, "field 'tvLatestRelease'");
        // tvBrowseMost is bound to worker_tv_latest_score, the id that WorkerActivity.onClick maps
        // to sortBrowse.
        target.tvBrowseMost = finder.castView(finder.findRequiredView(source, R.id.worker_tv_latest_score, "field 'tvBrowseMost'"), R.id.worker_tv_latest_score, "field 'tvBrowseMost'");
        target.btnGoToTop = finder.castView(finder.findRequiredView(source, R.id.worker_btn_go_to_top, "field 'btnGoToTop'"), R.id.worker_btn_go_to_top, "field 'btnGoToTop'");
        target.btnSearch = finder.castView(finder.findRequiredView(source, R.id.titlebar_btn_search, "field 'btnSearch'"), R.id.titlebar_btn_search, "field 'btnSearch'");
    }

    /**
     * Nulling each field drops the activity's references to the old layout's views. Any use of
     * them after this throws NullPointerException.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.titlebarRlSearch = null;
        target.llAdvancedSearch = null;
        target.titlebarRlLeft = null;
        target.swipeToLoadLayout = null;
        target.edtSearch = null;
        target.loadMoreFooterView = null;
        target.tvNearestMe = null;
        target.tvPraiseTheMost = null;
        target.tvLatestRelease = null;
        target.tvBrowseMost = null;
        target.btnGoToTop = null;
        target.btnSearch = null;
    }
}
