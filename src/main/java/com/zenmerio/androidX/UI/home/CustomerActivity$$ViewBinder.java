/*
 * Finds the customer screen's back row, title and contact list in the given source and stores them
 * in the activity's fields. It gives the back row a debounced click listener that forwards to
 * onViewClicked. unbind sets the three fields back to null, so the activity stops holding the
 * views.
 */
package com.zenmerio.androidX.UI.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmerio.androidX.R;

public class CustomerActivity$$ViewBinder<T extends com.zenmerio.androidX.UI.home.CustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this view, for the error raised
    // when the id is absent.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_custom, "field 'rvCustom'");
    target.rvCustom = finder.castView(view, R.id.rv_custom, "field 'rvCustom'");
  }

  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvTitle = null;
    target.rvCustom = null;
  }
}
