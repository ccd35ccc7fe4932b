// Stand-in for the com.aemerse.iap billing library's IapConnector: local, answers unpaid, reports no prices.
package com.aemerse.iap

import android.app.Activity
import android.content.Context

class IapConnector(
    context: Context,
    nonConsumableKeys: List<String>,
    consumableKeys: List<String> = emptyList(),
    subscriptionKeys: List<String> = emptyList()
) {
    private val listeners = mutableListOf<PurchaseServiceListener>()

    fun addPurchaseListener(listener: PurchaseServiceListener) {
        listeners.add(listener)
    }

    fun removePurchaseListener(listener: PurchaseServiceListener) {
        listeners.remove(listener)
    }

    fun purchase(activity: Activity, sku: String) {}

    // Test-only hook (main code never calls it).
    fun simulatePurchase(sku: String) {
        for (l in listeners.toList()) l.onProductPurchased(DataWrappers.PurchaseInfo(sku))
    }
}
