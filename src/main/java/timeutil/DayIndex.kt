package timeutil

import app.util2.startOfDay

/** The day that [timeMillis] falls on (its local midnight); a later day compares greater. */
fun dayIndex(timeMillis: Long): Long = timeMillis.startOfDay()
