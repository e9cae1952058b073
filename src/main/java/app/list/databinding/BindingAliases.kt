package app.list.databinding

/* Bindings that this package names and that stand, fuller, in another package. */
typealias TrainScheduleItemBinding = app.databinding.TrainScheduleItemBinding
