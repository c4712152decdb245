/*
 * Lists forum sections in two panes: a ListView of groups loaded by loadDataRequest and a
 * RecyclerView of the selected group's sections. The intent extras choose one of three modes, and
 * onForumClick routes a section click by mode. The post and move modes also hide the follow button
 * on each row. Follow toggles go through the presenter and are shown locally by followCallBack on
 * the row remembered in mFollowForum.
 */
package com.pelmevex.app111891.ui.bbs.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.ui.bbs.adapter.ModuleAdapter;
import com.pelmevex.app111891.ui.bbs.bean.FollowResBean;
import com.pelmevex.app111891.ui.bbs.bean.SelectModuleBean;
import com.pelmevex.app111891.ui.bbs.bean.SelectModuleChildBean;
import com.pelmevex.app111891.ui.bbs.contract.SelectModuleContract;
import com.pelmevex.app111891.ui.bbs.model.SelectModuleModel;
import com.pelmevex.app111891.ui.bbs.presenter.SelectModulePresenter;
import com.pelmevex.app111891.utils.WwyUtil;
import com.pelmevex.app111891.utils.BaseUtil;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.pelmevex.common.commonutils.ToastUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Map;

import rx.functions.Action1;

/**
 * 版块选择: 左侧分区, 右侧该分区的版块。
 * "post" 为 true 时点版块去发帖(发帖成功 FINISHMODULE 时关闭); "move" 为 true 时把帖子 "tid" 从版块 "fid" 移到所点版块;
 * 否则点版块进入版块页, 并可关注/取消关注版块。
 */
public class SelectModuleActivity extends BaseActivity<SelectModulePresenter, SelectModuleModel> implements SelectModuleContract.View {
    /**
     * Groups from the last moduleCallBack; the left-hand adapter holds this same list.
     */
    private ArrayList<SelectModuleChildBean> mModuleList = new ArrayList<>();
    private ModuleAdapter mModuleAdapter;
    /**
     * Right-hand list; showModule replaces its data with the chosen group's forumlist.
     */
    private BaseQuickAdapter<SelectModuleChildBean.ForumlistEntity, BaseViewHolder> mForumAdapter;
    private boolean post;
    private boolean move;
    /**
     * Source section and thread, sent only in the move request.
     */
    private String fid;
    private String tid;
    /**
     * 正在关注/取消关注的版块
     */
    private SelectModuleChildBean.ForumlistEntity mFollowForum;

