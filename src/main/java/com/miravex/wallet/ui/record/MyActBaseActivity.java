/*
 * Base screen with two tabs, each showing a fragment below them, and a colored bar that slides
 * under the checked tab. Subclasses supply each tab's fragment intent and its label. initViews
 * builds the bar and a FragmentHelper over the content view, then selects a tab. tabClick checks
 * that tab, animates the bar from currIndex to the new index and has the helper show the tab's
 * fragment. currIndex is saved with the helper's state, so recreation brings back the same tab.
 */
package com.miravex.wallet.ui.record;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.BindView;

import com.miravex.wallet.MyApplication;
import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.util.FragmentHelper;

public abstract class MyActBaseActivity extends BackActivity<BaseModel, BasePresenter>{
	public static final String TAG = MyActBaseActivity.class.getSimpleName();

	public static final String MENU_TAB_1 = "tab_1";
	public static final String MENU_TAB_2 = "tab_2";

	private FragmentHelper fmHelper;

	/**
	 * The checked tab: -1 until the first selection, then 0 or 1.
	 */
	private int currIndex = -1;
	/**
	 * Width of one tab slot in pixels, set by initCursor to half the screen width.
	 */
	int offset;


	@BindView(R.id.tv_tab_1)
	CheckedTextView tvMenuTab_1;
	@BindView(R.id.tv_tab_2)
	CheckedTextView tvMenuTab_2;
	@BindView(R.id.iv_cursor)
	ImageView ivCursor;



	@Override
	public int getLayoutId() {
		return R.layout.layout_title_activity;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		// -- init menu/tab view
		tvMenuTab_1 = (CheckedTextView) findViewById(R.id.tv_tab_1);
		tvMenuTab_2 = (CheckedTextView) findViewById(R.id.tv_tab_2);
		initCursor();

		// -- init tab fm
		fmHelper = new FragmentHelper(this, getSupportFragmentManager(),
				R.id.ll_main_content_view);

		// On a fresh start tab 1 is selected; after recreation the helper restores the fragment it
		// saved, and the saved tab is checked again, which moves the cursor under it.
		if (savedInstanceState == null) {
			clickMenuTab1();
		} else {
			// restore the last selected fragment from the bundle
			fmHelper.restoreFromBundle(savedInstanceState);
			// Any saved value but 1 picks tab 1. currIndex is -1 again here, so the bar slides in
			// anew.
			tabClick(savedInstanceState.getInt("currIndex") == 1 ? tvMenuTab_2 : tvMenuTab_1);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		fmHelper.saveStateSimple(outState);
		outState.putInt("currIndex", currIndex);
	}


	/**
	 * tabClick calls the matching one on each selection and passes its intent to switchTo.
	 */
	public abstract Intent getIntent1() ;
	public abstract Intent getIntent2() ;

	public void setTab1Text(String text) {
		tvMenuTab_1.setText(text);
	}
	public void setTab2Text(String text) {
		tvMenuTab_2.setText(text);
	}

	/**
	 * 顶标签显示的初始化和滑动效果处理
	 */
	private void initCursor() {
		DisplayMetrics dm = MyApplication.getDisplayMetrics();
		int screenW = dm.widthPixels;
		// The bar is as wide as tab 1's paint draws that fixed label and 20 pixels tall, filled
		// with the theme color.
		float maxTextWidth = tvMenuTab_1.getPaint().measureText("用款");
		bmpWidth = (int) (maxTextWidth);
		Bitmap bitmap = Bitmap.createBitmap(bmpWidth, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(getResources().getColor(R.color.theme_color));
		ivCursor.setImageBitmap(bitmap);
		Matrix matrix = new Matrix();
		ivCursor.setImageMatrix(matrix);
		offset = screenW / 2;
	}


	public void clickMenuTab1() {
		tabClick(tvMenuTab_1);
	}

	public void clickMenuTab2() {
		tabClick(tvMenuTab_2);
	}

	public void tabClick(View v) {
		Intent intent = null;
		String id = null;
		Animation animation = null;
		clearButtonGroupCheck();
		// An unknown id leaves all three locals null, so only the unchecking happens.
		switch (v.getId()) {
			case R.id.tv_tab_1:
				tvMenuTab_1.setChecked(true);
				intent = getIntent1();
				id = MENU_TAB_1;
				animation = getAnimation(currIndex, 0);
				currIndex = 0;
				break;
			case R.id.tv_tab_2:
				tvMenuTab_2.setChecked(true);
				intent = getIntent2();
				id = MENU_TAB_2;
				animation = getAnimation(currIndex, 1);
				currIndex = 1;
				break;
		}
		// 动画
		if (animation != null) {
			// Fill-after keeps the bar at its end spot once the 300 ms run ends.
			animation.setFillAfter(true);
			animation.setDuration(300);
			ivCursor.startAnimation(animation);
		}
		// 切换fragment
		if (intent != null && id != null) {
			switchTo(id, intent);
		}
	}


	/**
	 * 清除按钮组选中状态（在调用clickButton之前）
	 */
	private void clearButtonGroupCheck() {
		tvMenuTab_1.setChecked(false);
		tvMenuTab_2.setChecked(false);
	}

	private int bmpWidth;

	/**
	 * 动态为滑块设置下滑动画
	 *
	 * @param oldIndex
	 *            当前选项卡下标
	 * @param newIndex
	 *            移动目标选项卡下标
	 * @return 动画对象
	 */
	private Animation getAnimation(int oldIndex, int newIndex) {
		if (oldIndex == newIndex) {
			return null;
		}
		// The bar's x is the index times offset plus the margin that centers the bar in its slot.
		// With offset 540 and bmpWidth 60, tab 0 sits at 240 and tab 1 at 780. From the starting
		// index -1 the start is -300, so the first selection slides the bar in from off screen.
		return new TranslateAnimation(oldIndex * offset + (offset / 2 - bmpWidth / 2),
				newIndex * offset + (offset / 2 - bmpWidth / 2), 0, 0);
	}

	/**
	 * 切换至某个fm
	 *
	 * @param tabid
	 *            id of tab
	 * @param intent
	 *            start which fragment
	 */
	public void switchTo(String tabid, Intent intent) {
		if (tabid == null || intent == null) {
			return;
		}

		fmHelper.switchFragment(tabid, intent, FragmentTransaction.TRANSIT_FRAGMENT_FADE);

	}
}
