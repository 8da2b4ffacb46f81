package lib.chat.core.common

import java.io.File

object FileSizeValidator {

    /** The largest file the chat server takes: 10 MB. */
    const val MAX_BYTES = 10L * 1024 * 1024

    fun exceedsLimit(file: File): Boolean = file.length() > MAX_BYTES
}
