/*
 * Tests that updateThreadContext swaps in the values of ThreadLocal context elements and that
 * restoreThreadContext puts the previous values back. The helper sets old values, builds a context
 * carrying new values plus an unrelated CoroutineName, and checks both directions for one, two or
 * three elements. A context without thread elements must return the NO_THREAD_ELEMENTS marker.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.asContextElement
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThreadContextKtTest {
    private val locals = List(3) { ThreadLocal<String>() }

    private fun updateAndRestore(n: Int, precount: Boolean = false) {
        var context: CoroutineContext = CoroutineName("other")
        locals.take(n).forEachIndexed { i, t -> t.set("old$i"); context += t.asContextElement("new$i") }
        // When precount is true the element count from countAll is passed in place of null.
        val state = updateThreadContext(context, if (precount) countAll(context) else null)
        assertEquals(List(n) { "new$it" }, locals.take(n).map { it.get() })
        restoreThreadContext(context, state)
        assertEquals(List(n) { "old$it" }, locals.take(n).map { it.get() })
    }

    @Test
    fun updatesAndRestoresOneElement() = updateAndRestore(1)

    @Test
    fun noneOrSeveralElements() {
        assertSame(NO_THREAD_ELEMENTS, updateThreadContext(CoroutineName("other"), null))
        restoreThreadContext(CoroutineName("other"), NO_THREAD_ELEMENTS)
        updateAndRestore(3)
        updateAndRestore(2, true)
    }
}
