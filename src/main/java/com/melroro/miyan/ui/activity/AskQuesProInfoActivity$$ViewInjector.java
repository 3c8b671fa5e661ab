/*
 * Binds the title, date text, content text and image grid of AskQuesProInfoActivity to views in
 * its layout. inject looks up each id through the Finder and casts it to the field's type. reset
 * sets the same four fields back to null.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class AskQuesProInfoActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.AskQuesProInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * All four lookups are required, so a layout without one of these ids fails here, with the
   * quoted field name in the message.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.textV_queIfoDate, "field 'textVQueIfoDate'");
    target.textVQueIfoDate = finder.castView(view, R.id.textV_queIfoDate, "field 'textVQueIfoDate'");
    view = finder.findRequiredView(source, R.id.textV_queIfoCont, "field 'textVQueIfoCont'");
    target.textVQueIfoCont = finder.castView(view, R.id.textV_queIfoCont, "field 'textVQueIfoCont'");
    view = finder.findRequiredView(source, R.id.gridV_quegridView, "field 'gridVQuegridView'");
    target.gridVQuegridView = finder.castView(view, R.id.gridV_quegridView, "field 'gridVQuegridView'");
  }

  /**
   * Releases the view references set by inject; the fields stay null until inject runs again.
   */
  public void reset(T target) {
    target.tvTitle = null;
    target.textVQueIfoDate = null;
    target.textVQueIfoCont = null;
    target.gridVQuegridView = null;
  }
}
