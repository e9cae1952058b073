package app.ad.host

import strings.Strings

/** The scene names that the recall scheduler gives each event; the recall items of the app config name them. */
enum class StringToken(val value: String) {
    EmptyKeyA(Strings.decode("", "")),
    EmptyKeyB(Strings.decode("", "")),
    EmptyKeyC(Strings.decode("", "")),
    EmptyKeyD(Strings.decode("", "")),
    EmptyKeyE(Strings.decode("", "")),
    EmptyKeyF(Strings.decode("", "")),
    EmptyKeyG(Strings.decode("", "")),
    EmptyKeyI(Strings.decode("", "")),
    EmptyKeyJ(Strings.decode("", "")),
    EmptyKeyK(Strings.decode("", "")),
    EmptyKeyL(Strings.decode("", "")),
}
