package app.network

typealias CommonParams = app.valritro.CommonParams
