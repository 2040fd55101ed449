/*
 * Implementations define act; the value passed in may be null.
 */
package app.livedata

/**
 * The rule a MediatorLiveData applies to each value of one of its sources: act maps the source's
 * value to the mediator's value (GetSyberLinkViewModel.canSubmit).
 */
abstract class MediatorObserver<T, R> {
    abstract fun act(value: T?): R
}
