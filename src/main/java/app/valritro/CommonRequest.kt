package app.valritro

typealias CommonRequest = CommonParams
