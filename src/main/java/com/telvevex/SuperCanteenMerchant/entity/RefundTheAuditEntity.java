package com.telvevex.SuperCanteenMerchant.entity;

import java.io.Serializable;

/**
 * One refund request in the refund audit list.
 */
public class RefundTheAuditEntity implements Serializable {
	private static final long serialVersionUID = 5830092746154732718L;
	public String serialNumber;
	public String reason;
	public String userID;
	public String explain;
	public String updateTime;
	/**
	 * Sent as REFUND_ID when the refund is approved or rejected.
	 */
	public String refundID;
	/**
	 * money is a double, so amounts such as 0.1 are not exact.
	 */
	public double money;
	/**
	 * 1 processing, 2 approved, 3 rejected.
	 */
	public int state;
}
