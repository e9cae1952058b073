package app.api

typealias CommonParams = app.valritro.CommonParams
