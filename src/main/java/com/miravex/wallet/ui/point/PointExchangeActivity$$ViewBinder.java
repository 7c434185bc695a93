/*
 * Binds the points-exchange screen: the points input, the text showing the converted amount, and
 * the confirm button. Text changes in the input are forwarded to onTextChanged, and clicks on the
 * button are forwarded to submit. The title string is also loaded. The returned unbinder keeps the
 * input view, its watcher and the button, because unbind must detach those listeners before it
 * clears the view fields.
 */
package com.miravex.wallet.ui.point;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class PointExchangeActivity$$ViewBinder<T extends PointExchangeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_point, "field 'mEditTextPoint' and method 'onTextChanged'");
    target.mEditTextPoint = finder.castView(view, R.id.et_point, "field 'mEditTextPoint'");
    // The view is stored so that unbind can remove this exact watcher later.
    unbinder.pointView = view;
    // Only onTextChanged is forwarded, and it passes just the new text; the before and after
    // callbacks do nothing.
    unbinder.pointViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.pointViewTextWatcher);
    view = finder.findRequiredView(source, R.id.txt_point_exchange, "field 'mTextViewPointExchange'");
    target.mTextViewPointExchange = finder.castView(view, R.id.txt_point_exchange, "field 'mTextViewPointExchange'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mButtonConfirm' and method 'submit'");
    target.mButtonConfirm = finder.castView(view, R.id.btn_confirm, "field 'mButtonConfirm'");
    unbinder.confirmView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single submit call, so the
    // confirm dialog is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The title is taken from resources here, so the activity's mTitle stays null until bind has
    // run.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_point_exchange);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PointExchangeActivity> implements Unbinder {
    private T target;

    /**
     * Holds the input view so unbind can detach the watcher from it.
     */
    View pointView;

    /**
     * The same watcher instance must be passed to removeTextChangedListener, so it is kept here.
     */
    TextWatcher pointViewTextWatcher;

    /**
     * Holds the button so unbind can clear its click listener.
     */
    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ((TextView) pointView).removeTextChangedListener(pointViewTextWatcher);
      target.mEditTextPoint = null;
      target.mTextViewPointExchange = null;
      // Clearing the listener drops the button's reference to the target, so the activity is not
      // kept alive through it.
      confirmView.setOnClickListener(null);
      target.mButtonConfirm = null;
    }
  }
}
