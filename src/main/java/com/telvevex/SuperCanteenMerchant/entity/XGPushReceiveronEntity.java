/*
 * Holds the fields of one received push message as strings, including the ids, and toString quotes
 * each value.
 */
package com.telvevex.SuperCanteenMerchant.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and any change to the
 * class can make older serialized copies unreadable.
 */
public class XGPushReceiveronEntity implements Serializable {
    public String MSISDN;
    public String ORDER_ID;
    public String COLLAR_TIME;
    public String TYPE;
    public String ACTION_TYPE;
    public String MERCHANT_ID;
    public String REFUND_ID;
    public String REASON;
    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "XGPushReceiveronEntity{" +
                "MSISDN='" + MSISDN + '\'' +
                ", ORDER_ID='" + ORDER_ID + '\'' +
                ", COLLAR_TIME='" + COLLAR_TIME + '\'' +
                ", TYPE='" + TYPE + '\'' +
                ", ACTION_TYPE='" + ACTION_TYPE + '\'' +
                ", MERCHANT_ID='" + MERCHANT_ID + '\'' +
                ", REFUND_ID='" + REFUND_ID + '\'' +
                ", REASON='" + REASON + '\'' +
                '}';
    }
}
