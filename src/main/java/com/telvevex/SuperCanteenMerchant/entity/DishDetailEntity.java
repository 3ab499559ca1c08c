package com.telvevex.SuperCanteenMerchant.entity;

import java.io.Serializable;

/**
 * One dish of the on-sale / out-of-stock lists. Field names match the server's JSON keys; the
 * entity travels between screens as the "dishDetail" extra, so it is Serializable.
 */
public class DishDetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Names such as BREAKFIRST and SALE_VOLUMN are spelled as the JSON keys, and renaming them
	 * stops them from matching.
	 */
	public boolean BREAKFIRST;
	public boolean LUNCH;
	public boolean SUPPER;
	public boolean ON_SALE;
	public int REMAINING;
	public int SALE_VOLUMN;
	public int MONTHLY_SALES_VOLUMN;
	public int MERCHANT_ID;
	public int INVENTORY;
	public int SALES_VOLUME;
	public int LEVEL;
	public String NAME;
	public String COMMODITY_ID;
	public String USER_ID;
	public String ON_SALE_TIME;
	public String IMAGE;
	public String THUMBNAIL;
	/**
	 * PRICE is a double, so decimal prices are not exact.
	 */
	public double PRICE;
	/**
	 * 0 means the dish has no special price.
	 */
	public double ORIGINAL_PRICE;
}
