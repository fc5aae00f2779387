/*
 * Tests of progress notes posted by a worker hired on a project. HiredProjectTest supplies the
 * hired project, the user's underway list, the photo picker answer and the project page.
 * uploadScreen reaches the upload screen through the add cell at the end of the first underway
 * row's photo grid; the tests then check the server's "progress" table and the project log.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProgressTest extends HiredProjectTest {

    /** The add cell after a row's progress photos opens the upload screen. */
    private ProjectProgressUploadPictureActivity uploadScreen(UserInfoActivity mine) {
        // Row 0 of the underway list is the hired project from hiredProject.
        GridView grid = (GridView) underwayRows(mine).getChildAt(0)
                .findViewById(R.id.user_info_underway_noscrollgridview);
        // The last grid cell is the add cell, which comes after any existing progress photos.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.project_img_gridview_item_simpledraweeview).performClick();
        return next(mine, ProjectProgressUploadPictureActivity.class);
    }

    @Test
    public void workerPostsANoteWithPhotosAndItShowsInTheProjectLog() throws Exception {
        hiredProject(2);
        UserInfoActivity mine = myUnderwayProjects();
        final ProjectProgressUploadPictureActivity upload = uploadScreen(mine);
        type(upload, R.id.project_progress_upload_edt_explain, "吊顶龙骨已装好");
        GridView photos = (GridView) upload.findViewById(R.id.project_progress_upload_noscrollgridview);
        // The first cell of the upload grid opens the picker, and pickPhotos answers it with three
        // photos.
        photos.getChildAt(0).findViewById(R.id.upload_picture_gridview_item_img).performClick();
        pickPhotos(upload, 3);
        click(upload, R.id.project_progress_upload_btn_upload);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return upload.isFinishing();
            }
        });
        assertEquals("上传成功", lastToast());
        Map<String, Object> note = server.table("progress").get(0);
        assertEquals("吊顶龙骨已装好", note.get("content"));
        // worktype 2 matches the trade passed to hiredProject(2).
        assertEquals(2, note.get("worktype"));
        List<?> urls = (List<?>) note.get("img");
        // A set of the URLs has size 3 only if all three photos were uploaded under distinct
        // names.
        assertEquals(3, new java.util.HashSet<Object>(urls).size());
        for (Object url : urls) {
            // The regex removes everything up to the last slash, leaving the file name stored
            // under zxg/object_img/.
            assertNotNull(server.object("zxg/object_img/" + url.toString().replaceAll(".*/", "")));
        }

        final ProjectUnderwayDetailsActivity details = projectPage(mine);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((RecyclerView) details.findViewById(R.id.project_underway_details_recyclerview)).getChildCount() > 0;
            }
        });
        RecyclerView log = (RecyclerView) details.findViewById(R.id.project_underway_details_recyclerview);
        // The first log row shows the note just posted.
        assertEquals("吊顶龙骨已装好", ((TextView) log.getChildAt(0).findViewById(R.id.project_underway_details_progress_item_tv_content)).getText().toString());
    }

    @Test
    public void anEmptyNoteIsRefusedAndContactDialsThePublisher() {
        hiredProject(2);
        ProjectProgressUploadPictureActivity upload = uploadScreen(myUnderwayProjects());
        click(upload, R.id.project_progress_upload_btn_upload);
        // An empty note is refused with a toast; idleFor(1000) gives any stray upload time to
        // reach the server before the table is checked.
        assertEquals("请输入工作进度", lastToast());
        idleFor(1000);
        assertTrue(server.table("progress").isEmpty());

        click(upload, R.id.project_progress_upload_tv_contact);
        Intent dial = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Contact dials the publisher's number, 13800000001.
        assertEquals("tel:13800000001", dial.getDataString());
    }
}
