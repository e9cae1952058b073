/*
 * Contract for spending a given number of times at once.
 */
package lottery

interface TimesConsumer {
    fun consumeTimes(needTimes: Int)
}
