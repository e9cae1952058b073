package aderror

typealias AdError = errors.AdError
