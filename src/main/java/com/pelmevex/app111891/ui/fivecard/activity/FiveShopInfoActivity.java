/*
 * Shows the signed-in merchant's details, read once from the app-wide user item, and opens two
 * follow-up screens. initView fills in the name, address, category label and up to five phone
 * rows. It shows one row per phone entry and hides the rest. onClick sends the sure button to
 * EdiytPwdActivity and the map row to FiveMapActivity, passing the stored coordinates and name.
 * The user item is fetched in initView and kept in a field, so onClick reuses that same object and
 * depends on initView having run first.
 */
package com.pelmevex.app111891.ui.fivecard.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.base.BaseActivity;
import com.pelmevex.app111891.bean.SuserInfo;
import com.pelmevex.app111891.utils.StringUtils;

/**
 * 商家信息
 */

public class FiveShopInfoActivity extends BaseActivity implements View.OnClickListener {
	private TextView sure;
	private RelativeLayout show_map;
	private SuserInfo suserItem;
	private TextView shop_name, shop_tel, shop_loc, shop_type, shop_tel1,shop_tel2,shop_tel3,shop_tel4;

	/**
	 * Labels indexed by the numeric category string: category "1" selects 经典美食 and "3" selects 其他.
	 */
	private String[] types = new String[]{"全部商家","经典美食","休闲娱乐","其他"};
	@Override
	public int getLayoutId() {
		return R.layout.five_shopinfo;
	}

	@Override
	public void initPresenter() {

	}


