package app.util2

/* The other names that callers give the key of the day (see dateKey). */
fun dateSuffix(time: Long): String = dateKey(time)

fun formatDate(time: Long): String = dateKey(time)
