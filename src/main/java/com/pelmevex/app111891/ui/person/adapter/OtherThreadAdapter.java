/*
 * Binds another user's forum thread to a card showing avatar, author, subject and up to three
 * picture slots. All slots are hidden first, and the switch then reveals only as many as the
 * picture count needs. Tapping the card opens the thread screen for the thread's tid.
 */
package com.pelmevex.app111891.ui.person.adapter;

import android.content.Intent;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.person.bean.OtherThreadBean;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OtherThreadAdapter extends BaseQuickAdapter<OtherThreadBean.ThreadBean,BaseViewHolder> {
     public OtherThreadAdapter() {
        super(R.layout.other_thread_mode);
        }
        /**
         * Resetting all three slots before the switch keeps a reused row from showing pictures
         * left over from an earlier thread.
         */
        @Override
        protected void convert(BaseViewHolder helper, final OtherThreadBean.ThreadBean bean) {
        ImageLoaderUtils.display(mContext,helper.getView(R.id.other_thread_image_user),bean.getAvatar());
        helper.setText(R.id.other_thread_text_name,bean.getAuthor());
        helper.setText(R.id.other_thread_text_title,bean.getSubject());
         helper.getView(R.id.other_thread_img_0).setVisibility(View.GONE);
         helper.getView(R.id.other_thread_img_1).setVisibility(View.GONE);
         helper.getView(R.id.other_thread_img_2).setVisibility(View.GONE);

        // A null or empty picture list leaves all three slots hidden.
        if(bean.getPics()!=null && bean.getPics().size()>0){

        // Up to 3 pictures are shown; a thread with more shows its first three.
        switch (bean.getPics().size()){
        case 1:
        helper.getView(R.id.other_thread_img_0).setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.other_thread_img_0),
        bean.getPics().get(0));
        break;
        case 2:
        helper.getView(R.id.other_thread_img_0).setVisibility(View.VISIBLE);
        helper.getView(R.id.other_thread_img_1).setVisibility(View.VISIBLE);

        ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.other_thread_img_0),
        bean.getPics().get(0));
        ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.other_thread_img_1),
        bean.getPics().get(1));
        break;

        // Case 3 falls through into default, so three pictures and any larger count fill all three
        // slots from the first three entries.
        case 3:
        default:
        helper.getView(R.id.other_thread_img_0).setVisibility(View.VISIBLE);
        helper.getView(R.id.other_thread_img_1).setVisibility(View.VISIBLE);
        helper.getView(R.id.other_thread_img_2).setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.other_thread_img_0),
        bean.getPics().get(0));
        ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.other_thread_img_1),
        bean.getPics().get(1));
        ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.other_thread_img_2),
        bean.getPics().get(2));
        break;
        }
        }
        // Tapping the card sends only the thread's tid to the thread screen.
        helper.getView(R.id.card_other_thread).setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        Intent intent = new Intent(mContext,ThreadInfoActivity.class);
        intent.putExtra("tid",bean.getTid());
        mContext.startActivity(intent);
        }
        });


        }


}
