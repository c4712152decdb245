/*
 * Lets the user change the password: the confirm button runs checkInfo, and only when that passes
 * does it send the new and old passwords with the current session's sauth. On success the sauth
 * returned by the server replaces the one stored on the shared user object in AppApplication, so
 * later requests use the new token. A confirmation dialog then closes the screen. Server errors
 * are shown to the user in a dialog.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.SuserInfo;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

public class EdiytPwdActivity extends BaseActivity {


    private TextView sure;
    private EditText old_pwd,new_pwd,new_pwd2;
    @Override
    public int getLayoutId() {
        return R.layout.five_edit_pwd;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("修改密码");
        old_pwd = (EditText)findViewById(R.id.old_pwd);
        new_pwd = (EditText)findViewById(R.id.new_pwd);
        new_pwd2 = (EditText)findViewById(R.id.new_pwd2);
        sure = (TextView)findViewById(R.id.sure);
        sure.setBackgroundDrawable(BaseUtil.createShape(1, 15, getResources().getColor(R.color.white), BaseUtil.getEndColor_int()));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkInfo()){
                    queryData();
                }
            }
        });
    }

    /**
     * Checks run in a fixed order, and only the first failing one shows its dialog. The result is
     * true only when all three fields are non-empty and both new entries match; for example, "abc"
     * against "abd" shows the mismatch message and returns false.
     */
    private boolean checkInfo(){
        boolean result = false;
        if(StringUtils.isEmpty(old_pwd.getText().toString())){
            ShowNomalDialog("请输原密码！");
        }else{
            if(StringUtils.isEmpty(new_pwd.getText().toString())){
                ShowNomalDialog("请输入新密码！");
            }else{
                if(StringUtils.isEmpty(new_pwd2.getText().toString())){
                    ShowNomalDialog("请再次输入新密码！");
                }else{
                    // A plain equals, so case and surrounding spaces count as differences.
                    if(new_pwd.getText().toString().equals(new_pwd2.getText().toString())){
                       result = true;
                    }else{
                        ShowNomalDialog("两次输入密码不相同，请重新输入！");
                    }
                }
            }
        }

        return result;
    }
    private void queryData(){
        JSONObject map = new JSONObject();
        try {
            map.put("new_password", new_pwd.getText().toString());
            map.put("old_password", old_pwd.getText().toString());
            // The token comes from the user object currently held by AppApplication.
            map.put("sauth", AppApplication.getsUserItem().getSauth() );
            map.put("sauth", AppApplication.getsUserItem().getSauth() );

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(4).FiveEdpwd(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<SuserInfo>(mContext,false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void _onError(String message) {
                        // The message from the failed request is shown as is.
                        ShowNomalDialog(message);
                    }

                    @Override
                    public void _onNext(SuserInfo suserInfo) {
                        String sauth = suserInfo.getSauth();

                        SuserInfo user = AppApplication.getsUserItem();

                        // The same user object is updated and stored back, so the old sauth no
                        // longer applies after a successful change.
                        user.setSauth(sauth);
                        AppApplication.setsUserItem(user);
                        ShowAleryDialog("提示", "提交成功！", "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The screen closes only after the user taps the confirm
                                        // button in the success dialog.
                                        dismiss();
                                        finish();
                                    }
                                });


                    }
                });


    }

}
