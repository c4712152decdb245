/*
 * Registration form for a scanned card. The user enters an original price, a discounted price and
 * an optional serial number, picks a level, and submits them for the uid taken from the launching
 * intent. initView wires two mutually exclusive level buttons and the submit button, then calls
 * queryLevel. queryLevel fetches the card's shop and user levels and uses them to decide whether
 * level "2" is offered. Submitting runs checkInfo, shows a dialog with the entered values, and
 * only that dialog's listener calls queryData; a successful reply closes the screen. Checklevel is
 * shared by the radio listeners and queryData.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.FiveRegistInfo;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.common.baserx.RxHelper;
import com.pelmevex.common.baserx.RxSubscriber;
import com.pelmevex.common.commonutils.ToastUitl;

import org.json.JSONException;
import org.json.JSONObject;

/** 消费登记
 *
 */

public class RegistActivity extends BaseActivity {


    @Bind(R.id.user_p)
    TextView user_p;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.cprice)
    TextView cprice;
    @Bind(R.id.mNum)
    TextView mNum;
    @Bind(R.id.sure)
    TextView sure;
    @Bind(R.id.rd_ly)
    RadioGroup rd_ly;
    @Bind(R.id.rd1)
    RadioButton rd1;
    @Bind(R.id.rd2)
    RadioButton rd2;

    private String uid;
    /**
     * Level sent with the registration. The rd1 and rd2 listeners set it to "1" or "2", and it
     * stays "1" if neither button ever becomes checked.
     */
    private String Checklevel = "1";
    /**
     * Shoplevel and Userlevel start at "1" and are replaced only by a successful queryLevel
     * response.
     */
    private String Shoplevel = "1";
    private String Userlevel = "1";

    @Override
    public int getLayoutId() {
        return R.layout.five_regist;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        uid = getIntent().getStringExtra("uid");

        commonTitleBar.setTitle("登记信息");
        // Each listener acts only when its button becomes checked. The rd2.setChecked(false) call
        // fires rd2's own listener with false, which does nothing, so the two listeners never call
        // each other in a loop.
        rd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rd1.setBackgroundColor(BaseUtil.getEndColor_int());
                    rd2.setChecked(false);
                    rd2.setBackgroundColor(getResources().getColor(R.color.white));
                    Checklevel = "1";
                }
            }
        });
        rd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rd2.setBackgroundColor(BaseUtil.getEndColor_int());
                    rd1.setChecked(false);
                    rd1.setBackgroundColor(getResources().getColor(R.color.white));
                    Checklevel = "2";
                }
            }
        });
        // The submit view gets a drawn shape background built from white and the theme end colour
        // returned by BaseUtil.
        sure.setBackgroundDrawable(BaseUtil.createShape(1,15,getResources().getColor(R.color.white),BaseUtil.getEndColor_int()));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInfo()){
                    // An empty serial number is left out of the confirmation text. In both
                    // branches, the dialog's listener is what sends the data.
                    if (StringUtils.isEmpty(mNum.getText().toString())){//没有流水号
                        ShowAleryDialog("提示", "原价：" + price.getText().toString() + "\n" + "折后价：" + cprice.getText().toString() + "\n",
                                null, null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        queryData();
                                    }
                                });
                    }else {
                        ShowAleryDialog("提示", "原价：" + price.getText().toString() + "\n" + "折后价：" + cprice.getText().toString()+ "\n"
                                        + "流水号：" + mNum.getText().toString() + "\n",
                                null, null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        queryData();
                                    }
                                });
                    }
                }
            }
        });
        queryLevel();
    }

    /**
     * Submits the registration. "imageauth" is the uid from the scanned code, and "sauth" is the
     * merchant session. An error is shown as a toast, and the screen closes only after a
     * successful submit.
     */
    private void queryData(){
        // A JSONException from put is only printed, so the request still goes out with whatever
        // fields were added before the failure.
        JSONObject map = new JSONObject();
        try {
            map.put("level", Checklevel);
            map.put("price", price.getText().toString());
            map.put("discount_price", cprice.getText().toString());
            map.put("number", mNum.getText().toString());
            map.put("imageauth",uid);
            map.put("sauth", AppApplication.getsUserItem().getSauth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(4).Recode(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void _onError(String e) {
                        ToastUitl.showShort(e);
                    }

                    @Override
                    public void _onNext(Object minfo) {
                        // The returned value is ignored; any emitted item counts as success. The
                        // screen closes only after the user taps this dialog's button.
                        ShowAleryDialog("提示", "提交成功！", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Rejects an empty original price, an empty discounted price, and a discounted price above the
     * original; equal prices pass. A value that cannot be parsed as a number is refused too.
     */
    private boolean checkInfo(){
        boolean isSecess = false;
        if (StringUtils.isEmpty(price.getText().toString())){
            ShowNomalDialog("请输入原价！");
            return isSecess;
        }
        if (StringUtils.isEmpty(cprice.getText().toString())){
            ShowNomalDialog("请输入折后价！");
            return isSecess;
        }
        try {
            // Example: price "100" with cprice "80" or "100" passes, and cprice "120" is refused.
            // A value such as "abc" throws NumberFormatException and shows the price-format
            // message.
            if (Double.parseDouble(cprice.getText().toString())>Double.parseDouble(price.getText().toString())){
                ShowNomalDialog("折后价不能大于原价！");
                return isSecess;
            }
        } catch (NumberFormatException e) {
            ShowNomalDialog("请输入正确的价格！");
            return isSecess;
        }
        isSecess = true;
        return isSecess;
    }

    /**
     * Sends the merchant sauth and the scanned uid. Every failure shows the same card-not-found
     * toast and leaves the form open, with no button checked and Checklevel at "1".
     */
    private void queryLevel(){
        JSONObject map = new JSONObject();
        try {
            map.put("sauth", AppApplication.getsUserItem().getSauth());
            map.put("imageauth",uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(4).QueryLevel(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<FiveRegistInfo>(mContext, false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void _onError(String e) {
                        ToastUitl.showShort("发生错误，该卡不存在！");
                    }

                    @Override
                    public void _onNext(FiveRegistInfo minfo) {
                        Shoplevel = minfo.getShop_level();
                        Userlevel = minfo.getUser_level();
                        setUserLevel();
                        // Level "2" is offered only when neither level is "1". For example, shop
                        // "1" hides the group's child at index 1 and checks rd1. Shop "2" with
                        // user "2" shows it and checks rd2. Shop "2" with user "3" shows it but
                        // checks rd1.
                        if (Shoplevel.equals("1") || Userlevel.equals("1")) {
                            rd1.setChecked(true);
                            rd_ly.getChildAt(1).setVisibility(View.GONE);
                        } else {
                            rd_ly.getChildAt(1).setVisibility(View.VISIBLE);
                            if (Shoplevel.equals("2") && Userlevel.equals("2")) {
                                rd2.setChecked(true);
                            } else {
                                rd1.setChecked(true);
                            }
                        }
                    }
                });
    }

    /**
     * Any user level other than "1", including an unexpected value, shows the advanced card text.
     */
    private void setUserLevel() {
        if (Userlevel.equals("1")){
            user_p.setText("当前卡为普通权益卡");
        }else {
            user_p.setText("当前卡为高级权益卡");
        }
    }
}
