/*
 * Connects InputMobileActivity to its layout. bind looks up the mobile input and the confirm
 * button and stores them in the activity's fields. It forwards text edits to afterMobileChanged
 * and debounced clicks to submit, and loads the title string into mTitle. The returned
 * InnerUnbinder keeps the views and the watcher so unbind can detach exactly the listeners bind
 * attached.
 */
package com.miravex.wallet.ui.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;
import com.miravex.wallet.view.widget.CleanableEditText;

public class InputMobileActivity$$ViewBinder<T extends InputMobileActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("ConstantConditions")
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the description names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.edt_mobile, "field 'etMobileNum' and method 'afterMobileChanged'");
    target.etMobileNum = finder.castView(view, R.id.edt_mobile, "field 'etMobileNum'");
    unbinder.etMobileNumView = view;
    // The watcher is kept in the unbinder because removeTextChangedListener needs the same
    // instance that was added.
    unbinder.etMobileNumViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterMobileChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.etMobileNumViewTextWatcher);
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'submit'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    unbinder.btnConfirmView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one double tap
    // does not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    Context context = finder.getContext(source);
    target.mTitle = context.getResources().getString(R.string.title_login);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InputMobileActivity> implements Unbinder {
    private T target;

    View etMobileNumView;

    TextWatcher etMobileNumViewTextWatcher;

    View btnConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is set to null after the first; the bound string
      // mTitle is left as it is.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ((TextView) etMobileNumView).removeTextChangedListener(etMobileNumViewTextWatcher);
      target.etMobileNum = null;

      btnConfirmView.setOnClickListener(null);
      target.btnConfirm = null;
    }
  }
}
