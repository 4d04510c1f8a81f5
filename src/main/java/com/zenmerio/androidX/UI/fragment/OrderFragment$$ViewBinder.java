/*
 * Binds the order screen's seven view fields from the inflated layout and wires the back and
 * header-news rows to the fragment's click handler. Lookups and casts run in one pass in bind, and
 * unbind clears the same seven fields.
 */
package com.zenmerio.androidX.UI.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmerio.androidX.R;

public class OrderFragment$$ViewBinder<T extends com.zenmerio.androidX.UI.fragment.OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each field is cast from the view found just
    // before it.
    View view;
    // findRequiredView fails with an error if the id is absent, and the quoted text names the
    // field (and handler) in that error.
    view = finder.findRequiredView(source, R.id.tb_order, "field 'tbOrder'");
    target.tbOrder = finder.castView(view, R.id.tb_order, "field 'tbOrder'");
    view = finder.findRequiredView(source, R.id.rv_my_order, "field 'rvMyOrder'");
    target.rvMyOrder = finder.castView(view, R.id.rv_my_order, "field 'rvMyOrder'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The debouncing listener drops extra clicks that arrive in the same frame, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_head_news, "field 'llHeadNews' and method 'onViewClicked'");
    target.llHeadNews = finder.castView(view, R.id.ll_head_news, "field 'llHeadNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_head_normal_news, "field 'llHeadNormalNews'");
    target.llHeadNormalNews = finder.castView(view, R.id.ll_head_normal_news, "field 'llHeadNormalNews'");
    view = finder.findRequiredView(source, R.id.srl_order, "field 'srlOrder'");
    target.srlOrder = finder.castView(view, R.id.srl_order, "field 'srlOrder'");
  }

  /**
   * Only the field references are cleared, so the fragment stops holding the views of a destroyed
   * layout.
   */
  @Override
  public void unbind(T target) {
    target.tbOrder = null;
    target.rvMyOrder = null;
    target.tvTitle = null;
    target.llBack = null;
    target.llHeadNews = null;
    target.llHeadNormalNews = null;
    target.srlOrder = null;
  }
}
