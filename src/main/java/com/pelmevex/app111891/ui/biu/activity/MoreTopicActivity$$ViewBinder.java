/*
 * ButterKnife binder for MoreTopicActivity: bind looks up five required views by id in the source
 * and casts each into its field: the refresh layout, the recycler, the top bar, the search field
 * and the close view. unbind nulls the same five fields.
 */
package com.pelmevex.app111891.ui.biu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app111891.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MoreTopicActivity$$ViewBinder<T extends MoreTopicActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is absent, and castView fails
    // when the view is not the field's type.
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
      target.mSwipyRefreshLayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
      target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_bar_main, "field 'll_bar_main'");
      target.ll_bar_main = finder.castView(view, R.id.ll_bar_main, "field 'll_bar_main'");
    view = finder.findRequiredView(source, R.id.et_topic, "field 'et_topic'");
      target.et_topic = finder.castView(view, R.id.et_topic, "field 'et_topic'");
    view = finder.findRequiredView(source, R.id.ll_close, "field 'll_close'");
      target.ll_close = finder.castView(view, R.id.ll_close, "field 'll_close'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipyRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_bar_main = null;
    target.et_topic = null;
    target.ll_close = null;
  }
}
