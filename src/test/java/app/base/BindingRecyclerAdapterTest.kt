/*
 * Runs StringAdapter on the test application at SDK 35, checking that submitList replaces its
 * items, that updateItems with reset = false appends, and that a bound row shows its item and
 * passes it to the click listener.
 */
package app.base

import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.list.StringAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BindingRecyclerAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun submitListReplacesAndAppendsOnlyWhenAsked() {
        val adapter = StringAdapter(context)
        adapter.submitList(listOf("a", "b"))
        // The second submitList replaces the first, leaving only "c".
        adapter.submitList(listOf("c"))
        assertEquals(listOf("c"), adapter.items)

        // With reset = false the item is appended, and itemCount follows the new size of 2.
        adapter.updateItems(listOf("d"), reset = false)
        assertEquals(listOf("c", "d"), adapter.items)
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun boundRowShowsItemAndReportsClick() {
        val adapter = StringAdapter(context)
        adapter.submitList(listOf("first", "second"))
        var clicked: String? = null
        adapter.setOnListItemClickListener(object : ItemClickListener<String> {
            override fun onItemClick(item: String) {
                clicked = item
            }
        })
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        // Binding position 1 must show and report "second", not the first item.
        adapter.onBindViewHolder(holder, 1)

        assertEquals("second", holder.binding.text.text.toString())
        holder.binding.root.performClick()
        assertEquals("second", clicked)
    }
}
