/*
 * Supplies Glide with an application module whose applyOptions leaves the GlideBuilder it receives
 * unchanged.
 */
package sd.hassabo.apps.miritor.ui.common

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

class MohAppGlideModule : AppGlideModule() {

    // Glide's default options are kept
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

}
