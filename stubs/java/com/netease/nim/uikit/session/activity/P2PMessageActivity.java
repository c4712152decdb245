// Stand-in for the unserved NetEase IM UIKit P2PMessageActivity: a plain screen with the contact's name and IM account;
// no messages are exchanged here.
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class P2PMessageActivity extends Activity {

    public static void start(Context context, String contactId, String contactNick, String contactImg) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra("account", contactId);
        intent.putExtra("nick", contactNick);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getIntent().getStringExtra("nick") + "\n" + getIntent().getStringExtra("account") + "\n本机不收发聊天消息");
        setContentView(text);
    }
}
