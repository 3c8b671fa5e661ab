/*
 * Wires the cart screen's views into the matching fields of a DocCartActivity and sends taps on
 * four of them to the activity's single onClick method. inject finds each view by id in the
 * source, casts it to the field's declared type and assigns it. tv_go2order, tv_move2collect,
 * tv_del and tv_right_text also get a debouncing click listener that calls target.onClick with the
 * tapped view. reset sets the same thirteen fields back to null.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class DocCartActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.DocCartActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id is missing from the source, and the quoted text names the
   * field in that error. castView reports a type mismatch the same way.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.ck_all, "field 'ckAll'");
    target.ckAll = finder.castView(view, R.id.ck_all, "field 'ckAll'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    // This description also names method 'onClick' because the view is bound both to a field and
    // to the click handler.
    view = finder.findRequiredView(source, R.id.tv_go2order, "field 'tvGo2order' and method 'onClick'");
    target.tvGo2order = finder.castView(view, R.id.tv_go2order, "field 'tvGo2order'");
    // A DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap runs onClick only once. doClick passes the view through, and the
    // activity tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_normal, "field 'rlNormal'");
    target.rlNormal = finder.castView(view, R.id.rl_normal, "field 'rlNormal'");
    view = finder.findRequiredView(source, R.id.tv_move2collect, "field 'tvMove2collect' and method 'onClick'");
    target.tvMove2collect = finder.castView(view, R.id.tv_move2collect, "field 'tvMove2collect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = finder.castView(view, R.id.tv_del, "field 'tvDel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.ll_edit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onClick'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls every field that inject set, so the target no longer points at views from a layout it
   * has let go of.
   */
  @Override public void reset(T target) {
    target.rvList = null;
    target.textView = null;
    target.noResult = null;
    target.srlList = null;
    target.ckAll = null;
    target.tvTotalPrice = null;
    target.tvGo2order = null;
    target.rlNormal = null;
    target.tvMove2collect = null;
    target.tvDel = null;
    target.llEdit = null;
    target.tvTitle = null;
    target.tvRightText = null;
  }
}
