package app.pages

import androidx.fragment.app.Fragment

/** Supplies the fragment itself as the owner for `viewModels`. */
class FragmentGetterLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
