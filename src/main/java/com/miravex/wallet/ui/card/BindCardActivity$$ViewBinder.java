/*
 * Connects BindCardActivity's layout to its fields: bind finds each required view in the source,
 * casts it into the matching field and loads the title string. The bank, city and confirm views
 * also get debounced click listeners that call the activity's handlers. The returned InnerUnbinder
 * keeps those three views so unbind can remove their listeners and null the fields, and it can run
 * only once.
 */
package com.miravex.wallet.ui.card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class BindCardActivity$$ViewBinder<T extends BindCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.edt_card_num, "field 'etCardNum'");
    target.etCardNum = finder.castView(view, R.id.edt_card_num, "field 'etCardNum'");
    view = finder.findRequiredView(source, R.id.txt_bank_name, "field 'mTextViewBankName' and method 'onClickBankName'");
    target.mTextViewBankName = finder.castView(view, R.id.txt_bank_name, "field 'mTextViewBankName'");
    // Kept so unbind can later remove this view's click listener.
    unbinder.bankNameView = view;
    // The debouncing listener drops a second tap that comes too soon after the first, so one quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBankName();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_city, "field 'mTextViewCity' and method 'onClickCity'");
    target.mTextViewCity = finder.castView(view, R.id.txt_city, "field 'mTextViewCity'");
    unbinder.cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCity();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'submit'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    unbinder.btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // mTitle is a plain string rather than a view, so unbind leaves it in place.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_bind_card);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BindCardActivity> implements Unbinder {
    private T target;

    View bankNameView;

    View cityView;

    View btnConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second call throws instead of clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.etCardNum = null;
      bankNameView.setOnClickListener(null);
      target.mTextViewBankName = null;
      cityView.setOnClickListener(null);
      target.mTextViewCity = null;
      btnConfirmView.setOnClickListener(null);
      target.btnConfirm = null;
    }
  }
}
