package app.logging

typealias AdLogger = logging.AdLogger
