/*
 * Declares a component interface whose single member hands out the ViewModelComponent.
 */
package app.di

import androidx.lifecycle.n_2

interface AppComponent : n_2 {

    public fun getViewModelComponent(): ViewModelComponent
}
