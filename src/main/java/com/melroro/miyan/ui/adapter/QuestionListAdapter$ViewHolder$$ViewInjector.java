/*
 * Binds the seven views of a question-list row to the fields of a QuestionListAdapter.ViewHolder,
 * and clears them again. inject looks up each id in the source through the finder and casts the
 * view to the field's type. reset sets all seven fields back to null.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class QuestionListAdapter$ViewHolder$$ViewInjector<T extends QuestionListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a row layout without one of these ids fails here, and the quoted
   * field name tells which one. Apart from imageVQuemoreIcon, the fields named imageV are
   * TextViews in the holder, so the casts here give TextViews.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = finder.castView(view, R.id.liner, "field 'liner'");
    view = finder.findRequiredView(source, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
    target.imageVQuemoreIcon = finder.castView(view, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
    view = finder.findRequiredView(source, R.id.textV_quemoreTitle, "field 'textVQuemoreTitle'");
    target.textVQuemoreTitle = finder.castView(view, R.id.textV_quemoreTitle, "field 'textVQuemoreTitle'");
      view = finder.findRequiredView(source, R.id.imageV_quemoreCont, "field 'imageVQuemoreCont'");
      target.imageVQuemoreCont  = finder.castView(view, R.id.imageV_quemoreCont, "field 'imageVQuemoreCont'");
       view = finder.findRequiredView(source, R.id.imageV_quemoreName, "field 'imageVQuemoreName'");
    target.imageVQuemoreName  = finder.castView(view, R.id.imageV_quemoreName, "field 'imageVQuemoreName'");
       view = finder.findRequiredView(source, R.id.imageV_quemoreDoc, "field 'imageVQuemoreDoc'");
    target.imageVQuemoreDoc  = finder.castView(view, R.id.imageV_quemoreDoc, "field 'imageVQuemoreDoc'");
    view = finder.findRequiredView(source, R.id.imageV_quemoreDate, "field 'imageVQuemoreDate'");
    target.imageVQuemoreDate = finder.castView(view, R.id.imageV_quemoreDate, "field 'imageVQuemoreDate'");
  }

  /**
   * Sets each injected field to null so the holder no longer refers to the row's views; it undoes
   * inject one field at a time.
   */
  @Override public void reset(T target) {
    target.liner = null;
    target.imageVQuemoreIcon = null;
    target.textVQuemoreTitle = null;
    target.imageVQuemoreCont = null;
    target.imageVQuemoreName = null;
    target.imageVQuemoreDoc = null;
    target.imageVQuemoreDate = null;
  }
}
