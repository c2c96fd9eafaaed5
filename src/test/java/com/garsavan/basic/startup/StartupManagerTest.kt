/*
 * Records which startup tasks ran, in what order and on which thread, to check the startup
 * manager's dependency ordering and its choice of thread. Recorded turns its constructor flags
 * into the main-thread and wait answers, and its classes into dependencies. The top-level list and
 * latch are shared by all tasks and reset before each test.
 */
package com.garsavan.basic.startup

import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections
import java.util.concurrent.CountDownLatch

/**
 * Synchronized because tasks on worker threads append to it.
 */
private val ran: MutableList<String> = Collections.synchronizedList(mutableListOf())
/**
 * A var so each test gets a fresh latch; Blocked waits on it until the test counts it down.
 */
private var release = CountDownLatch(1)

abstract class Recorded(
    private val main: Boolean,
    private val wait: Boolean,
    private vararg val deps: Class<out AndroidStartup<*>>
) : AndroidStartup<String>() {
    override fun create(context: Context): String {
        work()
        // Records where the task actually ran by comparing the current looper with the main
        // looper.
        val where = if (Looper.myLooper() == Looper.getMainLooper()) "main" else "worker"
        ran += "${javaClass.simpleName}@$where"
        return javaClass.simpleName
    }
    open fun work() {}
    override fun callCreateOnMainThread() = main
    override fun waitOnMainThread() = wait
    override fun dependencies() = deps.toList()
}

class First : Recorded(true, true)
/**
 * The sleep means that if Last did not wait for SlowWorker, Last would finish first and the order
 * check would fail.
 */
class SlowWorker : Recorded(false, true, First::class.java) {
    override fun work() = Thread.sleep(200)
}
class Last : Recorded(true, true, SlowWorker::class.java)
/**
 * Blocked does not ask to be waited for and blocks until released, so await must return without
 * it.
 */
class Blocked : Recorded(false, false) {
    override fun work() = release.await()
}
class CycleA : Recorded(true, true, CycleB::class.java)
class CycleB : Recorded(true, true, CycleA::class.java)

@RunWith(RobolectricTestRunner::class)
class StartupManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        ran.clear()
        release = CountDownLatch(1)
    }

    @Test
    fun dependenciesRunFirstEachOnItsThread() {
        // The tasks are added in reverse order, so the recorded order can only come from their
        // dependencies.
        StartupManager.Builder().addAllStartup(listOf(Last(), SlowWorker(), First())).build(context).start().await()
        assertEquals(listOf("First@main", "SlowWorker@worker", "Last@main"), ran)
    }

    @Test
    fun awaitWaitsOnlyForTasksThatAskForIt() {
        StartupManager.Builder().addStartup(Blocked()).addStartup(SlowWorker()).addStartup(First())
            .build(context).start().await()
        assertTrue("SlowWorker@worker" in ran)
        assertFalse(ran.any { it.startsWith("Blocked") })
        // Releases Blocked so its worker thread does not stay stuck after the test.
        release.countDown()
    }

    @Test
    fun cyclesAndUnknownDependenciesAreReported() {
        val cycle = assertThrows(IllegalStateException::class.java) {
            // A cycle makes start throw, with a message that names it.
            StartupManager.Builder().addStartup(CycleA()).addStartup(CycleB()).build(context).start()
        }
        assertTrue(cycle.message!!.contains("cycle"))
        assertThrows(IllegalArgumentException::class.java) {
            // Last depends on SlowWorker, which was never added, so start throws
            // IllegalArgumentException. Nothing runs in either failing case.
            StartupManager.Builder().addStartup(Last()).build(context).start()
        }
        assertTrue(ran.isEmpty())
    }
}
