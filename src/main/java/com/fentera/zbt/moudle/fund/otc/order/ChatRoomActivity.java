/*
 * Chat screen for talking with the other side of an OTC order. It reads who to talk to from the
 * starting intent and lists the conversation through ChatRoomAdapter. Typed text and pictures
 * picked from the gallery are sent to that user through the IM client's chat manager. After each
 * send the adapter's refreshSelectLast runs, so the list picks up the new message.
 */
package com.fentera.zbt.moudle.fund.otc.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentera.zbt.adapter.ChatRoomAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;

import butterknife.ButterKnife;

/**
 * Chat with the other side of an OTC order (extras toChatUsername, toChatNickname): text and
 * pictures go through the IM client, the conversation is listed by ChatRoomAdapter.
 */
public class ChatRoomActivity extends AppCompatActivity {
    /**
     * The request code for the gallery pick, matched in onActivityResult.
     */
    private static final int PICK_PICTURE = 101;
    TextView tvNickName;
    TextView tvClose;
    EditText tvContent;
    TextView tvSend;
    ImageView ivPic;
    RecyclerView msgRecyclerView;
    /**
     * The IM user name messages are sent to; the adapter is built with the same name.
     */
    private String toChatUsername;
    private ChatRoomAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        ButterKnife.bind(this);
        toChatUsername = getIntent().getStringExtra("toChatUsername");
        tvNickName.setText(getIntent().getStringExtra("toChatNickname"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        msgRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets the layout manager as well as the user name.
        adapter = new ChatRoomAdapter(this, toChatUsername, layoutManager);
        msgRecyclerView.setAdapter(adapter);
        adapter.refreshSelectLast();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_send:
                String content = Tools.getText(tvContent);
                // Empty text is not sent; the input is only cleared after a send.
                if (!TextUtils.isEmpty(content)) {
                    send(EMMessage.createTxtSendMessage(content, toChatUsername));
                    tvContent.setText("");
                }
                break;
            case R.id.iv_pic:
                // Opens the gallery; the chosen picture comes back in onActivityResult under
                // PICK_PICTURE.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_PICTURE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The content uri is turned into a file path for the IM client; if no path is found,
            // nothing is sent.
            String path = Tools.getRealFilePathFromUri(data.getData());
            if (path != null) {
                send(EMMessage.createImageSendMessage(path, false, toChatUsername));
            }
        }
    }

    private void send(EMMessage message) {
        // The message goes to the chat manager first, then the list is refreshed.
        EMClient.getInstance().chatManager().sendMessage(message);
        adapter.refreshSelectLast();
    }
}
