package com.telvevex.SuperCanteenMerchant.entity;

import java.io.Serializable;

/**
 * One bring (delivery) task; passed to BringDetailActivity as the "BringEntity" extra. The
 * upper-case fields carry the server's JSON keys.
 */
public class BringEntity implements Serializable {
	private static final long serialVersionUID = -3398157621470205842L;
	public String ORDER_ID;
	public String ADDRESS;
	public String UPDATE_TIME;
	/**
	 * START_TIME and END_TIME are joined as START-END in the bring list row.
	 */
	public String END_TIME;
	public String START_TIME;
	/**
	 * Sent back as TASKID to mark the task packed.
	 */
	public String TASK_ID;
	public String STATUS;
	/**
	 * The field names must keep matching the server's JSON keys.
	 */
	public String MSISDN;
	/**
	 * Shown as the number of dishes.
	 */
	public int FEE;
	/**
	 * Shown as the order total in yuan.
	 */
	public double total;
}
