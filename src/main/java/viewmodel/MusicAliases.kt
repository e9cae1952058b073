package viewmodel

/* The music timer's view models and JSON reader under the names its screens give them. */
typealias MusicViewModel = app.viewmodel.TimerViewModel
typealias TimerViewModel = app.viewmodel.ItemsViewModel
typealias RewardDialogFactory = app.viewmodel.RewardDialogFactory
