/*
 * Hosts one fragment chosen at launch: start puts a fragment class name and a display name into
 * the intent, and when setupViews runs, loadFragment reads the class name back, builds the
 * fragment by reflection and places it in the container view. Intent extras are read lazily and
 * cached, so later reads return the first value read.
 */
package com.b.w.mobile.ui.core

import util.Strings
import databinding.ViewBindingInflater
import base.BaseActivity
import app.base.BaseViewModel
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment

class FragmentContainerActivity(
) : BaseActivity() {

    companion object {
        // Opens this activity hosting the given fragment class under the given title
        fun start(context: Context, fragmentClass: Class<*>, fragmentName: String) {
            val intent = Intent(context, FragmentContainerActivity::class.java).apply {
                putExtra(Strings.decode("", ""), fragmentClass.name)
                putExtra(Strings.decode("", ""), fragmentName)
            }
            context.startActivity(intent)
        }
    }

    override val viewModel: BaseViewModel by viewModels()

    /**
     * Inflated once, on first access, with synchronized initialization.
     */
    override val binding: ViewBindingInflater by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ViewBindingInflater.inflate(layoutInflater) }

    /**
     * Falls back to a default name when the intent has none.
     */
    fun getFragmentName(): String = getIntentFragmentName() ?: Strings.decode("", "")

    private val fragmentNameLazy: Lazy<String?> = lazy { intent.getStringExtra(Strings.decode("", "")) }
    fun getIntentFragmentName(): String? = fragmentNameLazy.value

    private val fragmentClassNameLazy: Lazy<String?> = lazy { intent.getStringExtra(Strings.decode("", "")) }
    fun getFragmentClassName(): String? = fragmentClassNameLazy.value

    fun getViewBinding(): ViewBindingInflater = binding

    override fun setupViews() = loadFragment()

    // Instantiates the fragment named in the intent by reflection and shows it
    fun loadFragment() {
        try {
            // The class needs a no-argument constructor; if the class name is null, the cast
            // throws and the catch below leaves the container empty.
            val frag = getFragmentClassName()?.let { Class.forName(it).newInstance() } as Fragment
            // replace removes any fragment already in the container before adding this one.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, frag).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
