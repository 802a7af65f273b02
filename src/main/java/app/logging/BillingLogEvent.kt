package app.logging

import com.google.android.datatransport.Event
import com.google.android.datatransport.EventContext
import com.google.android.datatransport.Priority
import com.google.android.datatransport.ProductData

/** One billing log entry as the transport sends it: no event code, the entry, its priority. */
class BillingLogEvent<T>(
    private val entry: T,
    private val level: Priority,
    private val product: ProductData?
) : Event<T>() {
    override fun getCode(): Int? = null

    override fun getPayload(): T = entry

    override fun getPriority(): Priority = level

    override fun getProductData(): ProductData? = product

    override fun getEventContext(): EventContext? = null
}
