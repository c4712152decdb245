// Stand-in for the unserved com.wevey.selector PayDialog: asks for the 6-digit pay password, with a "forgot password" link.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ethanco.lib.PasswordInput;

public class PayDialog extends Dialog {

    private final PasswordInput pwd;
    private final TextView fogpwd;

    public PayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(40, 30, 40, 30);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        pwd = new PasswordInput(context);
        root.addView(pwd);
        fogpwd = new TextView(context);
        fogpwd.setText("忘记密码?");
        fogpwd.setGravity(Gravity.END);
        fogpwd.setPadding(0, 20, 0, 0);
        root.addView(fogpwd);
        setContentView(root);
    }

    public PasswordInput getPwd() {
        return pwd;
    }

    public View getFogpwd() {
        return fogpwd;
    }
}
