/*
 * Binds the eleven views of the article detail screen to CusAskQuesInfoActivity's fields and
 * clears them again. inject works through the views one at a time. Each is looked up by resource
 * id in the source, required to exist, and cast to the field's type before it is assigned. reset
 * sets the same eleven fields to null, which releases the views.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.widget.CircleImageView;

public class CusAskQuesInfoActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.CusAskQuesInfoActivity>
    implements ButterKnife.Injector<T> {

  /**
   * The finder decides how the source is searched. When the activity calls
   * ButterKnife.inject(this), the source is the activity itself.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    // The description string is what the finder reports when the id is absent, naming the field
    // that could not be bound.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");

    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (TextView) finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");

    view = finder.findRequiredView(source, R.id.textV_queIfoTitle, "field 'textVQueIfoTitle'");
    target.textVQueIfoTitle = (TextView) finder.castView(view, R.id.textV_queIfoTitle, "field 'textVQueIfoTitle'");

    view = finder.findRequiredView(source, R.id.textV_queIfIcon, "field 'textVQueIfIcon'");
    // The avatar view in the layout must be a CircleImageView; castView fails with the same
    // description if the view is of another type.
    target.textVQueIfIcon = (CircleImageView) finder.castView(view, R.id.textV_queIfIcon, "field 'textVQueIfIcon'");

    view = finder.findRequiredView(source, R.id.textV_queIfoDoc, "field 'textVQueIfoDoc'");
    target.textVQueIfoDoc = (TextView) finder.castView(view, R.id.textV_queIfoDoc, "field 'textVQueIfoDoc'");

    view = finder.findRequiredView(source, R.id.textV_queIfoname, "field 'textVQueIfoname'");
    target.textVQueIfoname = (TextView) finder.castView(view, R.id.textV_queIfoname, "field 'textVQueIfoname'");

    view = finder.findRequiredView(source, R.id.textV_queIfoprofessional, "field 'textVQueIfoprofessional'");
    target.textVQueIfoprofessional = (TextView) finder.castView(view, R.id.textV_queIfoprofessional, "field 'textVQueIfoprofessional'");

    view = finder.findRequiredView(source, R.id.textV_queIfoDate, "field 'textVQueIfoDate'");
    target.textVQueIfoDate = (TextView) finder.castView(view, R.id.textV_queIfoDate, "field 'textVQueIfoDate'");

    view = finder.findRequiredView(source, R.id.textV_queIfoCont, "field 'textVQueIfoCont'");
    target.textVQueIfoCont = (TextView) finder.castView(view, R.id.textV_queIfoCont, "field 'textVQueIfoCont'");

    view = finder.findRequiredView(source, R.id.gridV_quegridView, "field 'gridVQuegridView'");
    target.gridVQuegridView = (GridView) finder.castView(view, R.id.gridV_quegridView, "field 'gridVQuegridView'");

    view = finder.findRequiredView(source, R.id.saveIV, "field 'saveIV'");
    target.saveIV = (ImageView) finder.castView(view, R.id.saveIV, "field 'saveIV'");
  }

  /**
   * Runs when ButterKnife.reset is called on the activity; the fields must not be used afterwards
   * until inject runs again.
   */
  @Override
  public void reset(T target) {
    target.tvTitle = null;
    target.tvRightText = null;
    target.textVQueIfoTitle = null;
    target.textVQueIfIcon = null;
    target.textVQueIfoDoc = null;
    target.textVQueIfoname = null;
    target.textVQueIfoprofessional = null;
    target.textVQueIfoDate = null;
    target.textVQueIfoCont = null;
    target.gridVQuegridView = null;
    target.saveIV = null;
  }
}
