package app.util2

/** The key of the day that [time] falls in (its start, as text), for counters kept per day. */
fun dateKey(time: Long): String = time.startOfDay().toString()

/** The start of the day that [time] falls in, for the callers that pass the time as an argument. */
fun startOfDay(time: Long): Long = time.startOfDay()
