/*
 * Picks the ViewModelProvider.Factory for a ViewModel, preferring the resolved owner's default
 * factory over the fragment's.
 */
package app.pages

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Uses the owner's default factory, falling back to the fragment's own. */
class FactoryLambda(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * For an owner that does not implement HasDefaultViewModelProviderFactory, the as? cast yields
     * null, so the fragment's factory is used; reading ownerLazy.value may resolve the owner here.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
