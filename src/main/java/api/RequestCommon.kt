package api

typealias RequestCommon = app.valritro.CommonParams
