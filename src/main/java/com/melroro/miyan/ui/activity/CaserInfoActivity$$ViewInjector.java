/*
 * Binds CaserInfoActivity's title, content text and image grid to its fields by id once its layout
 * is set, failing if any of those ids is missing; no click handlers are set, and reset nulls the
 * three fields.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class CaserInfoActivity$$ViewInjector<T extends CaserInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.textV_queIfoCont, "field 'textVQueIfoCont'");
    target.textVQueIfoCont = finder.castView(view, R.id.textV_queIfoCont, "field 'textVQueIfoCont'");
    view = finder.findRequiredView(source, R.id.gridV_quegridView, "field 'gridVQuegridView'");
    target.gridVQuegridView = finder.castView(view, R.id.gridV_quegridView, "field 'gridVQuegridView'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.textVQueIfoCont = null;
    target.gridVQuegridView = null;
  }
}
