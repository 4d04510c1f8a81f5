/*
 * Binds the activity's tab bar: bind finds the required view with id tb_main in source, casts it
 * and stores it in target.tbMain, and unbind clears that field back to null.
 */
package com.zenmerio.androidX.UI;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmerio.androidX.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity$$ViewBinder<T extends com.zenmerio.androidX.UI.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_main, "field 'tbMain'");
    target.tbMain = finder.castView(view, R.id.tb_main, "field 'tbMain'");
  }

  @Override
  public void unbind(T target) {
    target.tbMain = null;
  }
}
