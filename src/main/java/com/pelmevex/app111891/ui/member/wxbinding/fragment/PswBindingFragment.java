/*
 * Binds the account with an existing nickname and password, as the password-based variant of the
 * binding step. Tapping bind sends both through LoginPresenter, together with the openid and name
 * from the hosting WxBindingActivity's map. No verification code is used here, so setCountDown
 * does nothing and setCodeRequestData returns null. A successful result closes the host activity.
 */
package com.pelmevex.app111891.ui.member.wxbinding.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseFragment;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.member.login.contract.LoginContract;
import com.pelmevex.app111891.ui.member.login.model.LoginModel;
import com.pelmevex.app111891.ui.member.login.presenter.LoginPresenter;
import com.pelmevex.app111891.ui.member.regist.activity.RegisterMainActivity;
import com.pelmevex.app111891.ui.member.wxbinding.activity.WxBindingActivity;
import com.pelmevex.app111891.utils.SerializableMap;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.common.commonutils.ToastUitl;
import com.pelmevex.common.commonutils.LogUtils;

public class PswBindingFragment extends BaseFragment<LoginPresenter, LoginModel> implements LoginContract.View {
    @Bind(R.id.bt_binding)
    Button bt_binding;
    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.ed_password)
    EditText ed_password;
    @Bind(R.id.ed_nickname)
    EditText ed_nickname;
    private SerializableMap map;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_psw_binding;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        WwyUtil.setButtonStyle1(bt_binding);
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
    public void returnLoginData(UserItem bean) {
        // Finishing the host ends the whole binding screen, not just this fragment.
        getActivity().finish();

    }

    @Override
    public void setCountDown() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires a WxBindingActivity host. The map is logged right away, so a null map from the
        // host throws here rather than at bind time.
        map = ((WxBindingActivity) context).getMap();
        LogUtils.logd(map.toString());
    }

    /**
     * Only bind and register are handled, because this layout has no get-code view.
     */
    @OnClick({R.id.bt_binding, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_binding:
                mPresenter.lodeLoginDataRequest(setLoginRequestData());
                break;
            case R.id.tv_register:
                startActivity(new Intent(getActivity(), RegisterMainActivity.class));
                break;

        }
    }

    @Override
    public String setLoginRequestData() {
        // Both fields are read at click time, so empty inputs are sent as empty strings. The
        // code-specific positions get null, and the type argument is 1 where the phone variant
        // passes 2.
        String nickname = ed_nickname.getText().toString();
        String password = ed_password.getText().toString();
        String channelid = map.getMap().get("openid");
        String name= map.getMap().get("name");
        return WwyUtil.setBindData(
                nickname,
                password,
                1,
                null,
                null,
                "1",
                channelid,
                name);
    }

    @Override
    public String setCodeRequestData() {
        return null;
    }
}
