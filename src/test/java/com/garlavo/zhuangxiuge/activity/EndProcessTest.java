/*
 * Tests ending a project from its under-way page: a manager rates each hired worker, a worker
 * rates the manager and adds a photo, and a project without workers ends with no ratings.
 * HiredProjectTest's hiredProject sets up the project and session for each case. endScreen goes
 * from my under-way projects to the end screen, and submit confirms and then waits for that screen
 * to finish. Results are read back from the server's projects, participants, evaluations and
 * progress tables.
 */
package com.garlavo.zhuangxiuge.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EndProcessTest extends HiredProjectTest {

    /** From my under-way projects, the project's page, to its end screen. */
    private EndProcessActivity endScreen() {
        UserInfoActivity mine = myUnderwayProjects();
        ProjectUnderwayDetailsActivity page = projectPage(mine);
        click(page, R.id.project_underway_details_btn_recommend);
        return next(page, EndProcessActivity.class);
    }

    private void submit(final EndProcessActivity end) {
        // Ending the project is asynchronous, and the screen finishing is what shows that it has
        // been done.
        confirm(end);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return end.isFinishing();
            }
        });
    }

    /** Taps submit and confirms in the dialog. */
    private void confirm(EndProcessActivity end) {
        click(end, R.id.end_process_btn_submit);
        // The dialog's OK button is found by the framework's own ok string.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), end.getString(android.R.string.ok));
    }

    @Test
    public void managerEndsTheProjectRatingEachWorker() throws Exception {
        hiredProject(1);
        ProjectUnderwayDetailsActivity page = projectPage(myUnderwayProjects());
        // The server's private api field is read by reflection only so that its object can be used
        // as a lock.
        java.lang.reflect.Field calls = server.getClass().getDeclaredField("api");
        calls.setAccessible(true);
        final EndProcessActivity end;
        // The server holds its answers while the manager confirms, so the worker list has not arrived.
        synchronized (calls.get(server)) {
            click(page, R.id.project_underway_details_btn_recommend);
            end = next(page, EndProcessActivity.class);
            confirm(end);
        }
        // Once the lock is released, the worker list arrives; rows exist only after it is bound
        // and laid out.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((RecyclerView) end.findViewById(R.id.end_process_recyclerview_evaluate_worker)).getChildCount() > 0;
            }
        });
        View row = ((RecyclerView) end.findViewById(R.id.end_process_recyclerview_evaluate_worker)).getChildAt(0);
        ((RatingBar) row.findViewById(R.id.evaluate_worker_item_ratingbar_communication)).setRating(5);
        ((RatingBar) row.findViewById(R.id.evaluate_worker_item_ratingbar_technical)).setRating(4);
        ((RatingBar) row.findViewById(R.id.evaluate_worker_item_ratingbar_character)).setRating(3);
        // type searches the whole activity by id, so with one worker this fills that row's comment
        // field.
        type(end, R.id.evaluate_worker_item_edt_evaluate_worker, "手艺好，准时");
        submit(end);

        assertEquals("项目已完工", lastToast());
        // Ending by the manager is expected to set the project's state to 3.
        assertEquals(3, server.table("projects").get(0).get("state"));
        // After ending the project the app opens the user page.
        assertEquals(UserInfoActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> rating = server.table("evaluations").get(0);
        assertEquals(worker, rating.get("to_uid"));
        assertEquals("手艺好，准时", rating.get("content"));
        // rank_1 to rank_3 follow the communication, technical and character bars, which were set
        // to 5, 4 and 3.
        assertEquals(5, rating.get("rank_1"));
        assertEquals(4, rating.get("rank_2"));
        assertEquals(3, rating.get("rank_3"));
    }

    @Test
    public void workerEndsTheWorkRatingTheManagerWithAPhoto() throws Exception {
        hiredProject(2);
        EndProcessActivity end = endScreen();
        ((RatingBar) end.findViewById(R.id.end_process_ratingbar_communication)).setRating(4);
        ((RatingBar) end.findViewById(R.id.end_process_ratingbar_management)).setRating(5);
        ((RatingBar) end.findViewById(R.id.end_process_ratingbar_settlement)).setRating(2);
        type(end, R.id.end_process_edt_evaluate_manager, "结算慢");
        GridView photos = (GridView) end.findViewById(R.id.end_process_noscrollgridview);
        // While no photo has been added, the first grid cell is the one that adds pictures.
        photos.getChildAt(0).findViewById(R.id.upload_picture_gridview_item_img).performClick();
        pickPhotos(end, 1);
        submit(end);

        assertEquals("已确认完工", lastToast());
        // Confirming by the worker sets complete to 1 on that worker's participant row.
        assertEquals(1, server.table("participants").get(0).get("complete"));
        Map<String, Object> rating = server.table("evaluations").get(0);
        assertEquals(boss, rating.get("to_uid"));
        assertEquals("结算慢", rating.get("content"));
        // The manager's ranks follow the communication, management and settlement bars, which were
        // set to 4, 5 and 2.
        assertEquals(4, rating.get("rank_1"));
        assertEquals(5, rating.get("rank_2"));
        assertEquals(2, rating.get("rank_3"));
        List<?> urls = (List<?>) server.table("progress").get(0).get("img");
        // The last path segment of the stored URL is put after "zxg/object_img/" to build the key,
        // so ".../a.jpg" is looked up as "zxg/object_img/a.jpg".
        assertNotNull(server.object("zxg/object_img/" + urls.get(0).toString().replaceAll(".*/", "")));
    }

    @Test
    public void aProjectStartedWithoutWorkersEndsWithNoRatings() {
        String boss = signIn(1, "13800000001", "王经理").get("id").getAsString();
        // start_time is in seconds and set 86400 s (one day) in the past, so the project has
        // already started; one worker is asked for, but nobody is hired.
        call(ApiUrls.PROJECT_DATA_URL, "uid", boss, "name", "老房翻新", "latitude", "31.2", "longitude", "121.4",
                "start_time", String.valueOf(System.currentTimeMillis() / 1000 - 86400),
                "work_arr", "[{\"work_type\":1,\"worker_num\":1}]");
        final EndProcessActivity end = endScreen();
        // The empty worker list hides the rating prompt once it has arrived.
        waitUntil(() -> end.findViewById(R.id.end_process_tv_project_worker_prompt).getVisibility() == View.GONE);
        submit(end);

        assertEquals("项目已完工", lastToast());
        assertEquals(3, server.table("projects").get(0).get("state"));
        // With no workers there is no one to rate, so no evaluation is stored.
        assertTrue(server.table("evaluations").isEmpty());
    }
}
