/*
 * Binds AskQuestionsActivity's title, content box, image grid and submit button by id once its
 * layout is set. Submit clicks are routed through a debouncing listener to onClick(View), which
 * receives the clicked view so the activity can switch on its id. reset nulls the four fields but
 * leaves the listener in place.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class AskQuestionsActivity$$ViewInjector<T extends AskQuestionsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.que_content, "field 'queContent'");
    target.queContent = finder.castView(view, R.id.que_content, "field 'queContent'");
    view = finder.findRequiredView(source, R.id.que_gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.que_gridView, "field 'gridView'");
    // que_submit is both a field and a click source, so one lookup serves both bindings.
    view = finder.findRequiredView(source, R.id.que_submit, "field 'que_submit' and method 'onClick'");
    target.que_submit = finder.castView(view, R.id.que_submit, "field 'que_submit'");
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
    target.gridView = null;
    target.que_submit = null;
  }
}
