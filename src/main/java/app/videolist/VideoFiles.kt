package app.videolist

import app.ui.BaseFragment
import app.util.AppStorage

/** The folder a raw download of that kind is written to before it is encrypted: the app's private one. */
fun AppStorage.getFolderPath(name: String): String = internalDirPath(name)

/** VideoFragment reads BaseFragment.isAttachedAndVisible() in property form. */
val BaseFragment.isAttachedAndVisible: Boolean get() = isAttachedAndVisible()
