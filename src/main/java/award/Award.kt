package award

/* The award page's listener and reporter under the names that it uses. */
typealias OnAwardTaskChangeListener = app.reward.TaskListener
typealias AwardReporter = app.reward.UiMessages
