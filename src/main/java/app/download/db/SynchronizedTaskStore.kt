/*
 * Wraps another Request TaskStore and forwards every call except getScheduler to it while holding
 * one private lock, so concurrent callers reach the wrapped store one at a time. getScheduler
 * returns a value captured at construction and takes no lock. Results from the wrapped store leave
 * the lock when the method returns, so later use of them is not serialized.
 */
package app.download.db

import app.download.model.PrioritySort
import app.download.core.Scheduler

class SynchronizedTaskStore(private val store: TaskStore<Request>) : TaskStore<Request> {

    /**
     * Read once when the wrapper is built, so getScheduler never locks and would not see a
     * scheduler the store hands out later.
     */
    private val scheduler = store.getScheduler()
    /**
     * A private monitor rather than this, so outside code synchronizing on the wrapper cannot hold
     * up these calls.
     */
    private val lock = Any()

    override fun compact() {
        synchronized(lock) { store.compact() }
    }

    /**
     * The lock covers only the delegated call; iterating or changing the returned mutable list
     * afterwards happens outside it.
     */
    override fun getTasksSorted(prioritySort: PrioritySort): MutableList<Request> {
        synchronized(lock) {
            return store.getTasksSorted(prioritySort)
        }
    }


    override fun addAll(tasks: List<Request>) {
        synchronized(lock) {
            store.addAll(tasks)
        }
    }


    override fun getScheduler(): Scheduler {
        return scheduler
    }

    override fun countTasks(isSync: Boolean): Long {
        synchronized(lock) {
            return store.countTasks(isSync)
        }
    }


    override fun close() {
        synchronized(lock) {
            return store.close()
        }
    }

    override fun delete(item: Request) {
        synchronized(lock) {
            return store.delete(item)
        }
    }

    override fun get(): MutableList<Request> {
        synchronized(lock) {
            return store.get()
        }
    }

    override fun listPage(page: Int): MutableList<Request> {

        synchronized(lock) {
            return store.listPage(page)
        }

    }

    override fun first(): Request? {
        synchronized(lock) {
            return store.first()
        }
    }

    /**
     * The whole delegated add, including the returned pair, completes before another thread can
     * enter any locked method.
     */
    override fun add(item: Request): Pair<Request, Boolean> {
        synchronized(lock) {
            return store.add(item)
        }
    }

    override fun observer(): TaskStore.Observer<Request>? {
        synchronized(lock) {
            return store.observer()
        }
    }


    override fun findByFile(file: String): Request? {

        synchronized(lock) {
            return store.findByFile(file)
        }

    }

    override fun replaceAll(tasks: List<Request>) {

        synchronized(lock) {
            return store.replaceAll(tasks)
        }
    }

    override fun remove(item: Request) {

        synchronized(lock) {
            return store.remove(item)
        }
    }

    override fun findByIds(ids: List<Int>) =
        synchronized(lock) {
            store.findByIds(ids)
        }


    override fun setObserver(observer: TaskStore.Observer<Request>) {
        synchronized(lock) {
            return store.setObserver(observer)
        }
    }

    override fun update(item: Request) {
        synchronized(lock) {
            return store.update(item)
        }
    }


}
