package lib.chat.core.common.validation

import java.io.File

object FileTypeValidator {

    /** The images and documents the pickers offer. */
    private val supportedExtensions = setOf("jpg", "jpeg", "png", "bmp", "pdf", "doc", "docx", "xls", "xlsx", "txt")

    /** The file is taken when its name, or the path it was picked under, ends in a supported extension. */
    fun isSupported(file: File, path: String): Boolean =
        file.extension.lowercase() in supportedExtensions || File(path).extension.lowercase() in supportedExtensions
}
