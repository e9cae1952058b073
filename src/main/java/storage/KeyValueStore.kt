package storage

/**
 * Holds the store that the Application sets up at start (MMKV under [MmkvStorage]).
 */
object KeyValueStore {

    private var storage: MmkvStorage? = null

    @JvmStatic
    fun setStorage(storage: MmkvStorage) {
        this.storage = storage
    }

    @JvmStatic
    fun getStorage(): MmkvStorage = checkNotNull(storage) { "KeyValueStore.setStorage() was not called" }
}
