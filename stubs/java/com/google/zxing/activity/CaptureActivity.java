// Stand-in for the unserved ZXing CaptureActivity (a camera scanner): the code is typed in. With extra "isfive" it is posted on the RxBus as "FIVECODE", else as "WEBURL" (the address to open); it is also returned under "result".
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelmevex.common.baserx.RxBus;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        final EditText code = new EditText(this);
        code.setHint("输入二维码内容");
        root.addView(code);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = code.getText().toString();
                if (getIntent().getBooleanExtra("isfive", false)) {
                    RxBus.getInstance().post("FIVECODE", result);
                } else {
                    RxBus.getInstance().post("WEBURL", result);
                }
                setResult(RESULT_OK, new Intent().putExtra("result", result));
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
