package com.miravex.wallet.view.wheel.widget.views;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {
    /**
	 * Gets items count
	 *
	 * @return the count of wheel items
	 */
	public int getItemsCount();

    /**
     * Longest item text, for sizing the wheel.
     */
    public int getMaximumLength();
	
	/**
     * Gets the text of the item at the specified position
     *
     * @param index the item index
	 * @return the wheel item text
     */
    public String getItem(int index);
}
