package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// The old values of the n thread context elements updated for a context, in update order
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values: Array<Any?>? = arrayOfNulls(n)
    @JvmField val elements: Array<ThreadContextElement<Any?>?>? = arrayOfNulls(n)
    @JvmField var position = 0
}
