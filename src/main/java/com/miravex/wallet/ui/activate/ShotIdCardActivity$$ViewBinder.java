/*
 * Wires ShotIdCardActivity's views, click handlers and resources when it is bound, and undoes that
 * wiring on unbind. bind looks up each view by id through the Finder and casts it into the
 * activity's field. For clickable views it attaches a DebouncingOnClickListener that forwards to
 * the activity's handler and records the view on an InnerUnbinder. It then reads the theme color
 * and title string from the source's context. The returned InnerUnbinder keeps the target and the
 * clickable views so unbind can detach listeners and null the fields; it can be used once, because
 * a second unbind finds the target cleared and throws.
 */
package com.miravex.wallet.ui.activate;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

/**
 * Generic over the activity type so that a subclass of ShotIdCardActivity can be bound by the same
 * code.
 */
public class ShotIdCardActivity$$ViewBinder<T extends com.miravex.wallet.ui.activate.ShotIdCardActivity>
     implements ViewBinder<T>
   {
     @Override
     public Unbinder bind(Finder finder, final T target, Object source)
     {
       // Built through the overridable createUnbinder; each view that gets a click listener below
       // is stored on it so unbind can detach that listener later.
       InnerUnbinder<T> unbinder = createUnbinder(target);
       View view;
       // findRequiredView fails instead of returning null when the id is missing from the layout;
       // the description string names the field and method for that error only.
       view = finder.findRequiredView(source, R.id.img_front, "field 'mImageViewFront' and method 'onClickFront'");
       target.mImageViewFront = finder.castView(view, R.id.img_front, "field 'mImageViewFront'");
       unbinder.frontView = view;
       // The debouncing listener suppresses rapid repeat clicks, so one quick double tap on the
       // image does not forward two onClickFront calls.
       view.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.onClickFront();
         }
       });
      view = finder.findRequiredView(source, R.id.img_back, "field 'mImageViewBack' and method 'onClickBack'");
      target.mImageViewBack = finder.castView(view, R.id.img_back, "field 'mImageViewBack'");
      unbinder.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.onClickBack();
         }
       });
     // Views bound only to a field get no listener and are not stored on the unbinder; unbind just
     // nulls their fields.
     view = finder.findRequiredView(source, R.id.edt_name, "field 'mEditTextName'");
      target.mEditTextName = finder.castView(view, R.id.edt_name, "field 'mEditTextName'");
     view = finder.findRequiredView(source, R.id.txt_id_card_num, "field 'mTextViewIdCardNum'");
      target.mTextViewIdCardNum = finder.castView(view, R.id.txt_id_card_num, "field 'mTextViewIdCardNum'");
     view = finder.findRequiredView(source, R.id.txt_valid_date, "field 'mTextViewValidDate'");
      target.mTextViewValidDate = finder.castView(view, R.id.txt_valid_date, "field 'mTextViewValidDate'");
     view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'submit'");
      target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
      unbinder.confirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.submit();
         }
       });
     view = finder.findRequiredView(source, R.id.txt_help, "field 'mTextViewHelp' and method 'onClickHelp'");
      target.mTextViewHelp = finder.castView(view, R.id.txt_help, "field 'mTextViewHelp'");
      unbinder.helpView = view;
      view.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.onClickHelp();
         }
       });
     view = finder.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol'");
      target.cbProtocol = finder.castView(view, R.id.cb_protocol, "field 'cbProtocol'");
     // The three protocol links are bound for clicks only: the activity has no field for them, so
     // the unbinder holds the only reference used to detach the listener.
     view = finder.findRequiredView(source, R.id.txt_protocol_1, "method 'onClickProtocol1'");
      unbinder.protocol1View = view;
      view.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.onClickProtocol1();
         }
       });
     view = finder.findRequiredView(source, R.id.txt_protocol_3, "method 'onClickProtocol3'");
      unbinder.protocol3View = view;
      view.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.onClickProtocol3();
         }
       });
     view = finder.findRequiredView(source, R.id.txt_protocol_4, "method 'onClickProtocol4'");
      unbinder.protocol4View = view;
      view.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.onClickProtocol4();
         }
       });
     // Resources are read from the source's context after all views are bound; Utils.getColor
     // receives the theme so a themed color resolves against the activity's theme.
     Context context = finder.getContext(source);
     Resources res = context.getResources();
     Resources.Theme theme = context.getTheme();
     target.mThemeColor = Utils.getColor(res, theme, R.color.theme_color);
     target.mTitle = res.getString(R.string.title_activate_shot_id_card);
   return unbinder;
 }

 /**
  * Override point for subclasses; the default unbinder holds only the target until the view fields
  * are filled in by bind.
  */
 protected InnerUnbinder<T> createUnbinder(T target)
 {
  return new InnerUnbinder<>(target);
 }

 protected static class InnerUnbinder<T extends com.miravex.wallet.ui.activate.ShotIdCardActivity> implements Unbinder
 {
  /**
   * Becomes null after the first unbind, which is how a repeated unbind is detected.
   */
  private T target;
 View frontView;
 View backView;
 View confirmView;
 View helpView;
 View protocol1View;
 View protocol3View;
 View protocol4View;
 protected InnerUnbinder(T target)
 {
  this.target = target;
 }

 @Override
 public final void unbind()
 {
   // The first call clears target, so a second call throws here instead of touching views already
   // released.
   if (target == null) throw new IllegalStateException("Bindings already cleared.");
   unbind(target);
   target = null;
 }

 /**
  * Detaches every listener attached in bind and nulls each bound view field on the target; the
  * resource fields mThemeColor and mTitle are left as they are.
  */
 protected void unbind(final T target)
 {
  frontView.setOnClickListener(null);
  target.mImageViewFront = null;
  backView.setOnClickListener(null);
  target.mImageViewBack = null;
   target.mEditTextName = null;
   target.mTextViewIdCardNum = null;
   target.mTextViewValidDate = null;
  confirmView.setOnClickListener(null);
   target.btnConfirm = null;
  helpView.setOnClickListener(null);
   target.mTextViewHelp = null;
   target.cbProtocol = null;
  protocol1View.setOnClickListener(null);
  protocol3View.setOnClickListener(null);
  protocol4View.setOnClickListener(null);
 }
 }
}