	@Override
	public void initView() {
		commonTitleBar.setTitle("商家信息");
		sure = (TextView) findViewById(R.id.sure);
		sure.setOnClickListener(this);
		show_map = (RelativeLayout) findViewById(R.id.show_map);
		show_map.setOnClickListener(this);
		// Kept in a field because onClick reads the same object to build the map request.
		suserItem = AppApplication.getsUserItem();
		shop_name = (TextView) findViewById(R.id.shop_name);
		shop_tel = (TextView) findViewById(R.id.shop_tel);
		shop_tel1 = (TextView) findViewById(R.id.shop_tel1);
		shop_tel2 = (TextView) findViewById(R.id.shop_tel2);
		shop_tel3 = (TextView) findViewById(R.id.shop_tel3);
		shop_tel4 = (TextView) findViewById(R.id.shop_tel4);
		shop_loc = (TextView) findViewById(R.id.shop_loc);
		shop_type = (TextView) findViewById(R.id.shop_type);
		// Every text view keeps its layout default unless a user item exists with a non-empty
		// sauth.
		if (suserItem != null && !StringUtils.isEmpty(suserItem.getSauth())) {
			shop_name.setText(suserItem.getName());
			// Each pass shows row i and hides every row after it, so the last pass decides the
			// result. With three numbers, pass 0 hides rows 1-4, pass 1 reveals row 1 and pass 2
			// reveals row 2, leaving rows 3 and 4 hidden. An empty array skips the loop and leaves
			// the layout's visibility untouched. Entries past index 4 match no case and are not
			// shown.
			for (int i=0;i<suserItem.getTel().length;i++){
				switch (i){
					// Each extra row has three views to toggle together: the text view and the
					// views whose ids end in _ly and _view.
					case 0:
						shop_tel.setText(suserItem.getTel()[0]);
						shop_tel1.setVisibility(View.GONE);
						findViewById(R.id.shop_tel1_ly).setVisibility(View.GONE);
						findViewById(R.id.shop_tel1_view).setVisibility(View.GONE);
						shop_tel2.setVisibility(View.GONE);
						findViewById(R.id.shop_tel2_ly).setVisibility(View.GONE);
						findViewById(R.id.shop_tel2_view).setVisibility(View.GONE);
						shop_tel3.setVisibility(View.GONE);
						findViewById(R.id.shop_tel3_ly).setVisibility(View.GONE);
						findViewById(R.id.shop_tel3_view).setVisibility(View.GONE);
						shop_tel4.setVisibility(View.GONE);
						findViewById(R.id.shop_tel4_ly).setVisibility(View.GONE);
						findViewById(R.id.shop_tel4_view).setVisibility(View.GONE);
						break;
					case 1:
						shop_tel1.setVisibility(View.VISIBLE);
						findViewById(R.id.shop_tel1_ly).setVisibility(View.VISIBLE);
						findViewById(R.id.shop_tel1_view).setVisibility(View.VISIBLE);
						shop_tel1.setText(suserItem.getTel()[1]);
						shop_tel2.setVisibility(View.GONE);
						findViewById(R.id.shop_tel2_ly).setVisibility(View.GONE);
						findViewById(R.id.shop_tel2_view).setVisibility(View.GONE);
						shop_tel3.setVisibility(View.GONE);
						findViewById(R.id.shop_tel3_ly).setVisibility(View.GONE);
						findViewById(R.id.shop_tel3_view).setVisibility(View.GONE);
						shop_tel4.setVisibility(View.GONE);
						findViewById(R.id.shop_tel4_ly).setVisibility(View.GONE);
						findViewById(R.id.shop_tel4_view).setVisibility(View.GONE);
						break;
					case 2:
						shop_tel2.setVisibility(View.VISIBLE);
						findViewById(R.id.shop_tel2_ly).setVisibility(View.VISIBLE);
						findViewById(R.id.shop_tel2_view).setVisibility(View.VISIBLE);
						shop_tel2.setText(suserItem.getTel()[2]);
						shop_tel3.setVisibility(View.GONE);
						findViewById(R.id.shop_tel3_ly).setVisibility(View.GONE);
						findViewById(R.id.shop_tel3_view).setVisibility(View.GONE);
						shop_tel4.setVisibility(View.GONE);
						findViewById(R.id.shop_tel4_ly).setVisibility(View.GONE);
						findViewById(R.id.shop_tel4_view).setVisibility(View.GONE);
						break;
					case 3:
						shop_tel3.setVisibility(View.VISIBLE);
						findViewById(R.id.shop_tel3_ly).setVisibility(View.VISIBLE);
						findViewById(R.id.shop_tel3_view).setVisibility(View.VISIBLE);
						shop_tel3.setText(suserItem.getTel()[3]);
						shop_tel4.setVisibility(View.GONE);
						findViewById(R.id.shop_tel4_ly).setVisibility(View.GONE);
						findViewById(R.id.shop_tel4_view).setVisibility(View.GONE);
						break;
					case 4:
						shop_tel4.setVisibility(View.VISIBLE);
						findViewById(R.id.shop_tel4_ly).setVisibility(View.VISIBLE);
						findViewById(R.id.shop_tel4_view).setVisibility(View.VISIBLE);
						shop_tel4.setText(suserItem.getTel()[4]);
						break;
				}
			}
			shop_loc.setText(suserItem.getAddress());
			if (!StringUtils.isEmpty(suserItem.getCategory())){
				// The category string is parsed as an int and used directly as the index into
				// types.
				shop_type.setText(types[Integer.parseInt(suserItem.getCategory())]);
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sure:
				Intent intent = new Intent(this, EdiytPwdActivity.class);
				startActivity(intent);
				break;
			case R.id.show_map:
				 intent = new Intent(this, FiveMapActivity.class);
				intent.putExtra("title", "商家地图");
				// Loc holds two comma-separated values: the first is sent as extra l and the
				// second as h. Without a loc, the map screen gets no coordinates.
				if (suserItem.getLoc() != null) {
					intent.putExtra("l", suserItem.getLoc().split(",")[0]);
					intent.putExtra("h", suserItem.getLoc().split(",")[1]);
				}
				// Putting "title" again replaces the 商家地图 value, so the map screen receives the
				// shop name.
				intent.putExtra("title", suserItem.getName());
				startActivity(intent);
				break;
		}

	}

}
