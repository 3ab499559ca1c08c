/*
 * A package-private holder of four fields, reachable only from this package.
 */
package com.telvevex.SuperCanteenMerchant.entity;

class USER {
	String USER_ID;
	String GENDER;
	int AGE;
	boolean ENABLED;
}
