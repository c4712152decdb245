/*
 * Second login step for accounts with a security question. It repeats the username and password
 * login from the intent extras, adding questionid and answer. LoginPresenter and LoginContract are
 * reused, so the code-related callbacks do nothing here. After login it opens PersonIndexActivity,
 * returns result 1, or just finishes, depending on isSkip and requestCode.
 */
package com.pelmevex.app111891.ui.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.member.login.contract.LoginContract;
import com.pelmevex.app111891.ui.member.login.model.LoginModel;
import com.pelmevex.app111891.ui.member.login.presenter.LoginPresenter;
import com.pelmevex.app111891.ui.person.activity.PersonIndexActivity;
import com.pelmevex.app111891.utils.WwyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全提问: 帐号设了安全提问时, 用户名密码登录要再带上提问(questionid 1-7)和答案
 */
public class SafetyVerifyActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    /**
     * The order sets the ids: the item at index i is sent as questionid i + 1, so the first
     * question is 1 and the last is 7.
     */
    private static final String[] QUESTIONS = {"母亲的名字", "爷爷的名字", "父亲出生的城市", "您其中一位老师的名字",
            "您个人计算机的型号", "您最喜欢的餐馆名称", "驾驶执照最后四位数字"};
    private Spinner sp_question;
    private EditText ed_answer;
    /**
     * When true, a successful login opens the personal page.
     */
    private boolean isSkip;
    /**
     * -1 means the caller wants no result.
     */
    private int requestCode;

    /**
     * @param results 调用方都传 null, 本页不用
     */
    public static void startAction(Activity activity, String user, String password, String results, boolean isSkip) {
        // Passing -1 to startActivityForResult starts the activity without expecting a result,
        // since Android ignores negative request codes.
        startAction(activity, user, password, results, isSkip, -1);
    }

    /**
     * requestCode 为 -1 时不等结果; 否则登录成功以结果码 1 返回
     */
    public static void startAction(Activity activity, String user, String password, String results, boolean isSkip, int requestCode) {
        Intent intent = new Intent(activity, SafetyVerifyActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("password", password);
        intent.putExtra("ISSKIP", isSkip);
        // Carried in the intent so the new screen knows whether to set a result.
        intent.putExtra("REQUEST_CODE", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_safety_verify;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("安全验证");
        isSkip = getIntent().getBooleanExtra("ISSKIP", false);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", -1);
        sp_question = (Spinner) findViewById(R.id.sp_question);
        ed_answer = (EditText) findViewById(R.id.ed_answer);
        sp_question.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, QUESTIONS));
        Button bt_submit = (Button) findViewById(R.id.bt_submit);
        WwyUtil.setButtonStyle1(bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body is built at click time so the current question and answer are used.
                mPresenter.lodeLoginDataRequest(setLoginRequestData());
            }
        });
    }

    @Override
    public String setLoginRequestData() {
        // Starts from the same login body the helper builds for username and password.
        String data = WwyUtil.setLoginData(getIntent().getStringExtra("user"), getIntent().getStringExtra("password"), 1, null, null);
        try {
            // The spinner position is zero-based; choosing the second question sends questionid 2.
            return new JSONObject(data)
                    .put("questionid", sp_question.getSelectedItemPosition() + 1)
                    .put("answer", ed_answer.getText().toString())
                    .toString();
        } catch (JSONException e) {
            // If the base body cannot be parsed, it is sent unchanged, without question or answer.
            return data;
        }
    }

    @Override
    public String setCodeRequestData() {
        // This screen sends no verification-code request.
        return null;
    }

    @Override
    public void setCountDown() {
    }

    @Override
    public void returnLoginData(UserItem userItem) {
        // isSkip wins: with isSkip set and a request code given, the personal page opens and no
        // result is set.
        if (isSkip) {
            startActivitySingle(PersonIndexActivity.class);
        } else if (requestCode != -1) {
            // Result code 1 tells the caller the login succeeded.
            setResult(1);
        }
        finish();
    }

    @Override
    public void showLoading(String title) {
        showProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // The progress dialog is closed before the error toast so it does not stay up.
        hideProgressDialog();
        showShortToast(msg);
    }
}
