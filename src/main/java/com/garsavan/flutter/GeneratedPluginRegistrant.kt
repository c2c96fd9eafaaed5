/*
 * Keeps one process-wide plugin list. registerWith(plugin) appends to it and creates the list on
 * first use, registerWith(engine) adds each plugin to the engine, and attachToPage points each
 * plugin's fragment at the page that is showing.
 */
package com.garsavan.flutter

import androidx.fragment.app.Fragment
import com.garsavan.plugin.BaseFlutterPlugin
import io.flutter.embedding.engine.FlutterEngine

/** The app's Flutter plugins: registered at engine start, attached to the engine, bound to the page showing. */
object GeneratedPluginRegistrant {
    /** The registered plugins. */
    @JvmField
    var plugins: MutableList<BaseFlutterPlugin>? = null

    @JvmStatic
    fun registerWith(plugin: BaseFlutterPlugin) {
        (plugins ?: mutableListOf<BaseFlutterPlugin>().also { plugins = it }).add(plugin)
    }

    /** Attaches every registered plugin to [engine]. */
    @JvmStatic
    fun registerWith(engine: FlutterEngine) {
        // Before any plugin registers, the list is null and the engine gets nothing.
        plugins?.forEach { engine.plugins.add(it) }
    }

    /** The page [fragment] now shows the Flutter content of [engine]: the plugins act for it. */
    @JvmStatic
    fun attachToPage(engine: FlutterEngine?, fragment: Fragment) {
        // With a null engine, every plugin keeps its previous fragment.
        if (engine == null) return
        plugins?.forEach { it.fragment = fragment }
    }
}
