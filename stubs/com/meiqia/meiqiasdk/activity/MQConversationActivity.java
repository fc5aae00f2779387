/*
 * Stand-in for the Meiqia customer-service SDK's chat screen (not served): a plain chat built in
 * code. The unread messages from customer service are shown first (and are then read), and each
 * line sent with the send button is added below them.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meiqia.core.a_2;
import com.meiqia.core.b.g;
import com.meiqia.core.c.k;
import com.meiqia.meiqiasdk.f.l;

import java.util.ArrayList;
import java.util.List;

public class MQConversationActivity extends Activity {

    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> linesAdapter;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView linesView = new ListView(this);
        linesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        linesView.setAdapter(linesAdapter);
        root.addView(linesView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(this);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(this);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    // Sent lines only join the local list and go nowhere, whereas Meiqia's chat
                    // screen sends them to customer service.
                    lines.add("我：" + text);
                    linesAdapter.notifyDataSetChanged();
                    input.setText("");
                }
            }
        });
        inputBar.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        a_2.a(this).a(getIntent().getStringExtra(l.EXTRA_CUSTOMIZED_ID), new k() {
            @Override
            public void a(List<g> messages) {
                for (g message : messages) {
                    lines.add("客服：" + message.getContent());
                }
                a_2.clearUnreadMessages();
                linesAdapter.notifyDataSetChanged();
            }

            @Override
            public void a(int code, String message) {
            }
        });
    }
}
