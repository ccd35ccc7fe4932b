/*
 * Remove-ads purchase dialog built on Sollalor's IAP connector. If the purchase is already
 * recorded, the dialog only says so. Otherwise it registers a purchase listener, shows the price
 * when one can be read, and starts buying sku on Buy. A purchased or restored product in skus is
 * stored as true in MyCache. Once Sollalor then reports ads removed, the listener is dropped and
 * restartClass starts in a new, cleared task.
 */
package com.sollalor.submodule.activities

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.aemerse.iap.DataWrappers
import com.aemerse.iap.PurchaseServiceListener
import com.sollalor.submodule.R
import com.sollalor.submodule.utils.MyCache
import com.sollalor.submodule.utils.Sollalor

/** Offers the remove-ads product; once it is paid the app restarts at restartClass without ads. */
class DialogRemoveAd(private val activity: Activity) {
    fun showDialogRemoveAd(skus: List<String>, sku: String, restartClass: Class<*>) {
        val builder = AlertDialog.Builder(activity).setTitle(R.string.sub_remove_ads)
        if (Sollalor.isPayRemoveAd()) {
            builder.setMessage(R.string.sub_already_paid).setPositiveButton(android.R.string.ok, null).show()
            return
        }
        Sollalor.iapConnector.addPurchaseListener(object : PurchaseServiceListener {
            override fun onPricesUpdated(iapKeyPrices: Map<String, DataWrappers.ProductDetails>) {}
            override fun onProductPurchased(purchaseInfo: DataWrappers.PurchaseInfo) = paid(purchaseInfo.sku)
            override fun onProductRestored(purchaseInfo: DataWrappers.PurchaseInfo) = paid(purchaseInfo.sku)

            fun paid(paidSku: String) {
                // Events for products outside skus return here, so other purchases never restart
                // the app.
                if (paidSku !in skus) return
                MyCache.putBooleanValueByName(activity, paidSku, true)
                if (Sollalor.isPayRemoveAd()) {
                    Sollalor.iapConnector.removePurchaseListener(this)
                    activity.startActivity(Intent(activity, restartClass)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
            }
        })
        // If reading the price fails, or it reads as the text "null", the price line is left out
        // of the message.
        val price = runCatching { Sollalor.iapPrice }.getOrNull()?.takeIf { it != "null" }
        builder.setMessage(activity.getString(R.string.sub_remove_ads_msg) + (price?.let { "\n$it" } ?: ""))
            .setPositiveButton(R.string.sub_buy) { _, _ -> Sollalor.iapConnector.purchase(activity, sku) }
            .setNegativeButton(R.string.sub_cancel, null).show()
    }
}
