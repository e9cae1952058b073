package app.dropdown

import android.content.Context
import androidx.viewbinding.ViewBinding

/** The names under which the region pickers (app.pages) reach the drop-down widgets. */
object BaseWidgets {
    abstract class DropDownAdapter<DataType, VB : ViewBinding>(context: Context) :
        app.dropdown.DropDownAdapter<DataType, VB>(context)
}
