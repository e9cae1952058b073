package DalvaNix

interface CountProvider {


    fun countAt(index: Int): Int
}
