/*
 * Sorts by Kahn's algorithm. A task's in-degree is its dependency count, tasks with none start the
 * queue, and taking a task lowers its dependants' counts. The dependants map built on the way is
 * returned too, and the dispatcher uses it to release waiting tasks.
 */
package com.garsavan.basic.startup.sort

import com.garsavan.basic.startup.AndroidStartup

/** Orders startup tasks so that each comes after its dependencies; a cycle or an unknown dependency throws. */
object TopologySort {

    /** [startups] in dispatch order: worker tasks first, then main-thread tasks, each group in dependency order. */
    class Result(val startups: List<AndroidStartup<*>>, val dependants: Map<Class<*>, List<AndroidStartup<*>>>)

    fun sort(startups: List<AndroidStartup<*>>): Result {
        val byClass = startups.associateBy { it.javaClass }
        val inDegree = HashMap<Class<*>, Int>()
        val dependants = HashMap<Class<*>, MutableList<AndroidStartup<*>>>()
        for (startup in startups) {
            val deps = startup.dependencies().orEmpty()
            // A class listed twice counts twice here and is added twice to dependants, so both
            // sides stay equal.
            inDegree[startup.javaClass] = deps.size
            for (dep in deps) {
                // An unregistered dependency throws IllegalArgumentException before any sorting.
                require(dep in byClass) { "${startup.javaClass.name} depends on ${dep.name}, which is not registered" }
                dependants.getOrPut(dep) { AndroidStartup.createSharedValue() } += startup
            }
        }
        val ready = ArrayDeque(startups.filter { inDegree[it.javaClass] == 0 })
        val order = mutableListOf<AndroidStartup<*>>()
        while (ready.isNotEmpty()) {
            val startup = ready.removeFirst()
            order += startup
            dependants[startup.javaClass]?.forEach {
                val left = inDegree.getValue(it.javaClass) - 1
                inDegree[it.javaClass] = left
                if (left == 0) ready.addLast(it)
            }
        }
        /**
         * Tasks left over sit on a cycle or depend on one, and they make this throw
         * IllegalStateException.
         */
        check(order.size == startups.size) {
            ModuleInvoker(startups.filter { it !in order }.joinToString { it.javaClass.simpleName }, 0).invoke().toString()
        }
        val (main, workers) = order.partition { it.callCreateOnMainThread() }
        /**
         * Worker tasks come first, so they are queued on the pool before main-thread tasks block
         * the dispatching thread.
         */
        return Result(workers + main, dependants)
    }

    /** The failure message for a dependency cycle among [names]. */
    @JvmStatic
    fun buildMessage(names: String) = "startup dependency cycle among $names"

}
