/*
 * Connects the views of ApplyCreditActivity's layout to its fields and click methods, then undoes
 * those links on request. bind finds each required view in the source, casts it into the matching
 * field of the target, and gives each clickable view a DebouncingOnClickListener that calls the
 * activity method. It keeps those clickable views in an InnerUnbinder and also loads the title
 * string into mTitle. The returned InnerUnbinder holds the target and those views, so a single
 * unbind() call can clear every listener and field.
 */
package com.miravex.wallet.ui.activate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

/**
 * Binder for ApplyCreditActivity or a subclass, so the same wiring applies to any T that extends
 * it.
 */
public class ApplyCreditActivity$$ViewBinder<T extends ApplyCreditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable view can be recorded in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One reused local holds each looked-up view before it is cast into its field.
    View view;
    // findRequiredView fails with an exception if the id is missing from the layout; the
    // description string names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.txt_live_city, "field 'mTextViewLiveCity' and method 'onClickLiveCity'");
    target.mTextViewLiveCity = finder.castView(view, R.id.txt_live_city, "field 'mTextViewLiveCity'");
    // Only views that get a click listener are stored, so that unbind can later remove the
    // listener from the exact view it was set on.
    unbinder.view2131755142 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so one fast double tap runs onClickLiveCity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLiveCity();
      }
    });
    // The detail field has no click handler, so it is only cast into the field and not recorded in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.edt_live_city, "field 'edtLiveCityDetail'");
    target.edtLiveCityDetail = finder.castView(view, R.id.edt_live_city, "field 'edtLiveCityDetail'");
    view = finder.findRequiredView(source, R.id.txt_work_city, "field 'mTextViewWorkCity' and method 'onClickWorkCity'");
    target.mTextViewWorkCity = finder.castView(view, R.id.txt_work_city, "field 'mTextViewWorkCity'");
    unbinder.view2131755145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWorkCity();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_work_city, "field 'edtWorkCityDetail'");
    target.edtWorkCityDetail = finder.castView(view, R.id.edt_work_city, "field 'edtWorkCityDetail'");
    view = finder.findRequiredView(source, R.id.lly_company, "field 'mLlyCompany'");
    target.mLlyCompany = finder.castView(view, R.id.lly_company, "field 'mLlyCompany'");
    view = finder.findRequiredView(source, R.id.edt_company_name, "field 'edtCompanyName'");
    target.edtCompanyName = finder.castView(view, R.id.edt_company_name, "field 'edtCompanyName'");
    view = finder.findRequiredView(source, R.id.edt_area_code, "field 'edtAreaCode'");
    target.edtAreaCode = finder.castView(view, R.id.edt_area_code, "field 'edtAreaCode'");
    view = finder.findRequiredView(source, R.id.edt_company_tel, "field 'edtCompanyTel'");
    target.edtCompanyTel = finder.castView(view, R.id.edt_company_tel, "field 'edtCompanyTel'");
    view = finder.findRequiredView(source, R.id.edt_extension_num, "field 'edtExtensionNum'");
    target.edtExtensionNum = finder.castView(view, R.id.edt_extension_num, "field 'edtExtensionNum'");
    view = finder.findRequiredView(source, R.id.txt_income, "field 'mTextViewIncome' and method 'onClickIncome'");
    target.mTextViewIncome = finder.castView(view, R.id.txt_income, "field 'mTextViewIncome'");
    unbinder.view2131755151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIncome();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_family, "field 'edtFamily'");
    target.edtFamily = finder.castView(view, R.id.edt_family, "field 'edtFamily'");
    view = finder.findRequiredView(source, R.id.edt_worker, "field 'edtWorker'");
    target.edtWorker = finder.castView(view, R.id.edt_worker, "field 'edtWorker'");
    view = finder.findRequiredView(source, R.id.edt_friend, "field 'edtFriend'");
    target.edtFriend = finder.castView(view, R.id.edt_friend, "field 'edtFriend'");
    view = finder.findRequiredView(source, R.id.txt_family, "field 'mTextViewFamily' and method 'onClickFamily'");
    target.mTextViewFamily = finder.castView(view, R.id.txt_family, "field 'mTextViewFamily'");
    unbinder.view2131755153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFamily();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_worker, "field 'mTextViewWorker' and method 'onClickWorker'");
    target.mTextViewWorker = finder.castView(view, R.id.txt_worker, "field 'mTextViewWorker'");
    unbinder.view2131755155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWorker();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_friend, "field 'mTextViewFriend' and method 'onClickFriend'");
    target.mTextViewFriend = finder.castView(view, R.id.txt_friend, "field 'mTextViewFriend'");
    unbinder.view2131755157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFriend();
      }
    });
    // The GPS prompt container is clickable, and its listener calls onClickInterupt.
    view = finder.findRequiredView(source, R.id.ll_interupt, "field 'mLlyInterupt' and method 'onClickInterupt'");
    target.mLlyInterupt = finder.castView(view, R.id.ll_interupt, "field 'mLlyInterupt'");
    unbinder.view2131755159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInterupt();
      }
    });
    // The confirm button forwards to submit, which starts the validation and upload sequence in
    // the activity.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mButtonConfirm' and method 'submit'");
    target.mButtonConfirm = finder.castView(view, R.id.btn_confirm, "field 'mButtonConfirm'");
    unbinder.view2131755158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The title is a string resource rather than a view, so it is read through the source's
    // Context and is not cleared on unbind.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_activate_face_info);
    // The caller keeps this unbinder and calls unbind() once, when the views are no longer needed.
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder with extra views to release.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that was given a click listener in bind, so that all those
   * links can be removed later.
   */
  protected static class InnerUnbinder<T extends ApplyCreditActivity> implements Unbinder {
    private T target;

    /**
     * Each of the following fields holds one clickable view whose listener must be set to null on
     * unbind.
     */
    View view2131755142;

    View view2131755145;

    View view2131755151;

    View view2131755153;

    View view2131755155;

    View view2131755157;

    View view2131755159;

    View view2131755158;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so bindings can be cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Listeners and fields are cleared before target is dropped, because unbind(T) needs the
      // target to null its fields.
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view has its listener removed before its field is nulled, so no click can
     * reach an activity that has lost its views.
     */
    protected void unbind(T target) {
      view2131755142.setOnClickListener(null);
      target.mTextViewLiveCity = null;
      target.edtLiveCityDetail = null;
      view2131755145.setOnClickListener(null);
      target.mTextViewWorkCity = null;
      target.edtWorkCityDetail = null;
      target.mLlyCompany = null;
      target.edtCompanyName = null;
      target.edtAreaCode = null;
      target.edtCompanyTel = null;
      target.edtExtensionNum = null;
      view2131755151.setOnClickListener(null);
      target.mTextViewIncome = null;
      target.edtFamily = null;
      target.edtWorker = null;
      target.edtFriend = null;
      view2131755153.setOnClickListener(null);
      target.mTextViewFamily = null;
      view2131755155.setOnClickListener(null);
      target.mTextViewWorker = null;
      view2131755157.setOnClickListener(null);
      target.mTextViewFriend = null;
      view2131755159.setOnClickListener(null);
      target.mLlyInterupt = null;
      view2131755158.setOnClickListener(null);
      target.mButtonConfirm = null;
    }
  }
}
