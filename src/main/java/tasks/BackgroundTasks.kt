/*
 * Runs each job on a new thread that nothing waits on or cancels.
 */
package tasks

object BackgroundTasks {
    fun launch(job: Runnable) = Thread(job).start()
}
