// Stand-in for the KK live SDK's own screens (a room, the follows): the live service is not rebuilt, so a plain screen
// names what was opened and the user, and offers the recharge, which the SDK hands to the host app's payImplement.
package com.melot.meshow.kkopen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KKOpenActivity extends Activity {

    private static final int RECHARGE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText(getIntent().getStringExtra("title"));
        layout.addView(title);
        TextView user = new TextView(this);
        user.setText("用户 " + getIntent().getStringExtra("user"));
        layout.addView(user);
        Button recharge = new Button(this);
        recharge.setText("充值" + RECHARGE + "元");
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KKOpen.getInstance().recharge(KKOpenActivity.this, RECHARGE);
            }
        });
        layout.addView(recharge);
        setContentView(layout);
    }
}
