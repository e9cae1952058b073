package app.valritro

typealias RequestCommon = CommonParams
