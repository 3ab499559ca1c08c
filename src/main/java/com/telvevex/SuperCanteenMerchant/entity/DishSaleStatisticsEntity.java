package com.telvevex.SuperCanteenMerchant.entity;

import java.io.Serializable;

/**
 * A dish with the portions still waiting to be collected today and tomorrow.
 */
public class DishSaleStatisticsEntity implements Serializable {
	private static final long serialVersionUID = -1482006213927360455L;
	/**
	 * Thumbnail path relative to the server address; empty when the server sends none.
	 */
	public String imageUrl = "";
	public String name;
	/**
	 * Both counts default to 0 when nothing sets them.
	 */
	public int todayWaitSale;
	public int tomorrowWaitSale;
}
