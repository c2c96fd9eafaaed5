/*
 * Builds the task list from manifest meta-data. Names are read and sorted for a stable order, and
 * each is instantiated by reflection together with its dependencies, depth first, into one map so
 * that every class appears once.
 */
package com.garsavan.basic.startup

import android.content.Context
import android.content.pm.PackageManager

/**
 * Finds the startup tasks of the app: every `<meta-data android:name="<task class>" android:value="android.startup"/>`
 * of the manifest's application, and, through their [AndroidStartup.dependencies], every task they depend on.
 */
object StartupInitializer {
    const val META_VALUE = "android.startup"

    fun discover(context: Context): List<AndroidStartup<*>> {
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        // No meta-data gives an empty list; entries whose value is another text or not text at all
        // are skipped.
        val names = metaData?.keySet()?.filter { metaData.getString(it) == META_VALUE }.orEmpty()
        val found = createInstance()
        names.sorted().forEach { add(Class.forName(it), found) }
        return found.values.toList()
    }

    /** A fresh map of found tasks by class, in the order found (SingletonFactory's kind 27). */
    @JvmStatic
    fun createInstance() = LinkedHashMap<Class<*>, AndroidStartup<*>>()

    private fun add(type: Class<*>, found: MutableMap<Class<*>, AndroidStartup<*>>) {
        if (found.containsKey(type)) return
        // Needs a no-argument constructor; a class that is not an AndroidStartup throws
        // ClassCastException.
        val startup = type.getDeclaredConstructor().newInstance() as AndroidStartup<*>
        found[type] = startup
        startup.dependencies()?.forEach { add(it, found) }
    }
}
