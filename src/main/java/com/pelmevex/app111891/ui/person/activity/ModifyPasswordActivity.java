/*
 * Lets the signed-in user set a password or change one. initView reads the stored user's password
 * status to pick between setting (old-password row hidden) and changing. onClick checks the fields
 * and sends one JSON request through the presenter. On success, modifyPasswordCall posts
 * LOGIN_OUT, removes the user from the stored accounts, clears the current user and opens the main
 * screen, so the user has to sign in again.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.main.activity.MainActivity;
import com.pelmevex.app111891.ui.person.contract.ModifyPwdContract;
import com.pelmevex.app111891.ui.person.model.ModifyPwdModel;
import com.pelmevex.app111891.ui.person.presenter.ModifyPwdPresenter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.basebean.BaseRespose;
import com.pelmevex.common.commonutils.ToastUitl;
import com.google.gson.JsonObject;

public class ModifyPasswordActivity extends BaseActivity<ModifyPwdPresenter, ModifyPwdModel>
        implements ModifyPwdContract.View {

    @Bind(R.id.lin_old_pwd)
    LinearLayout lin_old_pwd;
    @Bind(R.id.edt_old_pwd)
    EditText edtOldPwd;
    @Bind(R.id.edt_new_pwd)
    EditText edtNewPwd;
    @Bind(R.id.edt_second_new)
    EditText edt_second_new;
    @Bind(R.id.txt_modify_pwd)
    TextView txtModifyPwd;
    /**
     * Holds the stored user's iswechat flag, or an empty string when it is unset; only the value
     * "1" changes which credential the request carries.
     */
    private String isWeChat;
    /**
     * True when password_status is "1"; the old-password row is then hidden and no old password is
     * required.
     */
    private boolean isSetPwd=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        isWeChat = TextUtils.isEmpty(AppApplication.getUserItem().getIswechat()) ? "" : AppApplication.getUserItem().getIswechat();
        isSetPwd = "1".equals(AppApplication.getUserItem().getPassword_status());
        commonTitleBar.setTitle(isSetPwd ? getString(R.string.set_pwd) : getString(R.string.modify_pwd));
        lin_old_pwd.setVisibility(isSetPwd ? View.GONE : View.VISIBLE);
        BaseUtil.drawSubjectButton(txtModifyPwd);
    }

    @OnClick(R.id.txt_modify_pwd)
    public void onClick() {
        // Empty fields get a red hint and filled ones grey; the old field is marked only while its
        // row is shown.
        if (lin_old_pwd.getVisibility() == View.VISIBLE)
            edtOldPwd.setHintTextColor(TextUtils.isEmpty(edtOldPwd.getText().toString()) ? Color.RED : Color.GRAY);
        edtNewPwd.setHintTextColor(TextUtils.isEmpty(edtNewPwd.getText().toString()) ? Color.RED : Color.GRAY);
        edt_second_new.setHintTextColor(!TextUtils.isEmpty(edt_second_new.getText().toString()) ? Color.GRAY : Color.RED);
        // The request goes out only when both new fields are filled and either an old password is
        // given or the user is setting one; otherwise the red hints are the only feedback.
        if ((!TextUtils.isEmpty(edtOldPwd.getText().toString()) || isSetPwd) && !TextUtils.isEmpty(edtNewPwd.getText().toString()) && !TextUtils.isEmpty(edt_second_new.getText().toString())) {
            // When changing, a new password equal to the old one is rejected and both new fields
            // are cleared, the same as on a mismatch below.
            if (edtOldPwd.getText().toString().equals(edtNewPwd.getText().toString()) && !isSetPwd) {
                ToastUitl.showShort(getString(R.string.new_pwd_must_diff_old_pwd));
                edtNewPwd.setText("");
                edt_second_new.setText("");
                return;
            }
            if (!edtNewPwd.getText().toString().equals(edt_second_new.getText().toString())) {
                ToastUitl.showShort(getString(R.string.twice_pwd_diff));
                edtNewPwd.setText("");
                edt_second_new.setText("");
                return;
            }
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("", "");
            mJsonObject.addProperty("ac", "profile");
            mJsonObject.addProperty("op", "password");
            mJsonObject.addProperty("newpassword", edtNewPwd.getText().toString());
            // set_password repeats the status check from initView by reading the stored user
            // again.
            mJsonObject.addProperty("set_password", "1".equals(AppApplication.getUserItem().getPassword_status()) ? "1" : "0");
            // Sends either iswechat=1 or oldpassword with the typed old text, never both; for
            // example, a user whose iswechat is "1" sends no old password even when changing.
            mJsonObject.addProperty("1".equals(isWeChat) ? "iswechat" : "oldpassword", "1".equals(isWeChat) ? isWeChat : edtOldPwd.getText().toString());
            mPresenter.modifyPassword(mJsonObject.toString());
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void modifyPasswordCall(BaseRespose bean) {
        if ("0".equals(bean.errcode)) {
            ToastUitl.showShort(getString(R.string.modify_pwd_success));
            // LOGIN_OUT makes listeners such as the account manager screen reload their user
            // lists.
            mRxManager.post("LOGIN_OUT", "");
            AppApplication.getInstance().deleteUser(AppApplication.userItem);
            AppApplication.setUserItem(null);
            startActivity(new Intent(ModifyPasswordActivity.this, MainActivity.class));
            finish();
        }
    }
}
