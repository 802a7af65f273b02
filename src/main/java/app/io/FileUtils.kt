/*
 * Static helpers for reading a file's text, reading its lines as UTF-8, and resolving a path
 * against a directory. readLines passes a UTF-8 BufferedReader through LineSource and LineSequence
 * and copies each line into a new list. resolve works out the length of the path's root prefix by
 * hand, covering doubled leading separators, drive letters and a single leading separator. It
 * joins the path onto dir only when that prefix is empty.
 */
package app.io

import app.base.BaseUtils
import app.collections.LineSource
import app.sequences.LineSequence
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.BufferedReader

abstract class FileUtils : BaseUtils() {
    companion object {
        /**
         * readText decodes with the default charset of Kotlin's reader(), which is UTF-8, and use
         * closes the stream afterwards.
         */
        @JvmStatic
        fun readText(file: File): String =
            file.inputStream().use { it.reader().readText() }

        /**
         * Reads all lines of the file as UTF-8.
         */
        @JvmStatic
        fun readLines(file: File): ArrayList<String> {
                    val result = ArrayList<String>()
                    // use closes the reader, and the file stream with it, even when reading
                    // throws.
                    BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8)).use { reader ->
                        for (line in LineSequence(LineSource(reader, 1))) {
                            result.add(line)
                        }
                    }
                    return result
                }

        @JvmStatic
        fun resolve(dir: File, path: String): File {
            // If `path` is rooted then this returns `File(path)`,
            // otherwise the path is appended to `dir`.
            val pathFile = File(path)
            val pathString = pathFile.path

            // rootLength is the length of the root prefix, and zero means a relative path. With
            // '/' as separator, "/usr/x" finds index 0 and yields 1, while "a/b" finds index 1
            // after 'a' and yields 0.
            val rootLength = pathString.indexOf(File.separatorChar, 0).let { index ->
                when {
                    index == 0 -> when {
                        // Two leading separators: the root runs through the separator after the
                        // second name, or to the end of the string if that separator is missing.
                        pathString.length > 1 && pathString[1] == File.separatorChar -> {
                            // UNC path: "\\host\shared_file"
                            val n = pathString.indexOf(File.separatorChar, 2)
                            when {
                                n >= 0 -> {
                                    val on = pathString.indexOf(File.separatorChar, n + 1)
                                    if (on >= 0) on + 1 else pathString.length
                                }

                                else -> // "\\hostname" without final
                                    1
                            }
                        }

                        else -> 1 // "\\"
                    }

                    // A separator right after a colon is a drive root, so "C:" plus separator plus
                    // "dir" gives index 2 and a root length of 3.
                    index > 0 && pathString[index - 1] == ':' -> {
                        // Windows path with drive: "C:\dir1\dir2", for index = 2
                        index + 1
                    }

                    index == -1 && pathString.endsWith(':') -> {
                        // Windows drive without separator: "C:"
                        pathString.length
                    }

                    else -> 0
                }
            }
            return when {
                rootLength > 0 -> pathFile
                else -> {
                    val prefix = dir.toString()
                    when {
                        // An empty dir returns the path unchanged, and a dir that already ends in
                        // the separator does not get a second one.
                        prefix.isEmpty() || prefix.endsWith(File.separatorChar) -> File(prefix + pathFile)
                        else -> File(prefix + File.separatorChar + pathFile)
                    }
                }
            }
        }
    }
}
