package DalvaNix

interface TimesConsumer {
    fun consumeTimes(needTimes: Int)
}
