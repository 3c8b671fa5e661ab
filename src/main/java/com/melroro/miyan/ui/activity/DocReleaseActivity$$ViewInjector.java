/*
 * Connects a DocReleaseActivity to its layout: inject finds each required view in source by
 * resource id, casts it to the field's type and stores it on the target, and reset sets the same
 * five fields back to null. The submit view also gets a debouncing click listener that forwards to
 * target.onClick, so inject must run before any of these fields or that handler is used.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class DocReleaseActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.DocReleaseActivity>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, and for the submit view also the method, in the
    // error ButterKnife reports when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.que_content, "field 'queContent'");
    target.queContent = (EditText) finder.castView(view, R.id.que_content, "field 'queContent'");
    view = finder.findRequiredView(source, R.id.que_title, "field 'que_title'");
    target.que_title = (EditText) finder.castView(view, R.id.que_title, "field 'que_title'");
    view = finder.findRequiredView(source, R.id.que_gridView, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.que_gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.que_submit, "field 'que_submit' and method 'onClick'");
    target.que_submit = (TextView) finder.castView(view, R.id.que_submit, "field 'que_submit'");
    // The debouncing listener ignores a tap that arrives right after another, so one press starts
    // one validation instead of several.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.queContent = null;
    target.que_title = null;
    target.gridView = null;
    target.que_submit = null;
  }
}
