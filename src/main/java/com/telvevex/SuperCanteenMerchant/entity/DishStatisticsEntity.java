package com.telvevex.SuperCanteenMerchant.entity;

import java.io.Serializable;

/**
 * One entry of the dish sales ranking; field names are the server's JSON keys.
 */
public class DishStatisticsEntity implements Serializable {
	private static final long serialVersionUID = 6650172394188260473L;
	/**
	 * Both volumes default to 0. Renaming a field stops it from matching its JSON key.
	 */
	public int TODAYDISHSALESVOLUME;
	public int PREVIOUSDISHSALESVOLUME;
	public String NAME;
	/**
	 * Thumbnail path relative to the server address; empty when the server sends none.
	 */
	public String THUMBNAIL = "";
}
