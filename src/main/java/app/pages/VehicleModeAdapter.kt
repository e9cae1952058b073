/*
 * Shows a list of vehicle modes, all with one row layout whatever the view type. Each row sets its
 * name text, has Coil load the icon from the item's string into the image view with 15-pixel
 * rounding at every corner, and passes a tap on its container to the base adapter's listener.
 */
package app.pages

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import coil.Coil as ImageLoaders
import coil.request.ImageRequest as ImageRequests
import coil.transform.RoundedCornersTransformation as Corners
import app.ui.binding3.VehicleModeBinding

class VehicleModeAdapter(
    context: Context
) : BindingRecyclerAdapter<VehicleModeItem, VehicleModeBinding>(context)
{
    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): VehicleModeBinding =
        VehicleModeBinding.inflate(LayoutInflater.from(context), parent, false)


    override fun bindItem(
        binding: VehicleModeBinding,
        item: VehicleModeItem
    ) {
        binding.vehicleModeName.text = item.vehicleModeName

        // Load the mode icon into the image view with rounded corners
        val view = binding.vehicleModeIcon
        val imageLoader = ImageLoaders.imageLoader(view.context)
        val builder = ImageRequests.Builder(view.context)
        builder.data(item.vehicleModeIcon)
        imageLoader.enqueue(
            builder.target(view)
                .transformations(Corners(15f, 15f, 15f, 15f))
                .build()
        )



        binding.container.setOnClickListener {
            // The listener is nullable, so a tap made while none is set does nothing.
            listener?.onItemClick(item)

        }



    }


}
