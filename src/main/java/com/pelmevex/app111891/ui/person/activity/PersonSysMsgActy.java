/*
 * Shows the system messages stored in the local greenDAO database as a vertical list, newest
 * first. initView creates an empty adapter, attaches it to the RecyclerView and then calls
 * queryData. queryData reads every stored message, marks each one, gives the list to the adapter
 * and writes the marks back in one transaction. Load-more requests are ended at once, because the
 * single query already returns everything.
 */
package com.pelmevex.app111891.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.greendao.Entity.SystemMsgBean;
import com.pelmevex.app111891.greendao.gen.SystemMsgBeanDao;
import com.pelmevex.app111891.ui.person.adapter.SysMsgAdapter;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.app111891.widget.DataNullView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心系统消息
 */
public class PersonSysMsgActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @Bind(R.id.recyleviewSys)
    RecyclerView recyleviewSys;
    @Bind(R.id.dnvMsg)
    DataNullView dnvMsg;
    private SysMsgAdapter sysMsgAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.person_sys_msg;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("群发消息");
        sysMsgAdapter = new SysMsgAdapter(new ArrayList<SystemMsgBean>());
        recyleviewSys.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewSys.setAdapter(sysMsgAdapter);
        sysMsgAdapter.setOnLoadMoreListener(this, recyleviewSys);
        queryData();
    }

    private void queryData() {
        try {
            // Reads the whole table sorted by Time in descending order, so the most recent message
            // comes first; nothing is paged.
            List<SystemMsgBean> bean = AppApplication.getDaoSession().getSystemMsgBeanDao().queryBuilder().orderDesc(SystemMsgBeanDao.Properties.Time).build().list();
            // When BaseUtil.isList reports true, the data-null view is shown with its no-messages
            // text and the adapter keeps its initial empty list.
            if (BaseUtil.isList(bean)){
                dnvMsg.setVisibility(View.VISIBLE);
                dnvMsg.setData("您还没有收到群发消息", "");
            }else {
                dnvMsg.setVisibility(View.GONE);
                for (int i = 0; i < bean.size(); i++) {
                    SystemMsgBean msgBean = bean.get(i);
                    // Sets each message's click flag to "1" before display, so opening this screen
                    // flags every stored message at once.
                    msgBean.setClick("1");
                    bean.set(i, msgBean);
                }
                sysMsgAdapter.setNewData(bean);
                // Saves the changed flags in one transaction after the adapter has the list. Any
                // exception from the query or the save is caught and ignored, leaving the screen
                // as it was.
                AppApplication.getDaoSession().getSystemMsgBeanDao().updateInTx(bean);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends load-more immediately, since queryData has already loaded all rows.
        sysMsgAdapter.loadMoreEnd();
    }
}
