/*
 * Binds the home screen's online button, three sort checkboxes and news row into the activity's
 * fields. Each of these five views gets a debounced click listener that forwards to onViewClicked.
 * unbind sets all five fields back to null.
 */
package com.zenmerio.androidX.UI.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmerio.androidX.R;

public class HomeActivity$$ViewBinder<T extends com.zenmerio.androidX.UI.home.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_online, "field 'btnOnline' and method 'onViewClicked'");
    target.btnOnline = finder.castView(view, R.id.btn_online, "field 'btnOnline'");
    // DebouncingOnClickListener ignores a click that comes in while a previous one is still
    // pending, so a fast double tap gives one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This click listener runs alongside the check-change listener set in
    // HomeActivity.initListener; onViewClicked matches no checkbox id, so sorting is driven only
    // by the check-change side.
    view = finder.findRequiredView(source, R.id.cb_composite, "field 'cbcomposite' and method 'onViewClicked'");
    target.cbcomposite = finder.castView(view, R.id.cb_composite, "field 'cbcomposite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_time, "field 'cbTime' and method 'onViewClicked'");
    target.cbTime = finder.castView(view, R.id.cb_time, "field 'cbTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_distance, "field 'cbDistance' and method 'onViewClicked'");
    target.cbDistance = finder.castView(view, R.id.cb_distance, "field 'cbDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onViewClicked'");
    target.llNews = finder.castView(view, R.id.ll_news, "field 'llNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.btnOnline = null;
    target.cbcomposite = null;
    target.cbTime = null;
    target.cbDistance = null;
    target.llNews = null;
  }
}
