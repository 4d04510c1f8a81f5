/*
 * Connects SettingActivity's layout to its annotated fields. bind looks up each required view by
 * id and casts it into the matching field. For six of them it also installs a click listener that
 * forwards to the activity's single onViewClicked handler. unbind clears the same nine fields so
 * the views are no longer referenced, and bind has to run before the activity touches any of them.
 */
package com.zenmerio.androidX.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmerio.androidX.R;

public class SettingActivity$$ViewBinder<T extends com.zenmerio.androidX.UI.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two header containers and, below, the cache-size text are bound as fields only and get
    // no click listener.
    view = finder.findRequiredView(source, R.id.ll_head_news, "field 'llHeadNews'");
    target.llHeadNews = finder.castView(view, R.id.ll_head_news, "field 'llHeadNews'");
    view = finder.findRequiredView(source, R.id.ll_head_normal_news, "field 'llHeadNormalNews'");
    target.llHeadNormalNews = finder.castView(view, R.id.ll_head_normal_news, "field 'llHeadNormalNews'");
    view = finder.findRequiredView(source, R.id.ll_setting_about, "field 'llSettingAbout' and method 'onViewClicked'");
    target.llSettingAbout = finder.castView(view, R.id.ll_setting_about, "field 'llSettingAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_clear, "field 'llSettingClear' and method 'onViewClicked'");
    target.llSettingClear = finder.castView(view, R.id.ll_setting_clear, "field 'llSettingClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_clear, "field 'tvSettingClear'");
    target.tvSettingClear = finder.castView(view, R.id.tv_setting_clear, "field 'tvSettingClear'");
    view = finder.findRequiredView(source, R.id.btn_outLogin, "field 'btnOutLogin' and method 'onViewClicked'");
    target.btnOutLogin = finder.castView(view, R.id.btn_outLogin, "field 'btnOutLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_pro, "field 'llSettingPro' and method 'onViewClicked'");
    target.llSettingPro = finder.castView(view, R.id.ll_setting_pro, "field 'llSettingPro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind; any view added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvTitle = null;
    target.llHeadNews = null;
    target.llHeadNormalNews = null;
    target.llSettingAbout = null;
    target.llSettingClear = null;
    target.tvSettingClear = null;
    target.btnOutLogin = null;
    target.llSettingPro = null;
  }
}
