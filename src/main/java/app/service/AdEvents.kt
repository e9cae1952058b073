package app.service

/** An ad closed, as the recall scheduler takes it (nothing in the app posts it yet). */
class AdCloseEvent

/** An ad clicked, as the recall scheduler takes it (nothing in the app posts it yet). */
class AdClickEvent
