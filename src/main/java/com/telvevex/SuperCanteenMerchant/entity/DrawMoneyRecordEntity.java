/*
 * Holds a paged withdrawal record reply; Gson fills each field from the JSON key of the same name.
 */
package com.telvevex.SuperCanteenMerchant.entity;

import java.util.List;

/**
 * 提现记录查询结果（Gson解析目标）
 */
public class DrawMoneyRecordEntity {

	public String RESULT_CODE;
	public String MSG;
	public int TOTAL_PAGES;
	public List<RESULTEntity> RESULT;

	/**
	 * 单条提现记录
	 */
	public static class RESULTEntity {
		public String AMOUNT;
		public String REQ_TIME;
		public String STATUS;
	}
}
