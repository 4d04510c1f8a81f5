/*
 * Finds the news screen's title TextView and stores it in the activity's tvTitle field; unbind
 * sets the field back to null, so the activity stops holding the view.
 */
package com.zenmerio.androidX.UI.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmerio.androidX.R;

public class NewsActivity$$ViewBinder<T extends com.zenmerio.androidX.UI.home.NewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
