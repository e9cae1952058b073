package app.flop

/** Listener for selecting an item index */
interface IndexSelectListener {

    /**
     * This function is called when an item index is selected
     *
     * @param index The selected index
     */
    fun onIndexSelected(index: Int)
}