    /**
     * map 的每一项作为字符串 extra
     */
    public static void startMine(Activity activity, Map<String, String> map) {
        Intent intent = new Intent(activity, SelectModuleActivity.class);
        // A null map starts the screen with no extras, which is the plain browse mode.
        if (map != null) {
            for (String key : map.keySet()) {
                // Because every value goes in as a String, post and move (read with
                // getBooleanExtra) stay false for intents built here.
                intent.putExtra(key, map.get(key));
            }
        }
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.screens_bbs_select_module;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        post = getIntent().getBooleanExtra("post", false);
        move = getIntent().getBooleanExtra("move", false);
        fid = getIntent().getStringExtra("fid");
        tid = getIntent().getStringExtra("tid");
        // post takes precedence over move, both in this title and in onForumClick.
        commonTitleBar.setTitle(post ? "选择版块" : move ? "移动到" : "全部版块");
        if (post) {
            // Only post mode listens: PostActivity posts FINISHMODULE after a successful post,
            // which closes this picker as well.
            mRxManager.on("FINISHMODULE", new Action1<Object>() {
                @Override
                public void call(Object o) {
                    finish();
                }
            });
        }
        ListView lvModule = (ListView) findViewById(R.id.lv_module);
        mModuleAdapter = new ModuleAdapter(this, mModuleList);
        lvModule.setAdapter(mModuleAdapter);
        lvModule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showModule(position);
            }
        });
        mForumAdapter = new BaseQuickAdapter<SelectModuleChildBean.ForumlistEntity, BaseViewHolder>(R.layout.screens_bbs_forum_item) {
            @Override
            protected void convert(BaseViewHolder helper, final SelectModuleChildBean.ForumlistEntity forum) {
                ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.img_forum_icon), forum.getIcon());
                helper.setText(R.id.txt_forum_name, forum.getName());
                helper.setText(R.id.txt_forum_desc, forum.getDescription());
                // A focus value of "1" means followed; any other value shows the follow prompt.
                helper.setText(R.id.txt_forum_follow, "1".equals(forum.getFocus()) ? "已关注" : "+关注");
                helper.getView(R.id.txt_forum_follow).setVisibility(post || move ? View.GONE : View.VISIBLE);
                helper.getView(R.id.txt_forum_follow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When checkLoginForResult returns false, nothing is sent and mFollowForum
                        // is left unchanged; each tap overwrites it, so followCallBack updates the
                        // row tapped most recently.
                        if (BaseUtil.checkLoginForResult(SelectModuleActivity.this)) {
                            mFollowForum = forum;
                            mPresenter.followModuleRequest(WwyUtil.json("fid", forum.getFid(), "auth", WwyUtil.auth()));
                        }
                    }
                });
            }
        };
        mForumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's current data, so it matches the group shown at
                // click time.
                onForumClick(mForumAdapter.getData().get(position));
            }
        });
        RecyclerView rcvForum = (RecyclerView) findViewById(R.id.rcv_forum);
        rcvForum.setLayoutManager(new LinearLayoutManager(this));
        rcvForum.setAdapter(mForumAdapter);
        mPresenter.loadDataRequest(WwyUtil.json("auth", WwyUtil.auth()));
    }

    private void showModule(int position) {
        // setcIndex marks the selected group, and the redraw shows the highlight before the
        // right-hand list is swapped.
        mModuleAdapter.setcIndex(position);
        mModuleAdapter.notifyDataSetChanged();
        mForumAdapter.setNewData(mModuleList.get(position).getForumlist());
    }

    private void onForumClick(final SelectModuleChildBean.ForumlistEntity forum) {
        if (post) {
            // The chosen fid is the only extra, so PostActivity opens in new-post mode.
            startActivity(new Intent(this, PostActivity.class).putExtra("fid", forum.getFid()));
        } else if (move) {
            ShowDialog("确定移动到" + forum.getName() + "？", "取消", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // tid and fid are the thread and its current section from the intent; moveto
                    // is the section that was clicked.
                    mPresenter.followMoveRequest(WwyUtil.json("tid", tid, "fid", fid, "moveto", forum.getFid(),
                            "auth", WwyUtil.auth()));
                }
            });
        } else {
            startActivity(new Intent(this, SectionListActivity.class).putExtra("fid", forum.getFid()));
        }
    }

    @Override
    public void moduleCallBack(SelectModuleBean bean) {
        // Clearing and refilling keeps the list the adapter holds; a null list leaves it empty.
        mModuleList.clear();
        if (bean.getList() != null) {
            mModuleList.addAll(bean.getList());
        }
        // With no groups the right-hand list keeps its previous data; otherwise the first group is
        // selected.
        if (mModuleList.isEmpty()) {
            mModuleAdapter.notifyDataSetChanged();
        } else {
            showModule(0);
        }
    }

    @Override
    public void followCallBack(FollowResBean bean) {
        // Flips the flag locally instead of reloading: "1" becomes "0", and any other value
        // becomes "1".
        mFollowForum.setFocus("1".equals(mFollowForum.getFocus()) ? "0" : "1");
        mForumAdapter.notifyDataSetChanged();
    }

    @Override
    public void moveCallBack(FollowResBean bean) {
        ToastUitl.showShort("移动成功");
        // DELETETHREAD with tid lets listening lists drop the moved thread.
        mRxManager.post("DELETETHREAD", tid);
        finish();
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        ToastUitl.showShort(msg);
    }
}
