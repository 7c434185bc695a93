package com.melvitix.powerenter;

/** Told by PEKeyBoard each time its input changes. */
public interface PEKeyBoardUpdateInterface {

    /**
     * Fires on every change, so it can run once per key press.
     */
    void update(String FuncName, String KbdName, int PlainValue);
}
