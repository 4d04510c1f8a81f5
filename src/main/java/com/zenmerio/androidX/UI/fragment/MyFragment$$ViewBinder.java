/*
 * Connects MyFragment's view fields and its shared click handler to the views of an inflated
 * layout, and clears those fields again. bind looks up each id in source through the finder, casts
 * the view to the field's type and stores it on target. Four of the views also get a debouncing
 * listener that forwards to target.onViewClicked. unbind nulls every field that bind set, so it is
 * meant to follow bind once the views are no longer needed.
 */
package com.zenmerio.androidX.UI.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmerio.androidX.R;
import com.coorchice.library.SuperTextView;

/**
 * The bound T lets one binder serve MyFragment and its subclasses, since every field and
 * onViewClicked is reached through target.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view just looked
    // up, so each setOnClickListener must stay right after its own findRequiredView.
    View view;
    // findRequiredView fails on a missing id instead of handing back null, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.ll_head_normal_news, "field 'llHeadNormalNews'");
    target.llHeadNormalNews = finder.castView(view, R.id.ll_head_normal_news, "field 'llHeadNormalNews'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_head_news, "field 'llHeadNews'");
    target.llHeadNews = finder.castView(view, R.id.ll_head_news, "field 'llHeadNews'");
    // The description names both the field and the handler because this one view feeds both.
    view = finder.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead' and method 'onViewClicked'");
    target.ivMyHead = finder.castView(view, R.id.iv_my_head, "field 'ivMyHead'");
    // DebouncingOnClickListener drops clicks that come right after another one, so a fast double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_mobile, "field 'tvMyMobile'");
    target.tvMyMobile = finder.castView(view, R.id.tv_my_mobile, "field 'tvMyMobile'");
    view = finder.findRequiredView(source, R.id.ll_my_customer, "field 'llMyCustomer' and method 'onViewClicked'");
    target.llMyCustomer = finder.castView(view, R.id.ll_my_customer, "field 'llMyCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_setting, "field 'llMySetting' and method 'onViewClicked'");
    target.llMySetting = finder.castView(view, R.id.ll_my_setting, "field 'llMySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // superTextView is bound to iv_my_head2 with no listener here, because MyFragment.initView
    // sets its own click listener on it.
    view = finder.findRequiredView(source, R.id.iv_my_head2, "field 'superTextView'");
    target.superTextView = finder.castView(view, R.id.iv_my_head2, "field 'superTextView'");
    view = finder.findRequiredView(source, R.id.tv_repair_merchant_info, "field 'tvRepairMerchantInfo' and method 'onViewClicked'");
    target.tvRepairMerchantInfo = finder.castView(view, R.id.tv_repair_merchant_info, "field 'tvRepairMerchantInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llHeadNormalNews = null;
    target.llBack = null;
    target.tvTitle = null;
    target.llHeadNews = null;
    target.ivMyHead = null;
    target.tvMyMobile = null;
    target.llMyCustomer = null;
    target.llMySetting = null;
    target.superTextView = null;
    target.tvRepairMerchantInfo = null;
  }
}
