/*
 * Tests the address picker and the search screen that feeds it. The picker lists places around the
 * located position, and the search screen returns a chosen place or a keyword's results to it
 * through returnResult. waitForPlace polls the first row of either list. saved presses save and
 * reads the result intent that the form later receives. Before each test the user's city value is
 * blanked, so a search has no city unless a test sets one.
 */
package com.garlavo.zhuangxiuge.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.user.UserSession;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SelectAddressTest extends AppTest {

    @Before
    public void noCityYet() {
        // userStatus holds the city name that the keyword test sets; an empty value means no city.
        UserSession.userStatus = "";
    }

    @Test
    public void picksThePlaceFoundByATypedSearchAndHandsItToTheForm() {
        signIn(1, "13800000001", "张经理");
        locate(39.996, 116.47);
        MainActivity main = home();
        click(main, R.id.fragment_main_ll_bottom_btn);
        PublishProjectActivity form = next(main, PublishProjectActivity.class);
        click(form, R.id.pulish_project_tv_project_address);
        SelectAddressActivity picker = next(form, SelectAddressActivity.class);
        // The list of nearby places fills only after the location lookup answers, so the test
        // waits on its first row.
        waitForPlace(picker, R.id.swipe_target, "望京花园小区");

        click(picker, R.id.select_address_tv_search);
        SearchAreaActivity search = next(picker, SearchAreaActivity.class);
        type(search, R.id.titlebar_edt_search, "建外");
        waitForPlace(search, R.id.search_area_recyclerview, "建外SOHO");
        ((RecyclerView) search.findViewById(R.id.search_area_recyclerview)).getChildAt(0).performClick();
        // The place picked in search comes back to the picker and becomes the first row there. Its
        // latitude is then what save returns.
        returnResult(search, picker);
        waitForPlace(picker, R.id.swipe_target, "建外SOHO");
        assertEquals(39.9055, saved(picker).getDoubleExtra("latitude", 0), 1e-6);
        returnResult(picker, form);

        // The form shows the returned address text, not the place name.
        assertEquals("北京市北京市东三环中路", ((TextView) form.findViewById(R.id.pulish_project_tv_project_address)).getText().toString());
    }

    @Test
    public void movingTheMapTappingANearbyPlaceOrRelocatingPicksThatAddress() {
        locate(39.996, 116.47);
        SelectAddressActivity picker = open(SelectAddressActivity.class, null);
        waitForPlace(picker, R.id.swipe_target, "望京花园小区");

        // Moving the map camera starts a new search for places around the new centre. This changes
        // both the first row and the street that save returns.
        picker.map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(39.93, 116.46)));
        waitForPlace(picker, R.id.swipe_target, "团结湖小区");
        assertEquals("团结湖路", saved(picker).getStringExtra("street"));

        ((RecyclerView) picker.findViewById(R.id.swipe_target)).getChildAt(2).performClick();
        idleFor(100);
        Intent saved = saved(picker);
        assertEquals("广渠路", saved.getStringExtra("street"));
        assertEquals(39.894, saved.getDoubleExtra("latitude", 0), 1e-6);

        // The location button centres the map back on the located position, which brings back the
        // first result and its street.
        click(picker, R.id.select_address_btn_location);
        waitForPlace(picker, R.id.swipe_target, "望京花园小区");
        assertEquals("望京街", saved(picker).getStringExtra("street"));
    }

    @Test
    public void theKeyboardSearchListsMatchingPlacesInMyCity() {
        locate(39.996, 116.47);
        UserSession.userStatus = "北京市";
        SelectAddressActivity picker = open(SelectAddressActivity.class, null);
        click(picker, R.id.select_address_tv_search);
        SearchAreaActivity search = next(picker, SearchAreaActivity.class);
        type(search, R.id.titlebar_edt_search, "小区");
        ((TextView) search.findViewById(R.id.titlebar_edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        returnResult(search, picker);
        RecyclerView places = (RecyclerView) picker.findViewById(R.id.swipe_target);
        // Both lists end with the same six results, which shows that the search results were
        // handed to the picker.
        waitUntil(() -> places.getAdapter().getItemCount() == 6);
        assertEquals(6, ((RecyclerView) search.findViewById(R.id.search_area_recyclerview)).getAdapter().getItemCount());
    }

    /** Saves, and returns what the picker hands back. */
    private static Intent saved(SelectAddressActivity picker) {
        click(picker, R.id.select_address_tv_save);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    /** Waits until the list's first row is this place. */
    private void waitForPlace(Activity screen, int list, String first) {
        // The two lists use different row layouts, so the id of the name TextView depends on which
        // list is passed.
        int name = list == R.id.swipe_target ? R.id.select_address_item_tv_name : R.id.select_area_item_tv_name;
        RecyclerView rows = (RecyclerView) screen.findViewById(list);
        // Only the first child is compared, so the wait ends only when the expected place is in
        // the first row.
        waitUntil(() -> rows.getChildCount() > 0
                && first.equals(((TextView) rows.getChildAt(0).findViewById(name)).getText().toString()));
    }
}
