/*
 * Exercises the two-step publish flow. The first form takes a name, area, address, photos and
 * dates, and uploads the photos to an object store. It then opens a second step where work types
 * and head counts are chosen before the project goes to the server. One test walks the whole path
 * through the real screens and checks the stored project, its photos in the store and the list
 * endpoints. The others build a screen directly with Robolectric and check one rule each:
 * missing-field order, date limits, the nine-photo cap, retry after a failed upload, and head
 * counts.
 */
package com.garlavo.zhuangxiuge.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.utils.OssClient;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishProjectTest extends AppTest {

    @Test
    public void publishesAProjectWithPhotosFromTheAlbumAndTheCamera() throws Exception {
        String uid = signIn(1, "13800000001", "张经理").get("id").getAsString();
        locate(39.996, 116.47);
        MainActivity main = home();
        click(main, R.id.fragment_main_ll_bottom_btn);
        PublishProjectActivity form = next(main, PublishProjectActivity.class);
        type(form, R.id.pulish_project_edt_project_name, "望京三居室翻新");
        type(form, R.id.pulish_project_edt_project_area, "120");
        click(form, R.id.pulish_project_tv_project_address);
        SelectAddressActivity picker = next(form, SelectAddressActivity.class);
        // Save is tapped only once the picker's list holds at least one place.
        waitUntil(() -> ((RecyclerView) picker.findViewById(R.id.swipe_target)).getAdapter().getItemCount() > 0);
        click(picker, R.id.select_address_tv_save);
        // The picker's result is handed back to the form, as happens when the picker closes.
        returnResult(picker, form);
        // Two album photos and one camera shot give the three images checked after publishing.
        pickFromAlbum(form, 2);
        photoFromCamera(form);
        // A start two days out and a completion thirty days out pass the date rules that
        // datesStartFromTomorrowAndTheCompletionComesAfterTheStart checks.
        pickDate(form, R.id.pulish_project_tv_start_up_time, 2);
        pickDate(form, R.id.pulish_project_tv_makespan, 30);
        click(form, R.id.publish_project_btn_next);

        PublishProjectSecondStepsActivity second = next(form, PublishProjectSecondStepsActivity.class);
        // Position 1 of the basic grid is the carpenter type, the one named in the refusal in
        // publishRefusesWorkTypesWithoutAHeadCount. Two taps on plus take its count from 0 to the
        // worker_num of 2 stored below.
        View row = tickWorkType(second, R.id.pulish_project_noscrollgridview_baseic_work_type, 1);
        row.findViewById(R.id.recuitment_item_tv_plus).performClick();
        row.findViewById(R.id.recuitment_item_tv_plus).performClick();
        View screen = second.getWindow().getDecorView();
        // Drawing the whole window into an offscreen bitmap makes every view on step two run its
        // draw code once before publishing.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        type(second, R.id.pulish_project_edt_project_intraduce, "三室两厅，水电木工");
        click(second, R.id.publish_project_btn_publish);
        ProjectRecruitingDetailsActivity details = next(second, ProjectRecruitingDetailsActivity.class);

        assertEquals("发布成功", lastToast());
        Map<String, Object> project = server.table("projects").get(0);
        assertEquals(project.get("id"), details.getIntent().getStringExtra("pid"));
        assertEquals("北京市北京市望京街", project.get("exact_address"));
        // No price was entered, so all three price fields are stored as 0 with the per-day unit.
        assertEquals("[{work_type=2, day_type=1, worker_num=2, price=0, price_one=0, price_two=0, price_unit=元/天}]",
                project.get("project_work").toString());
        List<?> photos = (List<?>) project.get("img");
        assertEquals(3, photos.size());
        for (Object url : photos) {
            assertTrue(server.object(url.toString().replaceFirst("^.*?/zxg/", "zxg/")).length > 0);
        }
        // The project is listed for its manager and found by a nearby search from a point 0.006
        // degrees of latitude and 0.01 of longitude away.
        assertTrue(call(ApiUrls.PROJECT_MANAGER_LIST_URL, "uid", uid).toString().contains("望京三居室翻新"));
        assertTrue(call(ApiUrls.NEARBY_PROJECT_URL, "latitude", "39.99", "longitude", "116.46").toString().contains("望京三居室翻新"));
    }

    @Test
    public void nextRefusesTheFirstMissingFieldWithTheAppsMessage() throws Exception {
        // Each missing field is refused in the order below, and filling it moves the refusal on to
        // the next field; an area of 0 gets its own message, apart from an empty area.
        PublishProjectActivity form = Robolectric.buildActivity(PublishProjectActivity.class).setup().get();
        assertRefused(form, R.string.publish_project_project_name_is_null);
        type(form, R.id.pulish_project_edt_project_name, "望京三居室翻新");
        assertRefused(form, R.string.publish_project_project_address_is_null);
        giveAddress(form);
        assertRefused(form, R.string.publish_project_project_area_is_null);
        type(form, R.id.pulish_project_edt_project_area, "0");
        assertRefused(form, R.string.publish_project_project_area_is_0);
        type(form, R.id.pulish_project_edt_project_area, "120");
        assertRefused(form, R.string.publish_project_project_picture_is_null);
        pickFromAlbum(form, 1);
        assertRefused(form, R.string.publish_project_project_satrt_time_is_null);
        pickDate(form, R.id.pulish_project_tv_start_up_time, 2);
        assertRefused(form, R.string.publish_project_project_complete_time_is_null);
    }

    @Test
    public void datesStartFromTomorrowAndTheCompletionComesAfterTheStart() {
        PublishProjectActivity form = Robolectric.buildActivity(PublishProjectActivity.class).setup().get();
        // A date of today is refused in both fields, with messages that give tomorrow and the day
        // after tomorrow as the limits.
        pickDate(form, R.id.pulish_project_tv_start_up_time, 0);
        assertEquals(form.getString(R.string.publish_project_satrt_time_greater_than_tomorrow), lastToast());
        pickDate(form, R.id.pulish_project_tv_makespan, 0);
        assertEquals(form.getString(R.string.publish_project_complete_time_greater_than_day_after_tomorrow), lastToast());
        // A completion three days out after a start five days out is refused, and the completion
        // field is left empty.
        pickDate(form, R.id.pulish_project_tv_start_up_time, 5);
        pickDate(form, R.id.pulish_project_tv_makespan, 3);
        assertEquals(form.getString(R.string.publish_project_complete_time_must_greater_than_satrt_time), lastToast());
        assertEquals("", ((TextView) form.findViewById(R.id.pulish_project_tv_makespan)).getText().toString());
    }

    @Test
    public void theGridTakesNinePhotosAtMost() throws Exception {
        PublishProjectActivity form = Robolectric.buildActivity(PublishProjectActivity.class).setup().get();
        // With nine photos picked, the tenth cell is the add cell: it shows 9/9, and tapping it
        // only gives the limit toast.
        pickFromAlbum(form, 9);
        GridView grid = (GridView) form.findViewById(R.id.pulish_project_noscrollgridview);
        assertEquals("9/9", ((TextView) grid.getChildAt(9).findViewById(R.id.upload_picture_gridview_item_tv_num)).getText());
        grid.getChildAt(9).findViewById(R.id.upload_picture_gridview_item_img).performClick();
        assertEquals("您已选择9张图片", lastToast());
    }

    /** A failed upload keeps the form; each tap on Next counts its uploads afresh. */
    @Test
    public void aRetryAfterAFailedUploadWaitsForEveryPhoto() throws Exception {
        final AtomicInteger uploads = new AtomicInteger();
        // A local store on a free port, since 0 was asked for, reads each upload and answers the
        // first request of a round with 200 and every later one with 503, so with two photos one
        // upload succeeds and one fails.
        HttpServer store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            ex.getResponseHeaders().set("ETag", "\"0\"");
            ex.sendResponseHeaders(uploads.getAndIncrement() == 0 ? 200 : 503, -1);
            ex.close();
        });
        store.start();
        // The upload client is pointed at this store's chosen port.
        OssClient.endpoint = "http://localhost:" + store.getAddress().getPort();
        try {
            PublishProjectActivity form = filledForm();
            for (int round = 0; round < 2; round++) {
                // Resetting the counter and the toasts starts each round with one success to spare
                // and makes the wait see only this round's toast.
                uploads.set(0);
                ShadowToast.reset();
                click(form, R.id.publish_project_btn_next);
                waitUntil(() -> lastToast() != null);
                assertEquals(form.getString(R.string.upload_phone_onfailure), lastToast());
                // Neither round opens step two, because one failed upload fails the whole tap on
                // Next.
                assertNull(shadowOf(form).getNextStartedActivity());
            }
            // The test server's store takes the uploads from here on; the held client is cleared
            // as well, so the last tap does not reuse one made for the failing store.
            OssClient.endpoint = "http://localhost:" + server.port();
            OssClient.instance = null;
            click(form, R.id.publish_project_btn_next);
            PublishProjectSecondStepsActivity second = next(form, PublishProjectSecondStepsActivity.class);
            // Every URL passed on to step two names an object the test server now holds.
            for (String url : second.getIntent().getStringArrayListExtra("imgList")) {
                assertNotNull(server.object(url.replaceFirst("^.*?/zxg/", "zxg/")));
            }
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            store.stop(0);
        }
    }

    @Test
    public void publishRefusesWorkTypesWithoutAHeadCount() {
        // Step two's grids need the work-type enums in preferences, so they are fetched from the
        // server's enum endpoint first.
        PreferencesUtil.setEnum(app, call(ApiUrls.ENUM_URL).toString());
        // Step two is started directly with an empty field map and no images, so only its own
        // checks run.
        Intent intent = new Intent(app, PublishProjectSecondStepsActivity.class)
                .putExtra("map", new HashMap<String, Object>())
                .putStringArrayListExtra("imgList", new java.util.ArrayList<String>());
        PublishProjectSecondStepsActivity second = Robolectric.buildActivity(PublishProjectSecondStepsActivity.class, intent).setup().get();
        click(second, R.id.publish_project_btn_publish);
        // With no type ticked, publishing is refused with the zero-count message.
        assertEquals(second.getString(R.string.work_type_num_is_0), lastToast());
        View row = tickWorkType(second, R.id.pulish_project_noscrollgridview_baseic_work_type, 1);
        ((TextView) row.findViewById(R.id.recuitment_item_tv_work_type_number)).setText("");
        click(second, R.id.publish_project_btn_publish);
        assertEquals("木工" + second.getString(R.string.publish_project_base_work_type_num_is_0), lastToast());
        // One tap on plus gives the basic row a count; the extend type ticked next has none and is
        // refused with its own message.
        row.findViewById(R.id.recuitment_item_tv_plus).performClick();
        tickWorkType(second, R.id.pulish_project_noscrollgridview_extend_work_type, 0);
        click(second, R.id.publish_project_btn_publish);
        assertEquals(second.getString(R.string.publish_project_extend_work_type_num_is_0), lastToast());
        // None of the refused taps reached the server.
        assertTrue(server.table("projects").isEmpty());
    }

    // ----------------------------------------------------------------------------- the phone's side

    private PublishProjectActivity filledForm() throws Exception {
        // Signs in a manager and fills every step-one field with values that pass validation, so
        // only the uploads decide what Next does.
        signIn(1, "13800000001", "张经理");
        PublishProjectActivity form = Robolectric.buildActivity(PublishProjectActivity.class).setup().get();
        type(form, R.id.pulish_project_edt_project_name, "望京三居室翻新");
        type(form, R.id.pulish_project_edt_project_area, "120");
        giveAddress(form);
        pickFromAlbum(form, 2);
        pickDate(form, R.id.pulish_project_tv_start_up_time, 2);
        pickDate(form, R.id.pulish_project_tv_makespan, 30);
        return form;
    }

    /**
     * Tapping Next must show the given message as a toast and start no screen.
     */
    private void assertRefused(PublishProjectActivity form, int message) {
        click(form, R.id.publish_project_btn_next);
        assertEquals(form.getString(message), lastToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** The address picker answers with a place, as its Save does. */
    private void giveAddress(PublishProjectActivity form) {
        // The form's intent for the picker is taken and answered with a result at once, so no
        // picker activity ever runs.
        click(form, R.id.pulish_project_tv_project_address);
        Intent picker = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("province", "北京市")
                .putExtra("city", "北京市").putExtra("district", "朝阳区").putExtra("street", "望京街")
                .putExtra("latitude", 39.996).putExtra("longitude", 116.47));
    }

    /** Ticks photos in the image selector: the files it lists are the phone's pictures. */
    private void pickFromAlbum(PublishProjectActivity form, int count) throws Exception {
        // Opens the selector from the add cell, ticks the photos there, and idles so the grid
        // shows them.
        tapAddCell(form);
        pickPhotos(form, count);
        idleFor(10);
    }

    /** The camera writes its shot to the file the screen asks for. */
    private void photoFromCamera(PublishProjectActivity form) throws Exception {
        tapAddCell(form);
        // The camera is chosen from the dialog that the add cell opens.
        clickInDialog(form.getString(R.string.photograph));
        takePhoto(form);
        idleFor(10);
    }

    private static void tapAddCell(PublishProjectActivity form) {
        GridView grid = (GridView) form.findViewById(R.id.pulish_project_noscrollgridview);
        // Taps the image in the grid's last cell, which serves as the add cell in these tests.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.upload_picture_gridview_item_img).performClick();
    }

    /** Picks the day this many days from today in the date dialog the field opens. */
    private void pickDate(Activity form, int field, int days) {
        click(form, field);
        // Today plus the given days, letting Calendar roll over: 30 days from the 10th of a 30-day
        // month lands on the 10th of the next month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // The dialog opened by the field's tap is the latest one shown; the date is set there and
        // confirmed.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
    }

    /** Ticks a work type in a grid of step two; a basic one adds its row, which is returned. */
    private View tickWorkType(PublishProjectSecondStepsActivity second, int grid, int position) {
        ((GridView) second.findViewById(grid)).getChildAt(position).findViewById(R.id.work_type_lable_rl).performClick();
        // Idling lets the click add its row before the rows are read. The result is null only when
        // the details list has no rows at all, and ticking an extend type returns the last basic
        // row, if there is one.
        idleFor(10);
        ViewGroup rows = (ViewGroup) second.findViewById(R.id.pulish_project_ll_baseic_work_type_details);
        return rows.getChildCount() == 0 ? null : rows.getChildAt(rows.getChildCount() - 1);
    }
}
