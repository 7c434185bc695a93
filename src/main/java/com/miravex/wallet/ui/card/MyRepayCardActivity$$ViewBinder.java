/*
 * Binds MyRepayCardActivity's views. bind looks up each required view by id, casts it into the
 * matching target field, and connects the confirm button and card row to submit and onSelectCard
 * through debouncing click listeners. It also loads the title string. It returns an InnerUnbinder
 * that keeps the two clickable views, so unbind can detach their listeners and clear the view
 * fields; unbind may run only once.
 */
package com.miravex.wallet.ui.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class MyRepayCardActivity$$ViewBinder<T extends com.miravex.wallet.ui.card.MyRepayCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the clickable views can be recorded on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source; the string describes the
    // binding for that failure.
    view = finder.findRequiredView(source, R.id.img_logo, "field 'mImageViewLogo'");
    target.mImageViewLogo = finder.castView(view, R.id.img_logo, "field 'mImageViewLogo'");
    view = finder.findRequiredView(source, R.id.txt_bank_name, "field 'mTextViewBankName'");
    target.mTextViewBankName = finder.castView(view, R.id.txt_bank_name, "field 'mTextViewBankName'");
    view = finder.findRequiredView(source, R.id.txt_card_num, "field 'mTextViewCardNum'");
    target.mTextViewCardNum = finder.castView(view, R.id.txt_card_num, "field 'mTextViewCardNum'");
    // One lookup serves both the btnConfirm field and the submit click handler.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'submit'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    unbinder.btnConfirmView = view;
    // Debounced so that rapid repeated taps trigger submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The card row has no field; it is kept only on the unbinder so that its listener can be
    // removed later.
    view = finder.findRequiredView(source, R.id.lly_card, "method 'onSelectCard'");
    unbinder.llyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCard();
      }
    });
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_manage_card);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.miravex.wallet.ui.card.MyRepayCardActivity> implements Unbinder {
    private T target;

    View btnConfirmView;

    View llyCardView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target afterwards makes a second unbind throw instead of touching a released
      // activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mImageViewLogo = null;
      target.mTextViewBankName = null;
      target.mTextViewCardNum = null;
      btnConfirmView.setOnClickListener(null);
      target.btnConfirm = null;
      llyCardView.setOnClickListener(null);
    }
  }
}
