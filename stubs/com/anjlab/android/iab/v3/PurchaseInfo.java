/*
 * Stand-in for the in-app billing library's PurchaseInfo: the details of an owned product. The
 * stand-in BillingProcessor never hands one out.
 */
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
}
