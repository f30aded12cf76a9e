/*
 * Registers an AppGlideModule that sets default request options so every image request uses full
 * disk caching, and disables manifest module parsing.
 */
package ru.mivitra.torronor.appbase.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        setCacheStrategyAll(builder)
        setVerboseLogLevelIfDebug(builder)
    }

    /**
     * DiskCacheStrategy.ALL keeps both source data and decoded resources on disk. Individual
     * requests can still override these defaults.
     */
    private fun setCacheStrategyAll(builder: GlideBuilder) {
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        builder.setDefaultRequestOptions(options)
    }

    private fun setVerboseLogLevelIfDebug(builder: GlideBuilder) {
    }

    /**
     * Returning false stops Glide from scanning the manifest for legacy modules.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
