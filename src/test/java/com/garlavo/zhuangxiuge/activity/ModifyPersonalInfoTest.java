package com.garlavo.zhuangxiuge.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.garlavo.zhuangxiuge.ProfileAppTest;
import com.garlavo.zhuangxiuge.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13, job 3: editing my profile (ModifyPersonalInfoActivity). */
public class ModifyPersonalInfoTest extends ProfileAppTest {

    @Test
    public void workerPicksPhotoFromAlbumSavesDeclarationAndTradesAndThePageRefreshesOnce() throws IOException {
        String me = signIn(2, "13800000002", "王师傅").get("id").getAsString();
        MainActivity home = toHome();
        homeMenu(home, R.string.fragment_main_update_userinfo);
        ActivityController<UserInfoActivity> pageScreen =
                Robolectric.buildActivity(UserInfoActivity.class, nextIntent(home)).setup();
        UserInfoActivity page = pageScreen.get();
        ModifyPersonalInfoActivity edit = next(page, ModifyPersonalInfoActivity.class);

        click(edit, R.id.modify_personal_info_rl_ID_picture);
        clickText(dialog(), edit.getString(R.string.album));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("album.jpg"))));
        waitUntil(() -> edit.getString(R.string.upload_phone_onsuccess).equals(lastToast()));
        String name = ((String) user(me).get("head_img")).replace("http://uploads.example/zxg/head_img/", "");
        assertNotNull(server.object("zxg/head_img/" + name));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "zhuangxiuge/image/compress" + name).exists());

        type(edit, R.id.modify_personal_info_edt_declaration, "十年老师傅");
        clickText(screen(edit), "拆除");
        click(edit, R.id.titlebar_txt_right);
        Intent back = nextIntent(edit);
        assertEquals("十年老师傅", user(me).get("declaration"));
        assertEquals(Arrays.asList(1), user(me).get("extend_work"));

        pageScreen.newIntent(back);
        waitForText(page, R.id.user_info_tv_declaration, "十年老师傅");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** A picture file on the phone's storage card. */
    static File photo(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
