/*
 * Decodes an image source into a BitmapDrawable with Android's BitmapFactory over one buffered
 * stream. First comes a bounds-only pass through a peeked copy, then metadata parsing, then the
 * full decode with config, color space and sampling options chosen from the request and that
 * metadata. The resulting bitmap gets the display density and Decoders.transform applied. Each
 * decode holds a permit from a semaphore shared by every decoder one Factory creates, which caps
 * concurrent decodes, and read errors from the underlying source are captured and rethrown after
 * each pass.
 */
package app.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import app.fetch.FetchResult
import app.imageutil.computeSize
import app.imageutil.convert
import app.loader.ImageLoader
import app.request.RequestOptions
import app.size.isUnlimited
import kotlin.ranges.coerceAtMost
import kotlin.math.roundToInt
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * A decoder that uses [BitmapFactory] to decode the [ImageSource] into a [Bitmap].
 */
class BitmapFactoryDecoder(
    private val source: ImageSource,
    private val requestOptions: RequestOptions,
    private val parallelismLock: Semaphore,
    private val exifOrientationPolicy: ActivitySelection
) : MineEvent {

    /**
     * The permit is taken before the blocking work starts, and runInterruptible lets coroutine
     * cancellation interrupt the thread blocked in BitmapFactory.
     */
    override suspend fun decode(): DecodeResult = parallelismLock.withPermit {
        runInterruptible {
            decodeBitmap(BitmapFactory.Options())
        }
    }

    private fun decodeBitmap(options: BitmapFactory.Options): DecodeResult {
        // Read the image bounds and the metadata.
        val rawSource = source.source()
        // Wraps the raw source before buffering so every read triggered by BitmapFactory or the
        // parser passes through it and any exception is recorded.
        val errorCapturingSource = ErrorCapturingSource(rawSource)
        val bufferedSource = errorCapturingSource.buffer()

        options.inJustDecodeBounds = true
        // peek() reads ahead without consuming the buffer, so the later passes still see the
        // stream from its first byte; with inJustDecodeBounds set only the out fields such as
        // size, MIME type and config are filled in.
        BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
        // Rethrows any exception the source raised during the bounds pass, so a read failure stops
        // decoding here instead of continuing with empty bounds.
        errorCapturingSource.exception?.let { throw it }
        // Must be cleared before the final decode, otherwise that call would again return only
        // bounds and no bitmap.
        options.inJustDecodeBounds = false

        val metadata = Decoders.parse(options.outMimeType, bufferedSource, exifOrientationPolicy)
        errorCapturingSource.exception?.let { throw it }

        // Prepare the options to decode the bitmap.
        options.inMutable = false

        if (SDK_INT >= Build.VERSION_CODES.O && requestOptions.colorSpace() != null) {
            options.inPreferredColorSpace = requestOptions.colorSpace()
        }

        options.inPremultiplied = requestOptions.premultiplied()

        applyConfig(options, metadata)
        applySampling(options, metadata)

        // Decode the bitmap.
        val bitmap: Bitmap? = bufferedSource.use {
            // use closes the buffered source, and through it the raw source, once decoding
            // returns.
            BitmapFactory.decodeStream(it.inputStream(), null, options)
        }
        errorCapturingSource.exception?.let { throw it }
        checkNotNull(bitmap){
            "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode " +
                "the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
        }

        // Apply the display density and the metadata transformations.
        bitmap.density = requestOptions.context().resources.displayMetrics.densityDpi
        val transformedBitmap = Decoders.transform(bitmap, metadata)
        // Reported as sampled whenever the bitmap was subsampled or density-scaled, for example
        // inSampleSize 2 or any scale other than 1.0.
        return DecodeResult(
            drawable = BitmapDrawable(requestOptions.context().resources, transformedBitmap),
            isSampled = options.inSampleSize > 1 || options.inScaled
        )
    }

    private fun applyConfig(options: BitmapFactory.Options, metadata: MinePartialState) {
        var requestedConfig = requestOptions.config()
        // Opaque or flipped images have the requested config passed through convert() before the
        // RGB_565 check below.
        if (metadata.isOpaque || isFlipped(metadata)) {
            requestedConfig = requestedConfig.convert()
        }
        // RGB_565 is only chosen for JPEG input, which carries no alpha channel, and only when the
        // request allows it and the config at this point is ARGB_8888.
        if (requestOptions.allowRgb565() && requestedConfig == Bitmap.Config.ARGB_8888 &&
            options.outMimeType == "image/jpeg"
        ) {
            requestedConfig = Bitmap.Config.RGB_565
        }
        // A source whose bounds pass reported RGBA_F16 keeps that config on API 26+ unless a
        // hardware bitmap was requested, so its wide-range data is not narrowed.
        options.inPreferredConfig = if (SDK_INT >= Build.VERSION_CODES.O &&
            options.outConfig == Bitmap.Config.RGBA_F16 &&
            requestedConfig != Bitmap.Config.HARDWARE
        ) {
            Bitmap.Config.RGBA_F16
        } else {
            requestedConfig
        }
    }

    private fun applySampling(options: BitmapFactory.Options, metadata: MinePartialState) {
        val type = source.type()
        // Source types of SelectActivityEvent with no size limit are decoded whole and scaled only
        // by density, from type.sourceDensity() to the display density.
        if (type is SelectActivityEvent &&
            requestOptions.size().isUnlimited
        ) {
            // Let BitmapFactory scale from the source density to the display density.
            options.inSampleSize = 1
            options.inScaled = true
            options.inDensity = type.sourceDensity()
            options.inTargetDensity = requestOptions.context().resources
                .displayMetrics.densityDpi
        } else {
            // Non-positive bounds mean the bounds pass could not read the image size.
            if (options.outWidth > 0 && options.outHeight > 0) {
                // Calculate the scale for the bitmap.
                val srcWidth = if (isRotated(metadata)) options.outHeight else options.outWidth
                val srcHeight = if (isRotated(metadata)) options.outWidth else options.outHeight
                val dstWidth = requestOptions.size().let { size ->
                    if (size.isUnlimited) srcWidth else computeSize(size.width, requestOptions.scale())
                }
                val dstHeight = requestOptions.size().let { size ->
                    if (size.isUnlimited) srcHeight else computeSize(size.height, requestOptions.scale())
                }

                options.inSampleSize = computeSampleSize(
                    sourceWidth = srcWidth,
                    sourceHeight = srcHeight,
                    targetWidth = dstWidth,
                    targetHeight = dstHeight,
                    scale = requestOptions.scale()
                )

                // The remaining scale is computed against the size left after subsampling, e.g. a
                // 4000 px wide source with inSampleSize 4 is measured as 1000 px.
                var scale = computeScale(
                    sourceWidth = srcWidth / options.inSampleSize.toDouble(),
                    sourceHeight = srcHeight / options.inSampleSize.toDouble(),
                    targetWidth = dstWidth,
                    targetHeight = dstHeight,
                    scale = requestOptions.scale()
                )
                // For inexact requests the scale never rises above 1.0.
                if (!requestOptions.isExact()) {
                    scale = scale.coerceAtMost(1.0)
                }

                options.inScaled = scale != 1.0
                if (options.inScaled) {
                    if (scale > 1) {
                        // BitmapFactory scales by inTargetDensity / inDensity, so pinning one side
                        // at Int.MAX_VALUE keeps the ratio precise: scale 2.0 gives inDensity
                        // 1073741824 and target 2147483647.
                        options.inDensity = (Int.MAX_VALUE / scale).roundToInt()
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        // Scale 0.5 gives inDensity 2147483647 and inTargetDensity 1073741824,
                        // halving each dimension.
                        options.inTargetDensity = (Int.MAX_VALUE * scale).roundToInt()
                    }
                }
            } else {
                // Unable to decode the image bounds.
                options.inSampleSize = 1
                // Without known bounds the image is decoded at full size.
                options.inScaled = false
            }
        }
    }

    /** Captures any exception that occurs while reading the [source]. */
    private class ErrorCapturingSource(delegate: Source) : ForwardingSource(delegate) {

        /**
         * Holds the last exception thrown by read; it is still rethrown, so the reader active at
         * that moment also sees it.
         */
        var exception: Exception? = null
            private set

        override fun read(sink: Buffer, byteCount: Long): Long {
            return try {
                super.read(sink, byteCount)
            } catch (e: Exception) {
                exception = e
                throw e
            }
        }
    }

    class Factory(
        numParallelRequests: Int,
        private val exifOrientationPolicy: ActivitySelection
    ) : MineEvent.Factory {

        /**
         * One semaphore per factory, so every decoder it creates shares the same
         * numParallelRequests permits.
         */
        private val parallelismLock = Semaphore(numParallelRequests)

        override fun create(
            result: FetchResult,
            requestOptions: RequestOptions,
            imageLoader: ImageLoader
        ): MineEvent {
            return BitmapFactoryDecoder(
                source = result.source(),
                requestOptions = requestOptions,
                parallelismLock = parallelismLock,
                exifOrientationPolicy = exifOrientationPolicy
            )
        }

        /**
         * Any two Factory instances compare equal, whatever their numParallelRequests or
         * exifOrientationPolicy; hashCode matches by using the class hash.
         */
        override fun equals(other: Any?): Boolean {
            return other is Factory
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    companion object
}
