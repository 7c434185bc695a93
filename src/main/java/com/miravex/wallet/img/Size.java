/*
 * Mutable width and height pair; both start at zero.
 */
package com.miravex.wallet.img;

public class Size {
    public int width;
    public int height;
}
