/*
 * Installs the thread-local values of every thread context element in a coroutine context and
 * later puts the old values back. countAll sizes the work first. A single element is updated
 * directly, and several are folded into a ThreadState whose saved values restoreThreadContext
 * undoes in reverse. Callers must hand updateThreadContext's return value to restoreThreadContext
 * unchanged.
 */
package coroutines.context

import b4.Symbol
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

@JvmField
val NO_THREAD_ELEMENTS : Symbol = Symbol("NO_THREAD_ELEMENTS", 2)

// Counts the thread context elements; while only one is found, that element itself is kept instead of a count
@JvmField
val countElements: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
    if (element is ThreadContextElement<*>) {
        // An element kept from an earlier step fails the Int cast and counts as 1, so a second
        // element gives 2; folding [A, B] goes 0 → A → 2.
        val inCount = countOrElement as? Int ?: 1
        if (inCount == 0) element else inCount + 1
    } else {
        countOrElement
    }
}

@JvmField
val findElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { found, element ->
    found ?: element as? ThreadContextElement<*>
}

@Suppress("UNCHECKED_CAST")
@JvmField
val updateState: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        val fastElement = element as ThreadContextElement<Any?>
        val oldValue = fastElement.updateThreadContext(state.context)
        // Each element takes the slot at position, which then advances, so elements and their old
        // values line up by index in fold order.
        val i = state.position++
        state.values!![i] = oldValue
        state.elements!![i] = fastElement
    }
    state
}

@Suppress("UNCHECKED_CAST")
fun updateThreadContext(coroutineContext : CoroutineContext, oldState : Any?) : Any? {
    var countOrElement = oldState
    if (countOrElement == null) {
        countOrElement = countAll(coroutineContext)
    }
    return when {
        // The sentinel tells restoreThreadContext there is nothing to undo.
        countOrElement == 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int -> coroutineContext.fold(ThreadState(coroutineContext, countOrElement), updateState)
        else -> return (countOrElement as ThreadContextElement<Any?>).updateThreadContext(coroutineContext)
    }
}

@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(coroutineContext: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }
    // Any other state is the old value returned by a single element, which is found again as the
    // first thread context element in the fold.
    if (oldState is ThreadState) {
        // Walks from the last slot back, so elements are restored in the reverse of their update
        // order.
        var i = oldState.elements!!.size - 1
        while (i >= 0) {
            oldState.elements!![i]!!.restoreThreadContext(coroutineContext, oldState.values!![i])
            i--
        }
    } else {
        (coroutineContext.fold(null, findElement) as ThreadContextElement<Any?>).restoreThreadContext(coroutineContext, oldState)
    }
}

/**
 * The result is 0 for no elements, the element itself for one, else the count.
 */
fun countAll(coroutineContext: CoroutineContext): Any {
    return coroutineContext.fold(0, countElements)!!
}
