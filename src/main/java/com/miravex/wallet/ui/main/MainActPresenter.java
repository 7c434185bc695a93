/*
 * Forwards the tab chosen by a nav click straight to the view's showTab.
 */
package com.miravex.wallet.ui.main;

public class MainActPresenter extends MainActContract.Presenter {
    public void onNavClick(int willTab, boolean needLogin) {
        mView.showTab(willTab);
    }

    @Override public void onStart() {
    }
}
