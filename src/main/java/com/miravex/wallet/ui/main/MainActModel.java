/*
 * A main-screen model with no fields or methods of its own.
 */
package com.miravex.wallet.ui.main;

public class MainActModel implements MainActContract.Model {
    public MainActModel() {
    }
}
