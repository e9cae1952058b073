package scheduler

// The app's single instances and the event bus under the names the ad report uses.
typealias ServiceRegistry = app.eventbus.ServiceLocator
typealias TaskScheduler = app.eventbus.EventBus
