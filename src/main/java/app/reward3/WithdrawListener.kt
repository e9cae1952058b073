package app.reward3

typealias WithdrawListener = WithdrawItemListener
