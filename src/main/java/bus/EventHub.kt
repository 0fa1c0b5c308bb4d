/*
 * Keeps one process-wide list of listeners, and post hands each event to every listener in the
 * order they registered. It iterates over a copy, so a listener may register others during a post.
 */
package bus

object EventHub {
    private val listeners = mutableListOf<(Any) -> Unit>()

    fun instance() = this

    fun register(listener: (Any) -> Unit) = listeners.add(listener)

    fun post(event: Any) = listeners.toList().forEach { it(event) }
}
