/*
 * Wraps a list of WeekPlan pages; toString writes a prefix from Strings.process, then the list,
 * then a closing parenthesis.
 */
package app.pages

import strings.Strings

data class PageList(
    val pages: List<WeekPlan>,
) {
    override fun toString(): String {
        val sb = StringBuilder(Strings.process("", ""))
        sb.append(pages)
        sb.append(')')
        return sb.toString()
    }
}
