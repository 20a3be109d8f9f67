package com.dravotec.huixue.library.util

import android.content.Context
import android.os.Build
import java.io.File

/**
 * App cache folders and the ROM check used by the settings screen.
 */
object CacheUtils {

    /**
     * The internal and external cache folders; an entry is null when it does not exist.
     */
    @JvmStatic
    fun getCacheFiles(context: Context?): Array<File?> = arrayOf(context?.cacheDir, context?.externalCacheDir)

    /**
     * Deletes everything inside [directory] (recursively); the folder itself stays.
     */
    @JvmStatic
    fun deleteFilesByDirectory(directory: File) {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * Total size in bytes of the files below [file] (or of the file itself).
     */
    @JvmStatic
    fun getFolderSize(file: File): Long = file.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /**
     * Whether the device runs the named ROM: "MIUI" (Xiaomi) or "FLYME" (Meizu); other names are
     * looked for in the build's display string.
     */
    @JvmStatic
    fun checkRom(rom: String): Boolean = when (rom.uppercase()) {
        "MIUI" -> Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
        "FLYME" -> Build.DISPLAY.contains("Flyme", ignoreCase = true) ||
                Build.MANUFACTURER.equals("Meizu", ignoreCase = true)
        else -> Build.DISPLAY.contains(rom, ignoreCase = true)
    }
}
