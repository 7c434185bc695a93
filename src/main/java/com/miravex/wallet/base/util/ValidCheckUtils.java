/*
 * Collects ValidResult items and checks them in the order they were added, stopping at the first
 * with hasError set and passing its msg to the optional NotValidAction. add and setNotValidAction
 * return this so calls chain, and items stay until clear.
 */
package com.miravex.wallet.base.util;

import com.miravex.wallet.bean.ValidResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 校验辅助类
 */
public class ValidCheckUtils {

    private List<ValidResult> mItems = new ArrayList<>();
    private NotValidAction mAction;

    /**
     * 添加校验对象
     *
     * @param item
     * @return
     */
    public ValidCheckUtils add(ValidResult item) {
        mItems.add(item);
        return this;
    }

    /**
     * 执行校验
     *
     * @return
     */
    public boolean check() {
        // Only the first failing item is reported, and an empty list passes.
        for (int i = 0; i < mItems.size(); i++) {
            ValidResult item = mItems.get(i);
            if (!item.hasError)
                continue;
            if (mAction != null) {
                mAction.onCallback(item.msg);
            }
            return false;
        }

        return true;
    }

    /**
     * 设置未通过执行的方法
     *
     * @param action
     * @return
     */
    public ValidCheckUtils setNotValidAction(NotValidAction action) {
        mAction = action;
        return this;
    }

    /**
     * 清除校验对象
     */
    public void clear() {
        this.mItems.clear();
    }

    // 接口
    public interface NotValidAction {
        public void onCallback(String msg);
    }
}
