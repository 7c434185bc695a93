/*
 * Binds MainFragment's layout to its fields and click handlers. bind finds each required view by
 * resource ID in the source and casts it into the matching target field. Clickable views get a
 * debouncing listener that calls the fragment's handler method. bind also resolves the title
 * string from the source's resources into the target. Each view that receives a listener is
 * recorded on the returned InnerUnbinder, whose unbind nulls the target's view fields and detaches
 * those listeners; only the first unbind call works, and a second one throws.
 */
package com.miravex.wallet.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;
import com.miravex.wallet.view.widget.AutoViewPager;
import com.miravex.wallet.view.widget.IndexerView;

// Generated code from Butter Knife. Do not modify!
public class MainFragment$$ViewBinder<T extends MainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found; unbind later needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field or method in the error Butter Knife raises when a
    // required view is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.txt_amount_prompt, "field 'mTextViewAmountPrompt'");
    target.mTextViewAmountPrompt = finder.castView(view, R.id.txt_amount_prompt, "field 'mTextViewAmountPrompt'");
    view = finder.findRequiredView(source, R.id.txt_apply, "field 'mTextViewApply' and method 'onClickOpenNow'");
    target.mTextViewApply = finder.castView(view, R.id.txt_apply, "field 'mTextViewApply'");
    // A separate reference is kept because unbind nulls mTextViewApply on the fragment but still
    // has to reach this view to clear its listener.
    unbinder.txtApplyView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the accepted one has been
    // handled, so doClick forwards a single tap to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenNow();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_point, "field 'mTextViewPoint'");
    target.mTextViewPoint = finder.castView(view, R.id.txt_point, "field 'mTextViewPoint'");
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'mTextViewAmt'");
    target.mTextViewAmt = finder.castView(view, R.id.txt_amount, "field 'mTextViewAmt'");
    view = finder.findRequiredView(source, R.id.vp_ads, "field 'vpAds'");
    target.vpAds = finder.castView(view, R.id.vp_ads, "field 'vpAds'");
    view = finder.findRequiredView(source, R.id.index_ads, "field 'adIndexer'");
    target.adIndexer = finder.castView(view, R.id.index_ads, "field 'adIndexer'");
    view = finder.findRequiredView(source, R.id.lly_point_ad, "field 'mLlyPointAd'");
    target.mLlyPointAd = finder.castView(view, R.id.lly_point_ad, "field 'mLlyPointAd'");
    view = finder.findRequiredView(source, R.id.lly_apply_result, "field 'mLlyApplyResult' and method 'onClickApplyResult'");
    target.mLlyApplyResult = finder.castView(view, R.id.lly_apply_result, "field 'mLlyApplyResult'");
    unbinder.lyApplyResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplyResult();
      }
    });
    view = finder.findRequiredView(source, R.id.img_apply_result, "field 'mImageViewApplyResult'");
    target.mImageViewApplyResult = finder.castView(view, R.id.img_apply_result, "field 'mImageViewApplyResult'");
    view = finder.findRequiredView(source, R.id.txt_prompt_1_apply_result, "field 'mTextViewPrompt1'");
    target.mTextViewPrompt1 = finder.castView(view, R.id.txt_prompt_1_apply_result, "field 'mTextViewPrompt1'");
    view = finder.findRequiredView(source, R.id.txt_prompt_2_apply_result, "field 'mTextViewPrompt2'");
    target.mTextViewPrompt2 = finder.castView(view, R.id.txt_prompt_2_apply_result, "field 'mTextViewPrompt2'");
    view = finder.findRequiredView(source, R.id.btn_confirm_apply_result, "field 'mButtonApplyResult' and method 'onClickConfirmApplyResult'");
    target.mButtonApplyResult = finder.castView(view, R.id.btn_confirm_apply_result, "field 'mButtonApplyResult'");
    unbinder.btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmApplyResult();
      }
    });
    view = finder.findRequiredView(source, R.id.lly_apply_progress, "field 'mLlyApplyProgress'");
    target.mLlyApplyProgress = finder.castView(view, R.id.lly_apply_progress, "field 'mLlyApplyProgress'");
    // From here on the layouts bind only a click method and no field, so the unbinder's reference
    // is the only handle to them after binding.
    view = finder.findRequiredView(source, R.id.lly_scan, "method 'onClickScan'");
    unbinder.lyScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScan();
      }
    });
    view = finder.findRequiredView(source, R.id.lly_qr, "method 'onClickQR'");
    unbinder.lyQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQR();
      }
    });
    view = finder.findRequiredView(source, R.id.lly_cash, "method 'onClickCash'");
    unbinder.lyCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCash();
      }
    });
    view = finder.findRequiredView(source, R.id.lly_quick_pass, "method 'onClickQuickPass'");
    unbinder.lyQuickPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuickPass();
      }
    });
    view = finder.findRequiredView(source, R.id.lly_repay_record, "method 'onClickRepayBottom'");
    unbinder.lyRepayRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRepayBottom();
      }
    });
    view = finder.findRequiredView(source, R.id.lly_inst_record, "method 'onClickInstRecord'");
    unbinder.lyInstRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInstRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.lly_trans_record, "method 'onClickTransRecord'");
    unbinder.lyTransRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.lly_point_service, "method 'onClickPointService'");
    unbinder.lyPointServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPointService();
      }
    });
    // The title is resolved from the source's context after all views are bound; unbind does not
    // clear mTitle.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mTitle = res.getString(R.string.title_main);
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and every view that got a click listener, so the bindings can be undone
   * later.
   */
  protected static class InnerUnbinder<T extends MainFragment> implements Unbinder {
    private T target;

    View txtApplyView;

    View lyApplyResultView;

    View btnConfirmView;

    View lyScanView;

    View lyQrView;

    View lyCashView;

    View lyQuickPassView;

    View lyRepayRecordView;

    View lyInstRecordView;

    View lyTransRecordView;

    View lyPointServiceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first successful unbind, so a repeat call fails fast instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listener views are dereferenced without null checks, which relies on bind having set every
     * one of them. Fields and listeners are cleared in the same order bind created them.
     */
    protected void unbind(T target) {
      target.mTextViewAmountPrompt = null;
      txtApplyView.setOnClickListener(null);
      target.mTextViewApply = null;
      target.mTextViewPoint = null;
      target.mTextViewAmt = null;
      target.vpAds = null;
      target.adIndexer = null;
      target.mLlyPointAd = null;
      lyApplyResultView.setOnClickListener(null);
      target.mLlyApplyResult = null;
      target.mImageViewApplyResult = null;
      target.mTextViewPrompt1 = null;
      target.mTextViewPrompt2 = null;
      btnConfirmView.setOnClickListener(null);
      target.mButtonApplyResult = null;
      target.mLlyApplyProgress = null;
      lyScanView.setOnClickListener(null);
      lyQrView.setOnClickListener(null);
      lyCashView.setOnClickListener(null);
      lyQuickPassView.setOnClickListener(null);
      lyRepayRecordView.setOnClickListener(null);
      lyInstRecordView.setOnClickListener(null);
      lyTransRecordView.setOnClickListener(null);
      lyPointServiceView.setOnClickListener(null);
    }
  }
}
