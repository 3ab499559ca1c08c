/*
 * Holds one sellable item's data as public fields that callers read and write directly, with no
 * checks. It is serializable with a fixed version id, and toString prints every field.
 */
package com.telvevex.SuperCanteenMerchant.entity;

import java.io.Serializable;

public class ShakeListEntity implements Serializable{
	/**
	 * A fixed id keeps already serialized instances readable after a recompile; changing or
	 * removing a field's type can still break reading them.
	 */
	private static final long serialVersionUID = -1233052197628356897L;
	public int INVENTORY;
	public String DISH_ID;
    public int SURPLUSSHU;
    /**
     * This is a boxed Double, so unlike PRICE it can be null, and toString then prints "null".
     */
    public Double SHAKE_PRICE;
    public boolean REQUIRE_GARNISH;
    public int SHAKE_ID;
    public int MERCHANT_ID;
    public double PRICE;
    public int MONTHLY_SALES_VOLUMN;
    public boolean BREAKFIRST;
    public int LEVEL;
    public int REMAINING;
    public int COMMENT_COUNT;
    public int TODAYDISHSALESVOLUME;
    public boolean ON_SALE;
    public int PREVIOUSDISHSALESVOLUME;
    public boolean SUPPER;
    public String COMMODITY_ID;
    public String THUMBNAIL;
    public String NAME;
    public String USER_ID;
    /**
     * The time is held as plain text and never parsed here, so any format passes through
     * unchanged.
     */
    public String ON_SALE_TIME;
    public String IMAGE;
    public int SALES_VOLUME;
    public boolean LUNCH;
    public int SALE_VOLUMN;
	@Override
	public String toString() {
		// Fields appear in their declared order. Null strings print as "null", and unset numbers
		// print as 0.
		return "ShakeListEntity [INVENTORY=" + INVENTORY + ", DISH_ID="
				+ DISH_ID + ", SURPLUSSHU=" + SURPLUSSHU + ", SHAKE_PRICE="
				+ SHAKE_PRICE + ", REQUIRE_GARNISH=" + REQUIRE_GARNISH
				+ ", SHAKE_ID=" + SHAKE_ID + ", MERCHANT_ID=" + MERCHANT_ID
				+ ", PRICE=" + PRICE + ", MONTHLY_SALES_VOLUMN="
				+ MONTHLY_SALES_VOLUMN + ", BREAKFIRST=" + BREAKFIRST
				+ ", LEVEL=" + LEVEL + ", REMAINING=" + REMAINING
				+ ", COMMENT_COUNT=" + COMMENT_COUNT
				+ ", TODAYDISHSALESVOLUME=" + TODAYDISHSALESVOLUME
				+ ", ON_SALE=" + ON_SALE + ", PREVIOUSDISHSALESVOLUME="
				+ PREVIOUSDISHSALESVOLUME + ", SUPPER=" + SUPPER
				+ ", COMMODITY_ID=" + COMMODITY_ID + ", THUMBNAIL="
				+ THUMBNAIL + ", NAME=" + NAME + ", USER_ID=" + USER_ID
				+ ", ON_SALE_TIME=" + ON_SALE_TIME + ", IMAGE=" + IMAGE
				+ ", SALES_VOLUME=" + SALES_VOLUME + ", LUNCH=" + LUNCH
				+ ", SALE_VOLUMN=" + SALE_VOLUMN + "]";
	}

	
}
