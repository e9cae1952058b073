package valritro

typealias CommonParams = app.valritro.CommonParams
