package com.telvevex.SuperCanteenMerchant.entity;

import java.io.Serializable;
import java.util.List;

/**
 * RESULT of the order detail request; field names are the server's JSON keys.
 */
public class OrderDetailEntity implements Serializable {
	private static final long serialVersionUID = -6107422919863157440L;
	public String EXPIRE_TIME;
	public double AMOUNT;
	public String ORDER_ID;
	public List<DETAIL_LIST> detail_LISTs;

	/**
	 * One dish line of DETAIL_LIST; NAME comes from its COMMODITY object.
	 */
	public class DETAIL_LIST implements Serializable {
		/**
		 * DETAIL_LIST is an inner, non-static class. Each line holds its OrderDetailEntity and
		 * serializes it along with the line.
		 */
		private static final long serialVersionUID = 7716046309410351129L;
		public int COUNT;
		public double PRICE;
		public String NAME;
	}
}
