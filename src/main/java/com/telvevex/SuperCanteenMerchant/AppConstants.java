/*
 * Empty final class: it declares no members and cannot be subclassed.
 */
package com.telvevex.SuperCanteenMerchant;

public final class AppConstants {
}
