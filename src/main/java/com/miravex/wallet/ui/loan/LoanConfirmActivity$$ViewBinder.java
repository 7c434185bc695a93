/*
 * Binds LoanConfirmActivity's views, click handlers and title string, and returns an unbinder that
 * can clear them later. bind looks up each required view in source and casts it into the target's
 * field. For each clickable view it also stores the view in the unbinder and attaches a debouncing
 * listener that calls a target method. The unbinder is the only holder of the views that have
 * listeners, so unbind can still remove those listeners after the target's fields are nulled.
 */
package com.miravex.wallet.ui.loan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.CountDownButton;

public class LoanConfirmActivity$$ViewBinder<T extends LoanConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be stored in it as soon as it is
    // found; createUnbinder is protected so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, with a message naming the quoted field or method, when the id is
    // absent from source, so a layout that drops any of these ids fails at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.txt_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.txt_total_interest, "field 'tvTotalInterest'");
    target.tvTotalInterest = finder.castView(view, R.id.txt_total_interest, "field 'tvTotalInterest'");
    view = finder.findRequiredView(source, R.id.txt_first_repay, "field 'tvFirstRepay'");
    target.tvFirstRepay = finder.castView(view, R.id.txt_first_repay, "field 'tvFirstRepay'");
    view = finder.findRequiredView(source, R.id.txt_stages_time, "field 'tvStagesTime'");
    target.tvStagesTime = finder.castView(view, R.id.txt_stages_time, "field 'tvStagesTime'");
    view = finder.findRequiredView(source, R.id.txt_repayment_method, "field 'tvRepaymentMethod'");
    target.tvRepaymentMethod = finder.castView(view, R.id.txt_repayment_method, "field 'tvRepaymentMethod'");
    // This view backs both a field and a click method, so it is cast into the field and also kept
    // in the unbinder so that its listener can be removed on unbind.
    view = finder.findRequiredView(source, R.id.txt_loan_purpose, "field 'tvLoanPurpose' and method 'onSelectLoanPurpose'");
    target.tvLoanPurpose = finder.castView(view, R.id.txt_loan_purpose, "field 'tvLoanPurpose'");
    unbinder.tvLoanPurposeView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the current click has
    // been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectLoanPurpose();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.txt_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.edt_captcha, "field 'edtCaptcha'");
    target.edtCaptcha = finder.castView(view, R.id.edt_captcha, "field 'edtCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_send_captcha, "field 'btnSendCaptcha' and method 'sendCaptcha'");
    target.btnSendCaptcha = finder.castView(view, R.id.btn_send_captcha, "field 'btnSendCaptcha'");
    unbinder.btnSendCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCaptcha();
      }
    });
    view = finder.findRequiredView(source, R.id.img_bank_logo, "field 'ivBankLogo'");
    target.ivBankLogo = finder.castView(view, R.id.img_bank_logo, "field 'ivBankLogo'");
    view = finder.findRequiredView(source, R.id.txt_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.txt_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.txt_bank_card_num, "field 'tvBankCardNum' and method 'onSelectBank'");
    target.tvBankCardNum = finder.castView(view, R.id.txt_bank_card_num, "field 'tvBankCardNum'");
    unbinder.tvBankCardNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectBank();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'submit'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    unbinder.btnConfirmView = view;
    // Debouncing matters most here: submit starts a loan application, so a rapid second tap is
    // dropped instead of sending a second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The two agreement links have no field in the activity; they are only kept in the unbinder so
    // their listeners can be cleared.
    view = finder.findRequiredView(source, R.id.txt_agree, "method 'onClickProtocol1'");
    unbinder.txtAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProtocol1();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_agree_2, "method 'onClickProtocol2'");
    unbinder.txtAgree2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProtocol2();
      }
    });
    // The @BindString title is read from resources through the context of source rather than from
    // a view.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_loan_confirm);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoanConfirmActivity> implements Unbinder {
    View tvLoanPurposeView;

    View btnSendCaptchaView;

    View tvBankCardNumView;

    View btnConfirmView;

    View txtAgreeView;

    View txtAgree2View;

    /**
     * Nulled after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear extra bindings. Listeners are removed through the stored
     * views because the target's fields are nulled here and the two agreement views never had
     * fields.
     */
    protected void unbind(T target) {
      target.tvAmount = null;
      target.tvTotalInterest = null;
      target.tvFirstRepay = null;
      target.tvStagesTime = null;
      target.tvRepaymentMethod = null;
      tvLoanPurposeView.setOnClickListener(null);
      target.tvLoanPurpose = null;
      target.tvMobile = null;
      target.edtCaptcha = null;
      btnSendCaptchaView.setOnClickListener(null);
      target.btnSendCaptcha = null;
      target.ivBankLogo = null;
      target.tvBankName = null;
      tvBankCardNumView.setOnClickListener(null);
      target.tvBankCardNum = null;
      btnConfirmView.setOnClickListener(null);
      target.btnConfirm = null;
      txtAgreeView.setOnClickListener(null);
      txtAgree2View.setOnClickListener(null);
    }
  }
}
