/*
 * Renders shop entries in five_main_iteam rows with image, title, description and a level icon,
 * and opens FivelistInfoActivity on click. The islist and isp flags, set through their setters
 * before binding, choose among three layouts. With islist and isp, the row shows the date plus
 * weekday. With islist only, a date header appears above the first row of each date. Without
 * islist, a plain row is shown and its click carries no date. Every click also passes the current
 * cardInfo.
 */
package com.pelmevex.app111891.ui.fivecard.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.bean.FiveMainShopInfo;
import com.pelmevex.app111891.ui.fivecard.activity.FivelistInfoActivity;
import com.pelmevex.app111891.utils.StringUtils;
import com.pelmevex.common.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FivemainAdapter extends BaseQuickAdapter<FiveMainShopInfo, BaseViewHolder> {

    /**
     * Both flags default to false, giving the plain layout until a caller changes them.
     */
    private boolean islist = false;
    private boolean isp = false;

    private Context context;

    /**
     * Read when a row is clicked, not when it is bound, so a later setCardInfo affects rows
     * already on screen.
     */
    private CardInfo cardInfo;
    public FivemainAdapter(List<FiveMainShopInfo> data, Context context) {
        super(R.layout.five_main_iteam, data);
        this.context = context;


    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final FiveMainShopInfo shopInfo) {


        ImageLoaderUtils.display(context, baseViewHolder.getView(R.id.five_m_list_pic), shopInfo.getPic());
        baseViewHolder.setText(R.id.five_m_list_title, shopInfo.getName());
        if (islist) {
            if (isp) {
                baseViewHolder.setVisible(R.id.five_icon_time, true);
                String dateText;
                try {
                    // The date must be yyyy-MM-dd. If parsing or the weekday lookup fails, the raw
                    // date text is shown alone.
                    SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd");
                    dateText=shopInfo.getDate()+"     "+getWeekOfDate(dateFm.parse(shopInfo.getDate()));
                }catch (Exception e){
                    e.printStackTrace();
                    dateText=shopInfo.getDate();
                }
                baseViewHolder.setText(R.id.five_icon_time,dateText );
                if (shopInfo.getLevel().equals("1")) {
                    baseViewHolder.setVisible(R.id.five_icon_n,true);
                    baseViewHolder.setVisible(R.id.five_icon_h,false);
                } else {
                    baseViewHolder.setVisible(R.id.five_icon_n,false);
                    baseViewHolder.setVisible(R.id.five_icon_h,true);
                }
            } else {
                baseViewHolder.setVisible(R.id.topview, true);
                if (shopInfo.getLevel().equals("1")) {
                    baseViewHolder.setVisible(R.id.five_icon_h,false);
                } else {
                    baseViewHolder.setVisible(R.id.five_icon_h,true);
                }
                String time = shopInfo.getDate();
                String lastDate = "";
                // The previous row's date comes from its position in getData(). indexOf matches by
                // equals, so duplicate entries resolve to the first match. For dates A, A, B, row
                // 0 and row 2 show a header and row 1 does not.
                if (getData().indexOf(shopInfo) != 0) {
                    lastDate = getItem(getData().indexOf(shopInfo)-1).getDate();
                }
                // Show the date header only on the first item of each date
                baseViewHolder.setVisible(R.id.topview, false);
                // An empty or missing date never gets a header.
                if (StringUtils.isEmpty(time)) {
                } else {
                    if(!time.equals(lastDate)){

                        baseViewHolder.setText(R.id.time, time);
                        baseViewHolder.setVisible(R.id.topview, true);
                    }


                }
            }
            baseViewHolder.setText(R.id.five_list_info, shopInfo.getShop_des() + "\n");
            // The listener is replaced on every bind, so a recycled view always opens the entry it
            // currently shows.
            baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FivelistInfoActivity.class);
                    intent.putExtra("sid", shopInfo.getSid());
                    intent.putExtra("title", shopInfo.getName());
                    intent.putExtra("date", shopInfo.getDate());
                    Bundle bs = new Bundle();
                    bs.putSerializable("ibean", cardInfo);
                    intent.putExtras(bs);
                    context.startActivity(intent);
                }
            });

        } else {
            // Unlike the list layouts, this description gets no trailing newline and the click
            // extras omit the date.
            baseViewHolder.setText(R.id.five_list_info, shopInfo.getShop_des());
            if (shopInfo.getLevel().equals("1")) {
                baseViewHolder.setVisible(R.id.five_icon_h,false);
            } else {
                baseViewHolder.setVisible(R.id.five_icon_h,true);
            }

            baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FivelistInfoActivity.class);
                    intent.putExtra("sid", shopInfo.getSid());
                    intent.putExtra("title", shopInfo.getName());
                    Bundle bs = new Bundle();
                    bs.putSerializable("ibean", cardInfo);
                    intent.putExtras(bs);
                    context.startActivity(intent);
                }
            });
        }
    }




    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public boolean islist() {
        return islist;
    }

    public void setIslist(boolean islist) {
        this.islist = islist;
    }

    public boolean isp() {
        return isp;
    }

    public void setIsp(boolean isp) {
        this.isp = isp;
    }

    /**
     * Maps a date to its Chinese weekday label. Calendar.DAY_OF_WEEK runs 1 (Sunday) to 7, so
     * subtracting 1 gives indexes 0 to 6. For example, a Wednesday is 4, giving index 3.
     */
    private static String getWeekOfDate(Date dt) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;

        return weekDays[w];
    }

}
