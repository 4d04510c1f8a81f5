/*
 * Connects IdentityAuthActivity's sixteen view fields to the views found in the layout, and sends
 * clicks on eight of them to the activity's single onViewClicked method. bind looks up each id in
 * the given source, checks the view's type, assigns the field and, for clickable views, installs a
 * debouncing listener. unbind sets the same sixteen fields back to null. bind must run before the
 * activity reads any of these fields, and nothing may read them after unbind.
 */
package com.zenmerio.androidX.UI.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmerio.androidX.R;

/**
 * The type bound keeps target typed as the activity, and being in the same package lets the binder
 * assign the activity's package-private fields directly.
 */
public class IdentityAuthActivity$$ViewBinder<T extends IdentityAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view that is missing makes ButterKnife fail with an error built from this
    // description, so a layout without ll_back stops bind here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks the found view against the field's type; a mismatch, such as a TextView
    // under an id whose field is a LinearLayout, fails with the field name in the message.
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // DebouncingOnClickListener ignores clicks on any debounced view until the re-enable it posts
    // after a click has run, so two taps that land close together call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click listener calls the same method, which tells the views apart by view.getId().
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call; tvTitle, for example, only has
    // its text set by the activity.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.llHeadNews = finder.castView(finder.findRequiredView(source, R.id.ll_head_news, "field 'llHeadNews'"), R.id.ll_head_news, "field 'llHeadNews'");
    target.llHeadNormalNews = finder.castView(finder.findRequiredView(source, R.id.ll_head_normal_news, "field 'llHeadNormalNews'"), R.id.ll_head_normal_news, "field 'llHeadNormalNews'");
    target.tvUserInfoWireman = finder.castView(finder.findRequiredView(source, R.id.tv_user_info_wireman, "field 'tvUserInfoWireman'"), R.id.tv_user_info_wireman, "field 'tvUserInfoWireman'");
    target.ivUserInfoWireman = finder.castView(finder.findRequiredView(source, R.id.iv_user_info_wireman, "field 'ivUserInfoWireman'"), R.id.iv_user_info_wireman, "field 'ivUserInfoWireman'");
    view = finder.findRequiredView(source, R.id.ll_user_info_wireman, "field 'llUserInfoWireman' and method 'onViewClicked'");
    target.llUserInfoWireman = finder.castView(view, R.id.ll_user_info_wireman, "field 'llUserInfoWireman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserInfoUpfitter = finder.castView(finder.findRequiredView(source, R.id.tv_user_info_upfitter, "field 'tvUserInfoUpfitter'"), R.id.tv_user_info_upfitter, "field 'tvUserInfoUpfitter'");
    target.ivUserInfoUpfitter = finder.castView(finder.findRequiredView(source, R.id.iv_user_info_upfitter, "field 'ivUserInfoUpfitter'"), R.id.iv_user_info_upfitter, "field 'ivUserInfoUpfitter'");
    view = finder.findRequiredView(source, R.id.rl_user_info_upfitter, "field 'rlUserInfoUpfitter' and method 'onViewClicked'");
    target.rlUserInfoUpfitter = finder.castView(view, R.id.rl_user_info_upfitter, "field 'rlUserInfoUpfitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etUserInfoUsername = finder.castView(finder.findRequiredView(source, R.id.et_user_info_username, "field 'etUserInfoUsername'"), R.id.et_user_info_username, "field 'etUserInfoUsername'");
    // The address field is a TextView with a click handler, so tapping it opens the address picker
    // through onViewClicked rather than taking typed text.
    view = finder.findRequiredView(source, R.id.et_user_info_address, "field 'etUserInfoAddress' and method 'onViewClicked'");
    target.etUserInfoAddress = finder.castView(view, R.id.et_user_info_address, "field 'etUserInfoAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_info_front_photo, "field 'ivUserInfoFrontPhoto' and method 'onViewClicked'");
    target.ivUserInfoFrontPhoto = finder.castView(view, R.id.iv_user_info_front_photo, "field 'ivUserInfoFrontPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_info_back_photo, "field 'ivUserInfoBackPhoto' and method 'onViewClicked'");
    target.ivUserInfoBackPhoto = finder.castView(view, R.id.iv_user_info_back_photo, "field 'ivUserInfoBackPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_info_hand_front_photo, "field 'ivUserInfoHandFrontPhoto' and method 'onViewClicked'");
    target.ivUserInfoHandFrontPhoto = finder.castView(view, R.id.iv_user_info_hand_front_photo, "field 'ivUserInfoHandFrontPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_user_info_commit, "field 'btnUserInfoCommit' and method 'onViewClicked'");
    target.btnUserInfoCommit = finder.castView(view, R.id.btn_user_info_commit, "field 'btnUserInfoCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls the fields; the click listeners set in bind stay on the views, and any
    // activity code that reads these fields after this call gets null.
    target.llBack = null;
    target.tvTitle = null;
    target.llHeadNews = null;
    target.llHeadNormalNews = null;
    target.tvUserInfoWireman = null;
    target.ivUserInfoWireman = null;
    target.llUserInfoWireman = null;
    target.tvUserInfoUpfitter = null;
    target.ivUserInfoUpfitter = null;
    target.rlUserInfoUpfitter = null;
    target.etUserInfoUsername = null;
    target.etUserInfoAddress = null;
    target.ivUserInfoFrontPhoto = null;
    target.ivUserInfoBackPhoto = null;
    target.ivUserInfoHandFrontPhoto = null;
    target.btnUserInfoCommit = null;
  }
}
