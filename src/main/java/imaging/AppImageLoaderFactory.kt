package imaging

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import okio.Path

/** Builds the app's coil image loader with its disk cache in cacheDir. */
class AppImageLoaderFactory(
    private val context: Context,
    private val cacheDir: Path,
) : SingletonImageLoader.Factory {
    override fun newImageLoader(context: Context): ImageLoader =
        ImageLoader.Builder(context)
            .diskCache { DiskCache.Builder().directory(cacheDir).build() }
            .build()
}
