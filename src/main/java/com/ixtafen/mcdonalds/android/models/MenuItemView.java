/*
 * Holds one menu row's kind (heading or content), its text, a position and which counter it shows;
 * each field is set once by a constructor and only read afterwards.
 */
package com.ixtafen.mcdonalds.android.models;

public class MenuItemView {
	public enum ItemType {
		ITEM_HEADING,
		ITEM_CONTENT
	}
	
	public enum CounterType {
		Coupon,
		Product,
		None
	}
	
	private ItemType itemType;
	private String textRes;
	private int position;
	private CounterType counterType;

	/**
	 * Rows built with this constructor show no counter (CounterType.None).
	 */
	public MenuItemView(ItemType type, String textRes, int position) {
		this.itemType = type;
		this.textRes = textRes;
		this.counterType = CounterType.None;
		this.position = position;
	}

	public MenuItemView(ItemType type, String textRes,
			CounterType counterType, int position) {
		this.itemType = type;
		this.textRes = textRes;
		this.counterType = counterType;
		this.position = position;
	}
	
	public ItemType getType() {
		return itemType;
	}

	public String getTextRes() {
		return textRes;
	}

	public int getPosition() {
		return position;
	}

	public CounterType getCounterType() {
		return counterType;
	}
	
}
