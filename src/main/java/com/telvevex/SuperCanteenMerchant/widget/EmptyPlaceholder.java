/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.telvevex.SuperCanteenMerchant.widget;

class EmptyPlaceholder {
}
