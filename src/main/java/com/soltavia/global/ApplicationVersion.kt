/*
 * Reads this package's version code from the PackageManager.
 */
package com.soltavia.global

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object ApplicationVersion {

    fun getAppVersion(context: Context): Int {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val longCode = PackageInfoCompat.getLongVersionCode(pInfo)
        // toInt keeps only the low 32 bits of the long version code.
        return longCode.toInt()
    }
}
