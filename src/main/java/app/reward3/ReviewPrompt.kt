package app.reward3

/** Posted when a reward has been taken: the moment to ask for a review. */
class ReviewPrompt
