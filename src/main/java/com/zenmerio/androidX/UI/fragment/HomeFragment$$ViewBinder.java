/*
 * Binds the views of the home fragment's inflated layout to its fields and routes clicks to its
 * onViewClicked handler. bind looks up each id in the source view and casts it to the field's
 * type. It then attaches a debouncing click listener to the three views that have a click method:
 * the distance check box, the online button and the address row. unbind clears the same eleven
 * fields so the fragment stops holding the views.
 */
package com.zenmerio.androidX.UI.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmerio.androidX.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the id is absent from the
   * layout, so every listed id must exist in the inflated view. The castView calls then need each
   * view to match its field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_composite, "field 'cbcomposite'");
    target.cbcomposite = finder.castView(view, R.id.cb_composite, "field 'cbcomposite'");
    view = finder.findRequiredView(source, R.id.cb_time, "field 'cbTime'");
    target.cbTime = finder.castView(view, R.id.cb_time, "field 'cbTime'");
    view = finder.findRequiredView(source, R.id.cb_distance, "field 'cbDistance' and method 'onViewClicked'");
    target.cbDistance = finder.castView(view, R.id.cb_distance, "field 'cbDistance'");
    // The listener is the debouncing kind, so a tap that arrives while an earlier click is still
    // being handled is dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_orderCount, "field 'tvHomeOrderCount'");
    target.tvHomeOrderCount = finder.castView(view, R.id.tv_home_orderCount, "field 'tvHomeOrderCount'");
    view = finder.findRequiredView(source, R.id.tv_home_onLine, "field 'tvHomeOnLine'");
    target.tvHomeOnLine = finder.castView(view, R.id.tv_home_onLine, "field 'tvHomeOnLine'");
    view = finder.findRequiredView(source, R.id.ll_head_check_address, "field 'llHeanCheckAddress' and method 'onViewClicked'");
    target.llHeanCheckAddress = finder.castView(view, R.id.ll_head_check_address, "field 'llHeanCheckAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_head_city_name, "field 'tvHeanCityName'");
    target.tvHeanCityName = finder.castView(view, R.id.tv_head_city_name, "field 'tvHeanCityName'");
    view = finder.findRequiredView(source, R.id.rv_home, "field 'rvHome'");
    target.rvHome = finder.castView(view, R.id.rv_home, "field 'rvHome'");
    view = finder.findRequiredView(source, R.id.ll_home_other, "field 'llHomeOther'");
    target.llHomeOther = finder.castView(view, R.id.ll_home_other, "field 'llHomeOther'");
    view = finder.findRequiredView(source, R.id.refresh_home, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_home, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_online, "field 'btnOnline' and method 'onViewClicked'");
    target.btnOnline = finder.castView(view, R.id.btn_online, "field 'btnOnline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.cbcomposite = null;
    target.cbTime = null;
    target.cbDistance = null;
    target.tvHomeOrderCount = null;
    target.tvHomeOnLine = null;
    target.llHeanCheckAddress = null;
    target.tvHeanCityName = null;
    target.rvHome = null;
    target.llHomeOther = null;
    target.refreshLayout = null;
    target.btnOnline = null;
  }
}
