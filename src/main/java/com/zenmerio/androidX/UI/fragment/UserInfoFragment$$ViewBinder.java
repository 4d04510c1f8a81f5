/*
 * Connects the fragment's layout to its fields and its click handler. bind looks up sixteen views
 * by id in source, casts each to its field's type and stores it on target. Seven of those views
 * also get a DebouncingOnClickListener that passes the clicked view to target.onViewClicked, which
 * tells the views apart by id. unbind later sets the same sixteen fields back to null, so bind
 * must run first and the fields must not be used after unbind.
 */
package com.zenmerio.androidX.UI.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmerio.androidX.R;

/**
 * The bound T lets one binder serve the fragment or any subclass of it, writing straight into its
 * package-visible fields.
 */
public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. findRequiredView fails with the quoted description when an id is
   * missing from source, and castView fails the same way when the view is not of the field's type.
   * A layout change that drops or retypes one of these ids therefore stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this view feeds both; the same
    // view then gets the click listener below.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Debouncing drops a click that arrives before the previous one has been handled, so a double
    // tap on any of these seven views, such as the commit button, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no handler here, such as the title and the input fields, are only looked up and
    // stored.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_head_news, "field 'llHeadNews'");
    target.llHeadNews = finder.castView(view, R.id.ll_head_news, "field 'llHeadNews'");
    view = finder.findRequiredView(source, R.id.ll_head_normal_news, "field 'llHeadNormalNews'");
    target.llHeadNormalNews = finder.castView(view, R.id.ll_head_normal_news, "field 'llHeadNormalNews'");
    view = finder.findRequiredView(source, R.id.tv_user_info_wireman, "field 'tvUserInfoWireman'");
    target.tvUserInfoWireman = finder.castView(view, R.id.tv_user_info_wireman, "field 'tvUserInfoWireman'");
    view = finder.findRequiredView(source, R.id.iv_user_info_wireman, "field 'ivUserInfoWireman'");
    target.ivUserInfoWireman = finder.castView(view, R.id.iv_user_info_wireman, "field 'ivUserInfoWireman'");
    view = finder.findRequiredView(source, R.id.ll_user_info_wireman, "field 'llUserInfoWireman' and method 'onViewClicked'");
    target.llUserInfoWireman = finder.castView(view, R.id.ll_user_info_wireman, "field 'llUserInfoWireman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_info_upfitter, "field 'tvUserInfoUpfitter'");
    target.tvUserInfoUpfitter = finder.castView(view, R.id.tv_user_info_upfitter, "field 'tvUserInfoUpfitter'");
    view = finder.findRequiredView(source, R.id.iv_user_info_upfitter, "field 'ivUserInfoUpfitter'");
    target.ivUserInfoUpfitter = finder.castView(view, R.id.iv_user_info_upfitter, "field 'ivUserInfoUpfitter'");
    view = finder.findRequiredView(source, R.id.rl_user_info_upfitter, "field 'rlUserInfoUpfitter' and method 'onViewClicked'");
    target.rlUserInfoUpfitter = finder.castView(view, R.id.rl_user_info_upfitter, "field 'rlUserInfoUpfitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_info_username, "field 'etUserInfoUsername'");
    target.etUserInfoUsername = finder.castView(view, R.id.et_user_info_username, "field 'etUserInfoUsername'");
    view = finder.findRequiredView(source, R.id.et_user_info_address, "field 'etUserInfoAddress'");
    target.etUserInfoAddress = finder.castView(view, R.id.et_user_info_address, "field 'etUserInfoAddress'");
    view = finder.findRequiredView(source, R.id.iv_user_info_front_photo, "field 'ivUserInfoFrontPhoto' and method 'onViewClicked'");
    target.ivUserInfoFrontPhoto = finder.castView(view, R.id.iv_user_info_front_photo, "field 'ivUserInfoFrontPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_info_back_photo, "field 'ivUserInfoBackPhoto' and method 'onViewClicked'");
    target.ivUserInfoBackPhoto = finder.castView(view, R.id.iv_user_info_back_photo, "field 'ivUserInfoBackPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_info_hand_front_photo, "field 'ivUserInfoHandFrontPhoto' and method 'onViewClicked'");
    target.ivUserInfoHandFrontPhoto = finder.castView(view, R.id.iv_user_info_hand_front_photo, "field 'ivUserInfoHandFrontPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_user_info_commit, "field 'btnUserInfoCommit' and method 'onViewClicked'");
    target.btnUserInfoCommit = finder.castView(view, R.id.btn_user_info_commit, "field 'btnUserInfoCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same sixteen fields that bind filled, so target no longer holds the views; the
   * click listeners set in bind are not removed here, only the field references are dropped.
   */
  @Override public void unbind(T target) {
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
