package wheel

typealias WheelViewModel = DalvaNix.LotteryViewModel
typealias ConsumeTimesProvider = DalvaNix.TimesConsumer
