/*
 * Holds listing search filters and renders them as one query string through toString.
 */
package com.telvevex.SuperCanteenMerchant.network;

import java.io.Serializable;

public class QueryParams implements Serializable {
    public String channel;
    public int offset;
    public int count;
    public String city;
    public int agencyStatus;
    public int roomNumber;
    public int rentType;
    public int sort;
    public String timeUpper;
    public String timeLower;
    public int distance;
    public String uuid;
    public String appName;
    public int platform;
    public String district;
    public String zone;
    public int priceLower;
    public int priceUpper;

    /**
     * Builds the parameters as a query string.
     */
    @Override
    public String toString() {
        // Fields are joined in a fixed order with no URL encoding, so any value containing & or =
        // must already be encoded by the caller. A String left unset prints as the text null, so
        // city left null gives "&city=null". An int left unset prints as 0.
        return "channel=" + channel +
                "&offset=" + offset +
                "&count=" + count +
                "&city=" + city +
                "&agency_status=" + agencyStatus +
                "&room_number=" + roomNumber +
                "&rent_type=" + rentType +
                "&sort=" + sort +
                "&time_upper=" + timeUpper +
                "&time_lower=" + timeLower +
                "&distance=" + distance +
                "&uuid=" + uuid +
                "&app_name=" + appName +
                "&platfrom=" + platform +
                "&district=" + district +
                "&zone=" + zone +
                "&price_lower=" + priceLower +
                "&price_upper=" + priceUpper;
    }

}
