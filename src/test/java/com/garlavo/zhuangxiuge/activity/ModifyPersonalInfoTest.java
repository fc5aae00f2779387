/*
 * Robolectric tests that drive the profile editor end to end against the fake server in `server`.
 * Each test signs a user in, walks from the home screen through the user's page into the editor,
 * acts on its views, and then checks the stored user record, the uploaded objects, files on
 * external storage, or the last toast. The editor is reached by two routes: the home menu entry,
 * or openEditor, which taps the page's change link only after the page has shown the user's name.
 * Uploads, SMS sending and address lists finish asynchronously, so the tests poll with waitUntil
 * before they read results.
 */
package com.garlavo.zhuangxiuge.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;

import com.garlavo.zhuangxiuge.ProfileAppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.view.CommomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my profile (ModifyPersonalInfoActivity). */
public class ModifyPersonalInfoTest extends ProfileAppTest {

    @Test
    public void workerPicksPhotoFromAlbumSavesDeclarationAndTradesAndThePageRefreshesOnce() throws IOException {
        // signIn returns the user's JSON record; its id is kept as a string so that user(me) can
        // read the stored fields back after each save.
        String me = signIn(2, "13800000002", "王师傅").get("id").getAsString();
        MainActivity home = home();
        menu(home, R.string.fragment_main_update_userinfo);
        // The controller is kept, not just the activity, so that the result intent can later be
        // delivered to this same page instance through newIntent.
        ActivityController<UserInfoActivity> pageScreen =
                Robolectric.buildActivity(UserInfoActivity.class, nextIntent(home)).setup();
        UserInfoActivity page = pageScreen.get();
        ModifyPersonalInfoActivity edit = next(page, ModifyPersonalInfoActivity.class);

        click(edit, R.id.modify_personal_info_rl_ID_picture);
        clickInDialog(edit.getString(R.string.album));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the album picker with a real JPEG written under external storage, passed as a
        // file Uri, so the editor has bytes it can compress and upload.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(
                writeJpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/album.jpg")))));
        // The upload runs in the background; until the success toast appears, head_img on the
        // server is not yet updated.
        waitUntil(() -> edit.getString(R.string.upload_phone_onsuccess).equals(lastToast()));
        // head_img holds a full URL. Removing the uploads prefix leaves the bare file name, which
        // must exist both as a server object under zxg/head_img/ and as a local copy named
        // "compress" plus that name.
        String name = ((String) user(me).get("head_img")).replace("http://uploads.example/zxg/head_img/", "");
        assertNotNull(server.object("zxg/head_img/" + name));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "zhuangxiuge/image/compress" + name).exists());

        type(edit, R.id.modify_personal_info_edt_declaration, "十年老师傅");
        tick(edit, "拆除");
        click(edit, R.id.titlebar_txt_right);
        Intent back = nextIntent(edit);
        assertEquals("十年老师傅", user(me).get("declaration"));
        // Ticking the "拆除" label stores extend_work as [1], so that label carries id 1 in the
        // extra-trade grid.
        assertEquals(Arrays.asList(1), user(me).get("extend_work"));

        assertTrue(back.getBooleanExtra("refreshUserInfo", false));
        // Handing the save's result intent to the existing page mimics singleTask delivery, which
        // is what makes the page refresh itself.
        pageScreen.newIntent(back); // UserInfoActivity is singleTask: the page below takes the intent
        waitForText(page, R.id.user_info_tv_declaration, "十年老师傅");
        // No new activity was started, so the refresh happened on the page that was already open.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anAlbumPhotoWithNoFileBehindItIsRefused() {
        signIn(2, "13800000002", "王师傅");
        MainActivity home = home();
        menu(home, R.string.fragment_main_update_userinfo);
        ModifyPersonalInfoActivity edit = next(next(home, UserInfoActivity.class), ModifyPersonalInfoActivity.class);
        click(edit, R.id.modify_personal_info_rl_ID_picture);
        clickInDialog(edit.getString(R.string.album));
        // A content Uri with no file behind it: the editor cannot read it and must show the
        // failure toast instead of uploading.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(edit.getString(R.string.upload_phone_onfailure), lastToast());
    }

    @Test
    public void cameraPhotoIsUploadedOnceTheCameraIsAllowed() throws IOException {
        String me = signIn(2, "13800000002", "王师傅").get("id").getAsString();
        ModifyPersonalInfoActivity edit = openEditor();
        // With the camera denied, choosing "photograph" has to ask for the permission rather than
        // open the camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        click(edit, R.id.modify_personal_info_rl_ID_picture);
        clickInDialog(edit.getString(R.string.photograph));
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Robolectric does not answer permission requests by itself, so the test feeds the denial
        // back with the same request code the editor used.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(edit.getString(R.string.allow_related_permissions), lastToast());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(edit, R.id.modify_personal_info_rl_ID_picture);
        clickInDialog(edit.getString(R.string.photograph));
        takePhoto(edit);
        waitUntil(() -> edit.getString(R.string.upload_phone_onsuccess).equals(lastToast()));
        String url = (String) user(me).get("head_img");
        // Camera photos are stored under head_img with names that begin with "android", unlike
        // album files, which keep the name checked in the first test.
        assertTrue(url, url.startsWith("http://uploads.example/zxg/head_img/android"));
        assertNotNull(server.object(url.replace("http://uploads.example/", "")));
    }

    @Test
    public void accountMovesToANewPhoneWithTheSmsCode() {
        String me = signIn(2, "13800000002", "王师傅").get("id").getAsString();
        ModifyPersonalInfoActivity edit = openEditor();
        // Checks are met in this order: an empty number, a bad format ("1390000" has 7 digits),
        // then saving before any code was requested.
        click(edit, R.id.modify_personal_info_ll_phone);
        click(edit, R.id.modify_personal_info_btn_get_identifying_code);
        assertEquals(edit.getString(R.string.phone_number_is_null), lastToast());
        type(edit, R.id.modify_personal_info_edt_phone, "1390000");
        click(edit, R.id.modify_personal_info_btn_get_identifying_code);
        assertEquals(edit.getString(R.string.phone_number_format_error), lastToast());
        click(edit, R.id.titlebar_txt_right);
        assertEquals("请获取短信验证码", lastToast());

        type(edit, R.id.modify_personal_info_edt_phone, "13900000009");
        click(edit, R.id.modify_personal_info_btn_get_identifying_code);
        waitUntil(() -> "验证码已发送，请注意查收".equals(lastToast()));
        click(edit, R.id.titlebar_txt_right);
        assertEquals(edit.getString(R.string.identifying_code_is_null), lastToast());
        // smsCode reads the code the fake server sent to the new number.
        type(edit, R.id.modify_personal_info_edt_identifying_code, server.smsCode("13900000009"));
        click(edit, R.id.titlebar_txt_right);
        // A successful move marks the account offline and sends the user to login with the new
        // number prefilled.
        Intent login = nextIntent(edit);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13900000009", login.getStringExtra("tel"));
        assertEquals("13900000009", user(me).get("tel"));
        assertFalse(PreferencesUtil.isOnline(app));
    }

    @Test
    public void mainTradesChangeOnceAndAtMostTwo() {
        String me = signIn(2, "13800000002", "王师傅").get("id").getAsString();
        ModifyPersonalInfoActivity edit = openEditor();
        // The update button opens a confirm dialog; only after it is confirmed does the trade grid
        // accept taps, and idleFor lets the grid settle.
        click(edit, R.id.modify_personal_info_btn_update_base_work_type);
        ((CommomDialog) ShadowDialog.getLatestDialog()).getConfirmTxt().performClick();
        idleFor(100);
        // The worker starts with 水电工 (see the label checked below), so 木工 makes two trades and 泥瓦工
        // would make three, which is refused with a toast.
        tick(edit, "木工");
        tick(edit, "泥瓦工");
        assertEquals(edit.getString(R.string.workerregistration_basics_work_type_greater_than_2), lastToast());
        click(edit, R.id.modify_personal_info_btn_confirm_modify);
        // Once the change is saved, the update button is hidden, so main trades can be changed
        // only once; routine_work_edit = 1 records this.
        waitUntil(() -> View.GONE == edit.findViewById(R.id.modify_personal_info_btn_update_base_work_type).getVisibility());
        assertEquals(Arrays.asList(1, 2), user(me).get("work"));
        assertEquals(1, user(me).get("routine_work_edit"));
        // The label joins trade names with four spaces.
        assertEquals("水电工    木工", text(edit, R.id.modify_personal_info_tv_base_work_type));
    }

    @Test
    public void managerPicksProvinceAndCityFromTheCityList() {
        String me = signIn(1, "13800000001", "李经理").get("id").getAsString();
        // Sets the address on the server before the editor opens, so both spinners start on
        // Zhejiang and Ningbo.
        call(ApiUrls.EDIT_USER_URL, "id", me, "adr_province", "Zhejiang", "adr_city", "Ningbo");
        ModifyPersonalInfoActivity edit = openEditor();
        Spinner province = (Spinner) edit.findViewById(R.id.modify_personal_info_spinner_province);
        Spinner city = (Spinner) edit.findViewById(R.id.modify_personal_info_spinner_city);
        waitUntil(() -> "Ningbo".equals(shows(city)));
        assertEquals("Zhejiang", shows(province));

        // In this fixture, province index 2 is Jiangsu; selecting it reloads the city list, which
        // then starts with Nanjing, and city index 2 is Wuxi.
        province.setSelection(2);
        waitUntil(() -> "Nanjing".equals(((KeyValue) city.getAdapter().getItem(0)).getVal()));
        city.setSelection(2);
        waitUntil(() -> "Wuxi".equals(shows(city)));
        assertEquals("Jiangsu", shows(province));
        click(edit, R.id.titlebar_txt_right);
        nextIntent(edit);
        assertEquals("Jiangsu", user(me).get("adr_province"));
        assertEquals("Wuxi", user(me).get("adr_city"));
    }

    /** Opens the editor from my page's change link, once my details have come. */
    private ModifyPersonalInfoActivity openEditor() {
        MainActivity home = home();
        click(home, R.id.side_menu_rl_personal_info);
        UserInfoActivity page = next(home, UserInfoActivity.class);
        // Tapping change before the details arrive would open the editor without the user's data.
        waitUntil(() -> !text(page, R.id.user_info_tv_name).isEmpty());
        click(page, R.id.user_info_tv_change);
        return next(page, ModifyPersonalInfoActivity.class);
    }

    /** The name that a closed spinner shows, once it has drawn its selected item. */
    private static String shows(Spinner spinner) {
        // getSelectedView is null until the spinner has laid out its selected item; returning null
        // lets waitUntil keep polling instead of throwing.
        return spinner.getSelectedView() == null ? null : text(spinner.getSelectedView(), R.id.spinner_tv);
    }

    /** Ticks the trade of that name in a grid of trade labels (the label's row takes the tap). */
    private static void tick(Activity screen, String trade) {
        ((View) find(screen.getWindow().getDecorView(), trade).getParent()).findViewById(R.id.work_type_lable_rl).performClick();
    }
}
