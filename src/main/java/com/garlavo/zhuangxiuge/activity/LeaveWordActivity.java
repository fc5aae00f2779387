/*
 * Lists a project's messages with their replies page by page, and lets the user post a message,
 * reply to one, delete messages or replies, open an author's profile and play voice clips. Paging
 * uses the loadMode, page and hasMore state, with loadData filling leaveWords for
 * LeaveWordAdapter. replyMode and replyIndex, set when reply is tapped, decide whether send posts
 * a new message or a reply to leaveWords[replyIndex]; a successful send resets them and reloads
 * from page 1. Voice files are cached on external storage and fetched through OssClient when
 * missing, and AudioPlayer follows the activity's resume, pause and destroy.
 */
package com.garlavo.zhuangxiuge.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.LeaveWordAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.LeaveWord;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.listener.OnItemChildClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.AudioPlayer;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.OssClient;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.CommomDialog;
import com.garlavo.zhuangxiuge.view.LoadingDialog;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目全部留言
 * <p>
 * Extras: "pid", "openType" (1: the owner on his own project, who answers messages; 2: anyone
 * else, who leaves messages) and "is_underway" (not read). Calls are the ones
 * ProjectRecruitingDetailsActivity makes for its message list, text only.
 */
public class LeaveWordActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
        OnLoadMoreListener, OnItemChildClickListener {

    private RecyclerView recyclerview;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ClassicLoadMoreFooterView loadMoreFooterView;  //加载更多footer
    private TextView noDataPromptTvPrompt;
    private LinearLayout noDataPromptLlRoot;
    private LinearLayout llInput;
    private EditText edtInput;
    private Button btnSend;

    private LeaveWordAdapter adapter;
    private List<LeaveWord> leaveWords = new ArrayList<>();
    private InputMethodManager inputMethodManager;

    /**
     * Read from the "pid" extra and sent as pid with every list, post and reply request.
     */
    private String projectId = "";     //项目id
    private int openType = 2;          //1：项目发布者本人 2：其他
    /**
     * replyIndex is the row position recorded on the reply tap. sendLeaveWord reads it again at
     * send time to find the message's id.
     */
    private int replyMode = 0;         //0：留言 1：回复 leaveWords[replyIndex]
    private int replyIndex = 0;

    /**
     * Same paging state as the other list screens. page is 1-based, and loadMode returns to
     * modeDefault when each response arrives.
     */
    private int page = 1;
    private final int modeDefault = 0;    //默认
    private final int modeRefresh = 1;    //刷新
    private final int modeLoadMore = 2;   //加载
    private int loadMode = modeDefault;   //加载模式 刷新或加载
    private boolean hasMore = true;       //是否有更多
    private final int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_word;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        projectId = intent.getStringExtra("pid");
        openType = intent.getIntExtra("openType", 2);
        // Can come back null. Each use below checks for that first.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(getResources().getString(R.string.all_leave_word));
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerview = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.all_leave_word_swipeToLoadLayout);
        loadMoreFooterView = (ClassicLoadMoreFooterView) findViewById(R.id.swipe_load_more_footer);
        noDataPromptTvPrompt = (TextView) findViewById(R.id.no_data_prompt_tv_prompt);
        noDataPromptLlRoot = (LinearLayout) findViewById(R.id.no_data_prompt_ll_root);
        llInput = (LinearLayout) findViewById(R.id.all_leave_word_ll_input);
        edtInput = (EditText) findViewById(R.id.all_leave_word_edt_input);
        btnSend = (Button) findViewById(R.id.all_leave_word_btn_send);

        // As on the recruiting details page: the owner's list (false) shows the reply control on others' messages.
        adapter = new LeaveWordAdapter(this, leaveWords, 1 != openType);
        adapter.setListener(this);
        // The scroll listener casts to LinearLayoutManager, so the layout manager must stay one.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        // The owner only answers messages, so his input shows once he taps reply.
        if (1 == openType) {
            llInput.setVisibility(View.GONE);
        }
        btnSend.setOnClickListener(this);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // When scrolling stops with the last row visible, for example row 9 of 10 rows, this asks
        // for the next page.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 1) {
                        loadMore();
                    }
                }
            }
        });

        loadData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The scroll listener calls this directly, without the loadMode check that onLoadMore
        // makes. Setting loadMode first makes loadData take the page++ branch.
        loadMode = modeLoadMore;
        if (hasMore) {
            loadData();
        } else {
            loadMode = modeDefault;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    //上拉加载更多回调
    @Override
    public void onLoadMore() {
        // A load-more already in flight is left to finish. Any other mode, including a running
        // refresh, lets the gesture start one.
        if (!hasMore) {
            loadMode = modeDefault;
            swipeToLoadLayout.setLoadingMore(false);
        } else if (loadMode != modeLoadMore) {
            loadMore();
        }
    }

    //下拉刷新回调
    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Shared by the pull-down gesture and a successful send. It turns paging back on and fetches
     * page 1.
     */
    private void refresh() {
        loadMode = modeRefresh;
        hasMore = true;                  //重置加载
        loadMoreFooterView.setAllowLoadMore(true);
        loadData();
    }

    /**
     * 加载留言
     */
    private void loadData() {
        // Example: page 1 is followed by page 2 on load-more, and any default or refresh load
        // starts over at 1.
        if (loadMode == modeDefault || loadMode == modeRefresh) {
            //刷新或首次加载
            page = 1;
        } else {
            page++;
        }
        // Example query tail: &pid=<projectId>&page=2&size=10.
        String url = helper.buildUrl(ApiUrls.GET_GUEST_URL) + "&pid=" + projectId + "&page=" + page + "&size=" + pageSize;
        helper.get(url, new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                if (loadMode == modeDefault || loadMode == modeRefresh) {
                    swipeToLoadLayout.setRefreshing(false);
                    // A page-1 response replaces the rows, so a refresh after a send shows the new
                    // text at whatever position the server gives it.
                    leaveWords.clear();
                } else if (loadMode == modeLoadMore) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                List<LeaveWord> items = JsonUtils.fromJsonArray(data, LeaveWord.class);
                leaveWords.addAll(items);
                adapter.notifyDataSetChanged();
                // A page shorter than the requested size is the last one.
                if (items.size() < pageSize) {
                    // A full page of 10 leaves paging on, so one more request may come back empty
                    // before it stops.
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    hasMore = true;
                }
                // Hidden first, and shown again by showEmptyPrompt only when the list is still
                // empty.
                noDataPromptLlRoot.setVisibility(View.GONE);
                showEmptyPrompt();
                loadMode = modeDefault;
            }

            @Override
            public void onFailure(String data, String msg) {
                // Rows already loaded are kept. Paging stays off until the next refresh.
                showEmptyPrompt();
                hasMore = false;
                loadMoreFooterView.setAllowLoadMore(false);
                if (loadMode == modeDefault || loadMode == modeRefresh) {
                    swipeToLoadLayout.setRefreshing(false);
                } else if (loadMode == modeLoadMore) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                loadMode = modeDefault;
                MessageUtil.showToast(LeaveWordActivity.this, msg);
            }
        });
    }

    /**
     * 展示空数据提示界面
     */
    private void showEmptyPrompt() {
        // It only shows the prompt. Because deleteLeaveWord calls it too, deleting the last
        // message brings the prompt up.
        if (leaveWords.size() == 0) {
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            noDataPromptTvPrompt.setText("暂无留言");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_leave_word_btn_send: //发送
                StatsUtil.onEvent(this, PageKeys.PROJECT_MESSAGE);
                // Only an empty field is rejected, so whitespace-only text is sent.
                if (TextUtils.isEmpty(edtInput.getText().toString())) {
                    MessageUtil.showToast(this, getResources().getString(R.string.leave_word_is_null));
                    return;
                }
                sendLeaveWord();
                break;
            default:
                break;
        }
    }

    /**
     * 发表留言或回复（文字）
     */
    private void sendLeaveWord() {
        Map<String, Object> map = new HashMap<>();
        String url;
        // The two endpoints take different field names (full_name/msg/head_img versus
        // username/content/headimg).
        if (replyMode == 0) {
            // A new message carries the sender's name, text and avatar under the first endpoint's
            // field names.
            map.put("pid", projectId);
            map.put("uid", UserSession.userId);
            map.put("full_name", UserSession.userName);
            map.put("msg", edtInput.getText().toString());
            map.put("type", 1);
            map.put("head_img", UserSession.headImg);
            url = helper.buildUrl(ApiUrls.ADD_GUEST_URL);
        } else {
            map.put("pid", projectId);
            map.put("uid", UserSession.userId);
            map.put("username", UserSession.userName);
            map.put("headimg", UserSession.headImg);
            map.put("content", edtInput.getText().toString());
            // gid is the id of the message being answered, taken from the position recorded on the
            // reply tap.
            map.put("gid", leaveWords.get(replyIndex).getId());
            map.put("type", 1);
            url = helper.buildUrl(ApiUrls.ADD_REPLY_GUEST_URL);
        }
        helper.post(url, map, new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                MessageUtil.showToast(LeaveWordActivity.this, msg);
                // Clearing the text and resetting replyMode means the next send posts a new
                // message unless reply is tapped again.
                edtInput.setText("");
                replyMode = 0;
                if (inputMethodManager != null) {
                    // The decor view's window token is used, so the keyboard closes whichever view
                    // has focus.
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                if (1 == openType) {
                    // The owner's input bar hides again until his next reply tap.
                    llInput.setVisibility(View.GONE);
                }
                refresh();
            }

            @Override
            public void onFailure(String data, String msg) {
                // The text and replyMode are left as they are, so the user can send again.
                MessageUtil.showToast(LeaveWordActivity.this, msg);
            }
        });
    }

    @Override
    public void onItemChildClick(View v, final int position) {
        switch (v.getId()) {
            case R.id.leave_word_ll_reply: //回复
                // Only the position is stored. The message's id is looked up when send is pressed.
                replyIndex = position;
                replyMode = 1;
                llInput.setVisibility(View.VISIBLE);
                // The input gets focus before the keyboard is asked to show, since showSoftInput
                // works on the focused view.
                edtInput.requestFocus();
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(edtInput, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case R.id.leave_word_ll_speech_play: //播放留言语音
                // position is the message row, and its own clip plays.
                playVoice(leaveWords.get(position).getUrl());
                break;
            case R.id.leave_word_reply_item_ll_speech_play: //播放回复语音
                // position picks the parent message, and the adapter reports which of its replies
                // was tapped.
                playVoice(leaveWords.get(position).getApply().get(adapter.getSpeechReplyPosition()).getUrl());
                break;
            case R.id.leave_word_reply_item_tv_delete: //删除回复
                // The message and reply objects are captured now, so the dialog's callback deletes
                // these objects rather than whatever sits at the position later.
                final LeaveWord replyWord = leaveWords.get(position);
                final LeaveWord.Apply reply = replyWord.getApply().get(adapter.getDeleteReplyPosition());
                new CommomDialog(this, R.style.CustomDialog,
                        getResources().getString(R.string.delete_reply_leave_word_prompt),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    deleteLeaveWord(1, replyWord, reply);
                                }
                                dialog.dismiss();
                            }
                        }).setTitle(getResources().getString(R.string.prompt)).show();
                break;
            case R.id.leave_word_tv_delete: //删除留言
                final LeaveWord word = leaveWords.get(position);
                new CommomDialog(this, R.style.CustomDialog,
                        getResources().getString(R.string.delete_leave_word_prompt),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    deleteLeaveWord(0, word, null);
                                }
                                dialog.dismiss();
                            }
                        }).setTitle(getResources().getString(R.string.prompt)).show();
                break;
            case R.id.leave_word_reply_item_simpledraweeview: //回复者头像
            case R.id.leave_word_simpledraweeview: //留言者头像
                Intent intent = new Intent();
                // A reply's avatar opens its replier, whose index the adapter reports.
                String uid = v.getId() == R.id.leave_word_reply_item_simpledraweeview
                        ? leaveWords.get(position).getApply().get(adapter.getAvatarReplyPosition()).getUid()
                        : leaveWords.get(position).getUid();
                // The user's own avatar opens his profile with no extras. Anyone else's opens
                // RoutineUserInfoActivity with uid and type.
                if (UserSession.userId.equals(uid)) {
                    intent.setClass(this, UserInfoActivity.class);
                } else {
                    intent.setClass(this, RoutineUserInfoActivity.class);
                    intent.putExtra("uid", uid);
                    // style 1 is a project manager's message.
                    if (v.getId() == R.id.leave_word_reply_item_simpledraweeview || leaveWords.get(position).getStyle() == 1) {
                        // Reply avatars always get type 1, and message avatars follow the
                        // message's style.
                        intent.putExtra("type", 1);
                    } else {
                        intent.putExtra("type", 2);
                    }
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 删除留言或回复
     *
     * @param type 0：留言 1：回复
     */
    private void deleteLeaveWord(final int type, final LeaveWord word, final LeaveWord.Apply reply) {
        // Both kinds use DELETE_GUEST_URL. A message is named by gid and a reply by id.
        String url;
        if (type == 0) {
            url = helper.buildUrl(ApiUrls.DELETE_GUEST_URL) + "&uid=" + UserSession.userId + "&gid=" + word.getId();
        } else {
            url = helper.buildUrl(ApiUrls.DELETE_GUEST_URL) + "&uid=" + UserSession.userId + "&id=" + reply.getId();
        }
        helper.get(url, new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                MessageUtil.showToast(LeaveWordActivity.this, msg);
                if (type == 0) {
                    // Removal is by the captured object, and the list is not reloaded afterwards.
                    leaveWords.remove(word);
                } else {
                    word.getApply().remove(reply);
                }
                adapter.notifyDataSetChanged();
                showEmptyPrompt();
            }

            @Override
            public void onFailure(String data, String msg) {
                MessageUtil.showToast(LeaveWordActivity.this, msg);
            }
        });
    }

    /**
     * 播放语音：先找本地缓存 /zhuangxiuge/voice/文件名，没有时从 OSS 下载后播放
     *
     * @param url 语音地址
     */
    private void playVoice(String url) {
        // The cache name is the text after the last '/'. For example a/b/c.amr becomes c.amr, and
        // a url with no '/' is used whole.
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        final File file = new File(Environment.getExternalStorageDirectory() + "/zhuangxiuge/voice/" + fileName);
        // A cached file plays without the storage-state check that the download path makes.
        if (file.exists()) {
            startVoice(file.getPath());
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            MessageUtil.showToast(this, "SD卡未插入或未授予读写权限");
            return;
        }
        // The object key is the url without the public host, as the recruiting details page does.
        String objectKey = url.replace("http://submit.app.example/", "");
        // Both OSS callbacks dismiss this dialog on the UI thread.
        LoadingDialog.show(this, null);
        OssClient.getInstance(this).downloadObject(objectKey, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // This callback runs off the main thread, so the file is written here and only the
                // UI work goes through runOnUiThread.
                boolean saved = saveVoice(result.getObjectContent(), file);
                // An empty path means the save failed, so only the dialog is dismissed and nothing
                // plays.
                final String path = saved ? file.getPath() : "";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                        if (!TextUtils.isEmpty(path)) {
                            startVoice(path);
                        }
                    }
                });
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Only the client exception is printed. Either way the loading dialog is closed.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Runs on the OSS thread; copies the download into the voice cache.
     */
    private boolean saveVoice(InputStream inputStream, File file) {
        // Copies in 2048-byte chunks. On an IOException the partial file is deleted, so a later
        // file.exists check does not find a truncated clip. Both streams are closed in finally on
        // every path.
        FileOutputStream fileOutputStream = null;
        try {
            File dir = file.getParentFile();
            // The voice folder is created on first use. If it can't be made, the FileOutputStream
            // below throws and the method returns false.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }
            fileOutputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void startVoice(String path) {
        // The adapter is switched into its playing state before playback starts, and the
        // completion listener switches it back.
        adapter.startSpeech();
        AudioPlayer.play(path, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                adapter.stopSpeech();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback pauses with the screen and picks up again when it returns.
        AudioPlayer.resume();
        StatsUtil.onResume(this);
        StatsUtil.onPageStart(PageKeys.PROJECT_ALL_MESSAGES);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.pause();
        StatsUtil.onPause(this);
        StatsUtil.onPageEnd(PageKeys.PROJECT_ALL_MESSAGES);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released when the screen is destroyed.
        AudioPlayer.release();
    }
}
