/*
 * Logs under a fixed tag with bracketed prefixes: tags "a" and "b" give "[a][b]:msg".
 */
package app.timesync

import log.DebugLog

class TaggedLog(val tag: String) {
    private val lines = ArrayList<String>()

    fun addTags(vararg tags: String) {
        this.lines.addAll(tags.asList())
    }

    /**
     * With no tags added, the prefix is still "[]", for example "[]:msg".
     */
    fun log(content: String) {
        DebugLog.log(
            this.tag,
            this.lines.joinToString(prefix = "[", separator = "][", postfix = "]") + ":" + content
        )
    }

}
