/*
 * Screen where the user types feedback and posts it to the server. The three widgets are bound
 * from the activity_feedback layout ids. A TextWatcher keeps a label in the form "n/40" current as
 * the text changes. A submit click checks that the text is not empty, then posts the text, the
 * user id and the stored phone number through the base class's helper. Resume and pause report the
 * start and end of the ABOUT_US_OPINION page to StatsUtil.
 */
package com.garlavo.zhuangxiuge.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.feedback_edt_feedback)
    EditText edtFeedback;

    @Bind(R.id.feedback_tv_count)
    TextView tvCount;

    @Bind(R.id.feedback_btn_submit)
    Button btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(getResources().getString(R.string.feedback));
        // Sets the counter before any typing, because the watcher only fires on edits; the 40 is
        // display text in this label.
        tvCount.setText(Html.fromHtml("<font color='#2bbe86'>0</font>/40"));

    }

    @Override
    protected void initViews() {
        super.initViews();
        btnSubmit.setOnClickListener(this);
        edtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.length() counts every character of the current text, so typing "hello" shows a
                // green 5 followed by /40.
                tvCount.setText(Html.fromHtml("<font color='#2bbe86'>" + s.length() + "</font>/40"));
            }
        });

    }

    /**
     * Returns false and shows a toast only for zero-length text; TextUtils.isEmpty treats text
     * made only of spaces as non-empty, so it passes.
     */
    private boolean isInputValid() {

        boolean isInputValid = true;

        String feedback = edtFeedback.getText().toString();

        if (TextUtils.isEmpty(feedback)) {

            MessageUtil.showToast(FeedbackActivity.this, getResources().getString(R.string.feedback_is_null));

            isInputValid = false;
        }

        return isInputValid;

    }

    private void submitFeedback() {

        // The keys opinion, uid and tel are the request fields, and each value is read when submit
        // is clicked.
        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("opinion", edtFeedback.getText().toString());
        paramsMap.put("uid", UserSession.userId);
        paramsMap.put("tel", PreferencesUtil.getAccountTel(FeedbackActivity.this));

        String feedbackUrl = helper.buildUrl(ApiUrls.OPINION_URL);

        helper.post(feedbackUrl, paramsMap, new ResultCallback() {
            // Clearing the box fires the watcher's afterTextChanged, so the counter drops back to
            // 0/40 before the server's message is shown.
            @Override
            public void onSuccess(String responseCode, String responseMsg) {

                // 清空输入框并显示提示信息
                edtFeedback.setText("");

                MessageUtil.showToast(FeedbackActivity.this, responseMsg);

            }

            // On failure the typed text stays in the box, so the user can press submit again
            // without retyping.
            @Override
            public void onFailure(String responseCode, String responseMsg) {
                MessageUtil.showToast(FeedbackActivity.this, responseMsg);
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsUtil.onResume(FeedbackActivity.this);
        // Uses the same page key as onPause, so every page start has a matching page end.
        StatsUtil.onPageStart(PageKeys.ABOUT_US_OPINION);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(FeedbackActivity.this);
        StatsUtil.onPageEnd(PageKeys.ABOUT_US_OPINION);
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered with this listener in initViews, so the default
        // branch ignores any other id.
        switch (view.getId()) {

            case R.id.feedback_btn_submit:
                if (isInputValid()) {
                    submitFeedback();
                }
                break;

            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
