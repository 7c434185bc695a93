package com.melvitix.powerenter;

import android.graphics.Color;

/**
 * Settings a PEEditText or PEKeyBoard hands to its native keyboard; callers set the fields they
 * need and keep the defaults for the rest.
 */
public class PEEditTextAttrSet {

    public String name = "PEEditText";
    /**
     * An ARGB color int, as in android.graphics.Color.
     */
    public int textColor = Color.BLACK;
    /** 0 public key, 1 SM2 key, 2 encrypt factor */
    public int encryptType = 0;
    /** 1 numeric keyboard, any other value the full keyboard */
    public short softkbdType = 0;
    public short softkbdMode = 0;
    public boolean kbdRandom = false;
    /**
     * With minLength this bounds the input. By default the length may be anywhere from 0 to 20.
     */
    public int maxLength = 20;
    public int minLength = 0;
    /** accepted characters as ranges, e.g. "[0-9a-zA-Z]"; null accepts all */
    public String accept = null;
    public boolean kbdVibrator = false;
    public boolean clearWhenOpenKbd = false;
    public boolean whenMaxCloseKbd = false;
    public boolean inScrollView = false;
    public boolean immersiveStyle = false;
}
