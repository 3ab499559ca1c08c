/*
 * Holds one store's settings together with its canteen and school details as public mutable
 * fields. It is not Serializable, and its only behaviour is toString.
 */
package com.telvevex.SuperCanteenMerchant.entity;

public class StoreEntity {
    /**
     * A new store counts as enabled until a caller sets this to false.
     */
    public boolean ENABLED=true;
    /**
     * All three meal flags start false, so a new store offers no meal until one is switched on.
     */
    public boolean breakfirst=false;
    public boolean lunch=false;
    public boolean supper=false;
    /**
     * Start and end times are plain strings; nothing here parses them or checks that a start comes
     * before its end.
     */
    public String supperStartTime;
    public String supperEndTime;
    public String breakfirstStartTime;
    public String breakfirstEndTime;
    public String lunchStartTime;
    public String lunchEndTime;
    public String logo;
    public String UPDATE_TIME;
    /**
     * Setting this to null matches the default for a String field.
     */
    public String MERCHANT_NAME=null;
    public int MERCHANT_ID;
    public int canteenLevel;
    public String canteenName;
    public String canteenUPDATE_TIME;
    public int CANTEEN_ID;
    public String SCHOOL_NAME;
    public int SCHOOL_ID;
    /**
     * Held as text, so an 11-digit mobile number, a leading zero or a plus sign is kept exactly.
     */
    public String SCHOOL_CHARGETEL;
    public String SCHOOL_CHARGEMAN;
    /**
     * Both coordinates default to 0.0, which cannot be told apart from a real position at zero.
     */
    public double SCHOOL_LONGTITUDE;
    public double SCHOOL_LATITUDE;
    public String SCHOOL_UPDATETIME;
    public int COMMENT_COUNT;
    public String THUMBNAIL;
    
    
	@Override
	public String toString() {
		// THUMBNAIL is printed first, out of declaration order, followed by every other field in
		// the order they are declared.
		return "StoreEntity [THUMBNAIL=" + THUMBNAIL + ", ENABLED=" + ENABLED
				+ ", breakfirst=" + breakfirst + ", lunch=" + lunch
				+ ", supper=" + supper + ", supperStartTime=" + supperStartTime
				+ ", supperEndTime=" + supperEndTime
				+ ", breakfirstStartTime=" + breakfirstStartTime
				+ ", breakfirstEndTime=" + breakfirstEndTime
				+ ", lunchStartTime=" + lunchStartTime + ", lunchEndTime="
				+ lunchEndTime + ", logo=" + logo + ", UPDATE_TIME="
				+ UPDATE_TIME + ", MERCHANT_NAME=" + MERCHANT_NAME
				+ ", MERCHANT_ID=" + MERCHANT_ID + ", canteenLevel="
				+ canteenLevel + ", canteenName=" + canteenName
				+ ", canteenUPDATE_TIME=" + canteenUPDATE_TIME + ", CANTEEN_ID="
				+ CANTEEN_ID + ", SCHOOL_NAME=" + SCHOOL_NAME + ", SCHOOL_ID="
				+ SCHOOL_ID + ", SCHOOL_CHARGETEL=" + SCHOOL_CHARGETEL
				+ ", SCHOOL_CHARGEMAN=" + SCHOOL_CHARGEMAN
				+ ", SCHOOL_LONGTITUDE=" + SCHOOL_LONGTITUDE
				+ ", SCHOOL_LATITUDE=" + SCHOOL_LATITUDE
				+ ", SCHOOL_UPDATETIME=" + SCHOOL_UPDATETIME
				+ ", COMMENT_COUNT=" + COMMENT_COUNT + "]";
	}
    
    
}
