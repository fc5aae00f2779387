/*
 * Tests a project's message board. Workers post text and voice messages, messages are played back
 * and deleted, and the manager replies. This happens both on the recruiting page and in the full
 * message list of an underway project. MediaPlayer is shadowed so every created player is kept for
 * inspection and every source reports 2000 ms. The shared AudioPlayer is released before and after
 * each test so no player carries over. The guestbook and guest_replies tables are read back to
 * check what was sent.
 */
package com.garlavo.zhuangxiuge.activity;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.AudioPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageBoardTest extends ProjectPageTest {
    /**
     * Players in creation order, filled by the create listener, so index 0 is the first one played
     * in a test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void speaker() {
        AudioPlayer.release();
        // Every data source reports a 2000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void quiet() {
        AudioPlayer.release();
    }

    @Test
    public void workerPostsTextAndVoicePlaysItAndDeletesHisText() {
        String pid = publish("阳光小区");
        // The worker signs in after the project is published, so the board is used by someone
        // other than its owner.
        signIn(2, "13900000002", "小李");
        ProjectRecruitingDetailsActivity page = openFromList();
        RecyclerView board = (RecyclerView) page.findViewById(R.id.project_recruit_details_recyclerview);

        click(page, R.id.project_recruit_details_tv_i_want_leave_word);
        keyboard(page, true);
        type(page, R.id.speech_input_edt, "几号开工？");
        click(page, R.id.speech_input_btn_send);
        // The count label shows the number of messages in full-width brackets. It changing to one
        // confirms the text post was stored.
        waitText(page, R.id.project_recruit_details_tv_leave_word_num, "（1）");
        assertEquals("几号开工？", row("guestbook", "pid", pid).get("msg"));

        keyboard(page, false);
        keyboard(page, true);
        click(page, R.id.speech_input_btn_switch);
        View mic = page.findViewById(R.id.speech_input_btn_speech);
        // Holding the mic across 2000 ms of idle time records a clip. The server stores a
        // sound_time of 2 and keeps the uploaded file.
        mic.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        idleFor(2000);
        mic.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        waitText(page, R.id.project_recruit_details_tv_leave_word_num, "（2）");
        Map<String, Object> voice = server.table("guestbook").get(1);
        // The file name is the message URL minus the upload prefix. The same name is used in the
        // server's store and in the local voice folder.
        String file = voice.get("url").toString().replace("http://submit.app.example/zxg/voice/", "");
        assertEquals(2, voice.get("sound_time"));
        assertTrue(server.object("zxg/voice/" + file).length > 0);
        waitUntil(() -> board.getAdapter().getItemCount() == 2);
        // The newest message comes first, so row 0 is the voice clip labelled 2' and row 1 is the
        // earlier text.
        assertEquals("2'", ((TextView) row(board, 0).findViewById(R.id.leave_word_tv_speech_time)).getText().toString());

        row(board, 0).findViewById(R.id.leave_word_ll_speech_play).performClick();
        assertTrue(players.get(0).isPlaying());
        // On the author's phone playback uses the local recording under zhuangxiuge/voice.
        assertEquals(DataSource.toDataSource(Environment.getExternalStorageDirectory() + "/zhuangxiuge/voice/" + file),
                shadowOf(players.get(0)).getDataSource());

        // The author deletes his own text message, and after confirming, both the server and the
        // list drop to one message.
        row(board, 1).findViewById(R.id.leave_word_tv_delete).performClick();
        clickInDialog(app.getString(android.R.string.ok));
        waitText(page, R.id.project_recruit_details_tv_leave_word_num, "（1）");
        assertEquals(1, server.table("guestbook").size());
        assertEquals(1, board.getAdapter().getItemCount());
    }

    @Test
    public void aManagerRepliesToAWorkersMessageAndTheReplyAvatarOpensHim() {
        String pid = publish("阳光小区");
        String workerId = signIn(2, "13900000002", "小李").get("id").getAsString();
        // The worker's message is posted through the API before bossSignsIn moves the phone to the
        // manager.
        call(ApiUrls.ADD_GUEST_URL, "pid", pid, "uid", workerId, "full_name", "小李", "msg", "几号开工？", "type", "1");
        bossSignsIn();
        ProjectRecruitingDetailsActivity page = openFromList();
        RecyclerView board = (RecyclerView) page.findViewById(R.id.project_recruit_details_recyclerview);
        waitUntil(() -> board.getAdapter().getItemCount() == 1);

        row(board, 0).findViewById(R.id.leave_word_ll_reply).performClick();
        keyboard(page, true);
        type(page, R.id.speech_input_edt, "下周一");
        click(page, R.id.speech_input_btn_send);
        waitUntil(() -> server.table("guest_replies").size() == 1);
        Map<String, Object> reply = server.table("guest_replies").get(0);
        // Gid, content and uid are joined on both sides. One assert thus checks that the reply
        // points at the worker's message, holds the typed text and comes from the manager.
        assertEquals(row("guestbook", "uid", workerId).get("id") + "下周一" + bossId, reply.get("gid") + "" + reply.get("content") + reply.get("uid"));

        waitUntil(() -> row(board, 0).findViewById(R.id.leave_word_reply_item_simpledraweeview) != null);
        row(board, 0).findViewById(R.id.leave_word_reply_item_simpledraweeview).performClick();
        // The reply's avatar opens a user page.
        assertEquals(UserInfoActivity.class.getName(), started(page).getComponent().getClassName());
    }

    @Test
    public void anEmptyMessageAndATooShortRecordingAreNotSent() {
        publish("阳光小区");
        signIn(2, "13900000002", "小李");
        ProjectRecruitingDetailsActivity page = openFromList();
        click(page, R.id.project_recruit_details_tv_i_want_leave_word);
        keyboard(page, true);
        // Sending an empty text only toasts.
        click(page, R.id.speech_input_btn_send);
        assertEquals(app.getString(R.string.leave_word_is_null), lastToast());

        click(page, R.id.speech_input_btn_switch);
        View mic = page.findViewById(R.id.speech_input_btn_speech);
        // A 500 ms hold is too short. A warning dialog shows, and a second later there is neither
        // a guestbook row nor a local voice file.
        mic.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        idleFor(500);
        mic.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "录音时间过短"));
        idleFor(1000);
        assertEquals(0, server.table("guestbook").size());
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "zhuangxiuge/voice").list().length);
    }

    @Test
    public void theOwnerOpensAllMessagesPlaysAWorkersVoiceAndAnswersHim() throws Exception {
        String pid = publish("阳光小区");
        String workerId = worker(pid, true);
        // Uploads a seven-byte file to the server's voice store by HTTP PUT. It is then posted as
        // a voice message (type 2), followed by a text one (type 1).
        HttpURLConnection put = (HttpURLConnection) new URL(server.rootUrl() + "zxiugeapp/zxg/voice/w1.amr").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 9});
        assertEquals(200, put.getResponseCode());
        call(ApiUrls.ADD_GUEST_URL, "pid", pid, "uid", workerId, "type", "2", "sound_time", "3", "url", "http://submit.app.example/zxg/voice/w1.amr");
        call(ApiUrls.ADD_GUEST_URL, "pid", pid, "uid", workerId, "type", "1", "msg", "几号开工？");
        bossSignsIn();
        ProjectUnderwayDetailsActivity project = projectPage(myUnderwayProjects());
        waitText(project, R.id.project_underway_details_tv_name, "阳光小区");
        click(project, R.id.project_underway_details_ll_project_leavw_word);
        LeaveWordActivity page = next(project, LeaveWordActivity.class);
        RecyclerView board = (RecyclerView) page.findViewById(R.id.swipe_target);
        waitUntil(() -> board.getAdapter().getItemCount() == 2);
        // The full list hides its input bar until a reply is started.
        assertEquals(View.GONE, page.findViewById(R.id.all_leave_word_ll_input).getVisibility());

        // Row 1 is the voice message, posted first. Playing it caches the file locally, and its
        // length of 7 matches the uploaded bytes.
        row(board, 1).findViewById(R.id.leave_word_ll_speech_play).performClick();
        waitUntil(() -> !players.isEmpty() && players.get(0).isPlaying());
        File cached = new File(Environment.getExternalStorageDirectory(), "zhuangxiuge/voice/w1.amr");
        assertEquals(DataSource.toDataSource(cached.getPath()), shadowOf(players.get(0)).getDataSource());
        assertEquals(7, cached.length());

        // Replying to row 0, the text message, opens the input bar; sending writes one reply tied
        // to that message.
        row(board, 0).findViewById(R.id.leave_word_ll_reply).performClick();
        type(page, R.id.all_leave_word_edt_input, "下周一");
        click(page, R.id.all_leave_word_btn_send);
        waitUntil(() -> server.table("guest_replies").size() == 1);
        assertEquals(row("guestbook", "msg", "几号开工？").get("id"), server.table("guest_replies").get(0).get("gid"));
        waitUntil(() -> row(board, 0).findViewById(R.id.leave_word_reply_item_simpledraweeview) != null);
        // After the reply is sent, the input bar is hidden again.
        assertEquals(View.GONE, page.findViewById(R.id.all_leave_word_ll_input).getVisibility());
        row(board, 0).findViewById(R.id.leave_word_reply_item_simpledraweeview).performClick();
        assertEquals(UserInfoActivity.class.getName(), started(page).getComponent().getClassName());
    }

    /**
     * Opens the recruiting page from the project list. A manager (user type 1) reaches the list
     * from the home menu, and others through the bottom button. Waiting for the name means the
     * details have loaded.
     */
    private ProjectRecruitingDetailsActivity openFromList() {
        MainActivity main = home();
        if (UserSession.userType == 1) {
            menu(main, R.string.fragment_main_find_project);
        } else {
            click(main, R.id.fragment_main_ll_bottom_btn);
        }
        ProjectActivity list = next(main, ProjectActivity.class);
        clickRow(list, R.id.swipe_target, 1);
        ProjectRecruitingDetailsActivity page = next(list, ProjectRecruitingDetailsActivity.class);
        waitText(page, R.id.project_recruit_details_tv_name, "阳光小区");
        return page;
    }

    /**
     * A touch at (10, 10) whose down time and event time are both the current uptime, with no meta
     * state.
     */
    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }
}
