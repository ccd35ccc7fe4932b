// Stand-in for the com.aemerse.iap billing library's DataWrappers: local.
package com.aemerse.iap

object DataWrappers {
    data class ProductDetails(val price: String?)
    data class PurchaseInfo(val sku: String)
}
