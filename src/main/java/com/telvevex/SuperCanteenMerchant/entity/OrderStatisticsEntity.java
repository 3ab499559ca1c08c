package com.telvevex.SuperCanteenMerchant.entity;

import java.io.Serializable;

/**
 * One row of the statistics order lists (orders and bring orders).
 */
public class OrderStatisticsEntity implements Serializable {
	private static final long serialVersionUID = 2961484057216610934L;
	public String ORDER_ID;
	/**
	 * The time part shown in the row, e.g. "12:30:00".
	 */
	public String UPDATE_TIME;
	public String phoneNumber;
	/**
	 * isBring and isHandle default to false when nothing sets them.
	 */
	public boolean isBring;
	public boolean isHandle;
}
