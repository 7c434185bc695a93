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
 * Wires the views, click handlers, colour and string declared by the annotations in
 * ShotIdCardActivity. The fields must stay non-private so this class can assign them.
 */
public class ShotIdCardActivity$$ViewBinder<T extends com.miravex.wallet.ui.activate.ShotIdCardActivity>
     implements ViewBinder<T>
   {
     @Override
     public Unbinder bind(Finder finder, final T target, Object source)
     {
       InnerUnbinder<T> unbinder = createUnbinder(target);
       View vp;
       // findRequiredView fails if the layout has no view with this id. The description string
       // names the field and method in that failure message.
       vp = finder.findRequiredView(source, R.id.img_front, "field 'mImageViewFront' and method 'onClickFront'");
       target.mImageViewFront = finder.castView(vp, R.id.img_front, "field 'mImageViewFront'");
       unbinder.frontView = vp;
       // The debouncing listener drops clicks that arrive close together. This stops a double tap
       // from launching the captor twice.
       vp.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.onClickFront();
         }
       });
      vp = finder.findRequiredView(source, R.id.img_back, "field 'mImageViewBack' and method 'onClickBack'");
      target.mImageViewBack = finder.castView(vp, R.id.img_back, "field 'mImageViewBack'");
      unbinder.backView = vp;
      vp.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.onClickBack();
         }
       });
     vp = finder.findRequiredView(source, R.id.edt_name, "field 'mEditTextName'");
      target.mEditTextName = finder.castView(vp, R.id.edt_name, "field 'mEditTextName'");
     vp = finder.findRequiredView(source, R.id.txt_id_card_num, "field 'mTextViewIdCardNum'");
      target.mTextViewIdCardNum = finder.castView(vp, R.id.txt_id_card_num, "field 'mTextViewIdCardNum'");
     vp = finder.findRequiredView(source, R.id.txt_valid_date, "field 'mTextViewValidDate'");
      target.mTextViewValidDate = finder.castView(vp, R.id.txt_valid_date, "field 'mTextViewValidDate'");
     vp = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'submit'");
      target.btnConfirm = finder.castView(vp, R.id.btn_confirm, "field 'btnConfirm'");
      unbinder.confirmView = vp;
      vp.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.submit();
         }
       });
     vp = finder.findRequiredView(source, R.id.txt_help, "field 'mTextViewHelp' and method 'onClickHelp'");
      target.mTextViewHelp = finder.castView(vp, R.id.txt_help, "field 'mTextViewHelp'");
      unbinder.helpView = vp;
      vp.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.onClickHelp();
         }
       });
     vp = finder.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol'");
      target.cbProtocol = finder.castView(vp, R.id.cb_protocol, "field 'cbProtocol'");
     // The protocol links only have click handlers and no fields, so the unbinder keeps their
     // views to clear the listeners later.
     vp = finder.findRequiredView(source, R.id.txt_protocol_1, "method 'onClickProtocol1'");
      unbinder.protocol1View = vp;
      vp.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.onClickProtocol1();
         }
       });
     vp = finder.findRequiredView(source, R.id.txt_protocol_3, "method 'onClickProtocol3'");
      unbinder.protocol3View = vp;
      vp.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.onClickProtocol3();
         }
       });
     vp = finder.findRequiredView(source, R.id.txt_protocol_4, "method 'onClickProtocol4'");
      unbinder.protocol4View = vp;
      vp.setOnClickListener(new DebouncingOnClickListener()
       {
         @Override
         public void doClick(View p0)
         {
           target.onClickProtocol4();
         }
       });
     // Colour and string resources are resolved once at bind time. Later theme or locale changes
     // do not update them.
     Context context = finder.getContext(source);
     Resources res = context.getResources();
     Resources.Theme theme = context.getTheme();
     target.mThemeColor = Utils.getColor(res, theme, R.color.theme_color);
     target.mTitle = res.getString(R.string.title_activate_shot_id_card);
   return unbinder;
 }

 protected InnerUnbinder<T> createUnbinder(T target)
 {
  return new InnerUnbinder<>(target);
 }

 protected static class InnerUnbinder<T extends com.miravex.wallet.ui.activate.ShotIdCardActivity> implements Unbinder
 {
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
   // Unbinding twice is an error. target is set to null after the first unbind, so the second call
   // throws.
   if (target == null) throw new IllegalStateException("Bindings already cleared.");
   unbind(target);
   target = null;
 }

 /**
  * Clears every listener and view field set in bind. Any binding added there has to be cleared
  * here too.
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
