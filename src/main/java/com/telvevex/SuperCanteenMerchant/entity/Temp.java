/*
 * Holds one record with an amount, a type, an id, an update time, and two matching groups of six
 * user fields, one prefixed GRAB_ and one prefixed PUB_. Every field is private and reached only
 * through plain getters and setters, and no method checks or transforms a value. It is not
 * Serializable and has no toString.
 */
package com.telvevex.SuperCanteenMerchant.entity;

public class Temp {
	/**
	 * A primitive int, so an unset amount reads as 0 rather than null.
	 */
	private int AMOUNT;
	private String BILL_TYPE;
	/**
	 * The six GRAB_ fields describe one user; the six PUB_ fields below mirror them for a second
	 * user.
	 */
	private String GRAB_GENDER;
	private String GRAB_MSISDN;
	private String GRAB_NICK_NAME;
	private String GRAB_THUMBNAIL;
	private String GRAB_USERNAME;
	private String GRAB_USER_ID;
	private String ID;
	private String PUB_GENDER;
	private String PUB_MSISDN;
	private String PUB_NICK_NAME;
	private String PUB_THUMBNAIL;
	private String PUB_USERNAME;
	private String PUB_USER_ID;
	/**
	 * The time is kept as text with no parsing or format rule.
	 */
	private String UPDATE_TIME;
	/**
	 * Each getter returns the stored value or reference as it is, which is null for any String
	 * never set.
	 */
	public int getAMOUNT() {
		return AMOUNT;
	}
	public String getBILL_TYPE() {
		return BILL_TYPE;
	}
	public String getGRAB_GENDER() {
		return GRAB_GENDER;
	}
	public String getGRAB_MSISDN() {
		return GRAB_MSISDN;
	}
	public String getGRAB_NICK_NAME() {
		return GRAB_NICK_NAME;
	}
	public String getGRAB_THUMBNAIL() {
		return GRAB_THUMBNAIL;
	}
	public String getGRAB_USERNAME() {
		return GRAB_USERNAME;
	}
	public String getGRAB_USER_ID() {
		return GRAB_USER_ID;
	}
	public String getID() {
		return ID;
	}
	public String getPUB_GENDER() {
		return PUB_GENDER;
	}
	public String getPUB_MSISDN() {
		return PUB_MSISDN;
	}
	public String getPUB_NICK_NAME() {
		return PUB_NICK_NAME;
	}
	public String getPUB_THUMBNAIL() {
		return PUB_THUMBNAIL;
	}
	public String getPUB_USERNAME() {
		return PUB_USERNAME;
	}
	public String getPUB_USER_ID() {
		return PUB_USER_ID;
	}
	public String getUPDATE_TIME() {
		return UPDATE_TIME;
	}
	/**
	 * Each setter stores its argument with no validation, so null, an empty string or a negative
	 * amount are all accepted.
	 */
	public void setAMOUNT(int aMOUNT) {
		AMOUNT = aMOUNT;
	}
	public void setBILL_TYPE(String bILL_TYPE) {
		BILL_TYPE = bILL_TYPE;
	}
	public void setGRAB_GENDER(String gRAB_GENDER) {
		GRAB_GENDER = gRAB_GENDER;
	}
	public void setGRAB_MSISDN(String gRAB_MSISDN) {
		GRAB_MSISDN = gRAB_MSISDN;
	}
	public void setGRAB_NICK_NAME(String gRAB_NICK_NAME) {
		GRAB_NICK_NAME = gRAB_NICK_NAME;
	}
	public void setGRAB_THUMBNAIL(String gRAB_THUMBNAIL) {
		GRAB_THUMBNAIL = gRAB_THUMBNAIL;
	}
	public void setGRAB_USERNAME(String gRAB_USERNAME) {
		GRAB_USERNAME = gRAB_USERNAME;
	}
	public void setGRAB_USER_ID(String gRAB_USER_ID) {
		GRAB_USER_ID = gRAB_USER_ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public void setPUB_GENDER(String pUB_GENDER) {
		PUB_GENDER = pUB_GENDER;
	}
	public void setPUB_MSISDN(String pUB_MSISDN) {
		PUB_MSISDN = pUB_MSISDN;
	}
	public void setPUB_NICK_NAME(String pUB_NICK_NAME) {
		PUB_NICK_NAME = pUB_NICK_NAME;
	}
	public void setPUB_THUMBNAIL(String pUB_THUMBNAIL) {
		PUB_THUMBNAIL = pUB_THUMBNAIL;
	}
	public void setPUB_USERNAME(String pUB_USERNAME) {
		PUB_USERNAME = pUB_USERNAME;
	}
	public void setPUB_USER_ID(String pUB_USER_ID) {
		PUB_USER_ID = pUB_USER_ID;
	}
	public void setUPDATE_TIME(String uPDATE_TIME) {
		UPDATE_TIME = uPDATE_TIME;
	}
	
}
