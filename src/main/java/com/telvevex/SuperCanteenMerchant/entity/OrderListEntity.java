package com.telvevex.SuperCanteenMerchant.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One order of an order list; the upper-case fields carry the server's JSON keys, handle and
 * phoneNumber hold HANDLE and USER.MSISDN.
 */
public class OrderListEntity implements Serializable {
	private static final long serialVersionUID = 4520375530912466101L;
	public String ORDER_ID;
	public String MERGE_PAY_ORDER_ID;
	public double AMOUNT;
	public boolean REFUND;
	/**
	 * Starts with B, L or S (breakfast, lunch, supper).
	 */
	public String PERIOD;
	public String COLOR;
	/**
	 * 1 marks a bring (delivery) order.
	 */
	public int CONFIRM_TYPE;
	public String ORDER_STATUS;
	public String PAY_TYPE;
	/**
	 * "yyyy-MM-dd HH:mm:ss".
	 */
	public String UPDATE_TIME;
	/**
	 * 1 once the order has been handled.
	 */
	public int handle;
	public String phoneNumber;
	/**
	 * Each line is an inner-class instance holding a reference to this order. Serializing the
	 * order serializes its lines too.
	 */
	public List<DETAIL_LIST> detail_LISTs;

	/**
	 * One line of DETAIL_LIST; built as order.new DETAIL_LIST().
	 */
	public class DETAIL_LIST implements Serializable {
		/**
		 * Lines can only be created through an existing OrderListEntity.
		 */
		private static final long serialVersionUID = -2834570315268740981L;
		public int COUNT;
		public double PRICE;
	}
}
