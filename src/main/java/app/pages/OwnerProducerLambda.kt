package app.pages

import androidx.lifecycle.ViewModelStoreOwner

/** Casts the result of the `ownerProducer` argument to a [ViewModelStoreOwner]. */
class OwnerProducerLambda(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
