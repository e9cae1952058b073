package util

/* The key builder that analytics names are made with, under the name the train screens use. */
typealias KeyBuilder = app.text.Concat
