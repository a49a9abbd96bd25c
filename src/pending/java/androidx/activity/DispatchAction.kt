package androidx.activity

import app.home.adapter.HomePagerAdapter
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.view.ArgumentChecks
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import bitmapconfig.BitmapConfigs
import app.callbacks.ErrorLogger
import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.ExceptionCatchingSource
import coil.decode.ExifData
import coil.decode.ExifInterfaceInputStream
import coil.decode.ExifOrientationPolicy
import coil.decode.ExifUtils
import coil.decode.ResourceMetadata
import coil.decode.SUPPORTED_EXIF_MIME_TYPES
import coil.disk.DispatchFunction
import coil.size.Scale
import coil.util.toPx
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseRecyclerAdapter
import com.drabetro.zett.databinding.DialogSelectAvatarLayoutBinding
import com.drabetro.zett.databinding.DialogSelectGenderLayoutBinding
import com.drabetro.zett.databinding.DialogSelectListLayoutBinding
import com.drabetro.zett.databinding.DialogShareResDetailLandLayoutBinding
import com.drabetro.zett.databinding.DialogShareResDetailLayoutBinding
import com.drabetro.zett.databinding.DialogShareResLandLayoutBinding
import com.drabetro.zett.databinding.DialogTranslateResultBinding
import com.drabetro.zett.index.ui.ColumnActivity
import com.drabetro.zett.login.ui.LoginActivity
import com.drabetro.zett.login.vm.LoginViewModel
import com.drabetro.zett.network.BaseViewModel
import com.drabetro.zett.search.SearchResultActivity
import com.drabetro.zett.stream.ui.StreamListActivity
import com.drabetro.zett.subject.ui.SubjectListActivity
import com.drabetro.zett.translate.TranslateImgActivity
import com.drabetro.zett.video.ui.VideoDetailsActivity
import com.drabetro.zett.widget.AdapterDefView
import content.ContentViewModel
import descriptors.ClassSerialDescriptorBuilder
import descriptors.ContextDescriptor
import descriptors.PolymorphicKind
import descriptors.SerialDescriptor
import descriptors.SerialDescriptorImpl
import descriptors.StructureKind
import dialog.BindingDialog
import home.FeedFragment
import app.home.ui.HomeFragment
import app.home.RecommendFragment
import imagesize.Size
import index.IndexFragment
import app.content.viewmodel.IndexViewModel
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import okio.buffer
import opener.ContentOpener
import savedstate.SavedStateOwner
import savedstate.StateObserver
import app.search.SearchShowFragment
import app.search.SearchViewModel
import app.dialog.select.SelectDialog
import serialinternal.DescriptorHashing
import serializers.PolymorphicSerializer
import app.share.dialog.LandShareDetailDialog
import app.share.dialog.LandscapeShareDialog
import app.share.dialog.ShareDetailDialog
import app.translate.TranslateFragment
import app.translate.TranslateViewModel
import video.VideoDetailViewModel

/**
 * Deferred action on [target]; [kind] selects which one runs when invoked.
 */
class DispatchAction(
    val target: Any,
    val kind: Int,
) : () -> Any? {

    /**
     * Each kind casts target to a fixed type, and a mismatch throws ClassCastException. Any kind
     * not listed, including negative ones, inflates the select-list binding.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activity = (target as FragmentActivity)
                activity.reportFullyDrawn()
                null
            }
            1 -> {
                val owner = target as SavedStateOwner
                owner.lifecycle.addObserver(StateObserver(owner))
                Unit
            }
            2 -> {
                val decoder = target as BitmapFactoryDecoder
                val options = BitmapFactory.Options()
                val request = decoder.options
                val imageSource = decoder.source

                val exceptionCatchingSource = ExceptionCatchingSource(imageSource.source())
                val source = exceptionCatchingSource.buffer()

                // read the bounds only
                options.inJustDecodeBounds = true
                // peek() reads the header without consuming the buffer, so the full decode below
                // still starts at byte zero.
                BitmapFactory.decodeStream(source.peek().inputStream(), null, options)
                // Any read error the wrapping source recorded during the bounds pass is rethrown
                // here, not left behind a bad bounds result.
                exceptionCatchingSource.exception?.let { throw it }
                options.inJustDecodeBounds = false

                //
                // read exif if specified
                val mimeType = options.outMimeType
                // RESPECT_PERFORMANCE parses EXIF only for supported MIME types. An unknown (null)
                // type means no EXIF read.
                val readExif = when (decoder.exifOrientationPolicy) {
                    ExifOrientationPolicy.RESPECT_PERFORMANCE ->
                        mimeType != null && mimeType in SUPPORTED_EXIF_MIME_TYPES
                    ExifOrientationPolicy.IGNORE -> false
                    ExifOrientationPolicy.RESPECT_ALL -> true
                }
                val exifData = if (readExif) {
                    val exifInterface = ExifInterface(ExifInterfaceInputStream(source.peek().inputStream()))
                    ExifData(exifInterface.isFlipped, exifInterface.rotationDegrees)
                } else {
                    ExifData.NONE
                }
                val rotationDegrees = exifData.rotationDegrees
                val flipped = exifData.isFlipped
                // The EXIF read also goes through the wrapped source, so its errors surface here.
                exceptionCatchingSource.exception?.let { throw it }

                //
                // decode
                options.inMutable = false

                // inPreferredColorSpace exists only from API 26.
                if (Build.VERSION.SDK_INT >= 26) {
                    val colorSpace = request.colorSpace
                    if (colorSpace != null) {
                        options.inPreferredColorSpace = colorSpace
                    }
                }

                val context = request.context
                val size = request.size
                options.inPremultiplied = request.premultipliedAlpha

                var config = request.config
                // a transformed bitmap has to be drawn, so it can't stay a hardware bitmap
                if ((flipped || rotationDegrees > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }

                // JPEG carries no alpha, so ARGB_8888 can drop to RGB_565 when the request allows
                // it.
                if (request.allowRgb565 &&
                    config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }

                // A source that decodes as RGBA_F16 keeps that depth unless a hardware bitmap was
                // asked for. outConfig is API 26+.
                options.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 &&
                    options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                val metadata = imageSource.metadata
                // Resource at original size: BitmapFactory scales from the resource's density to
                // the display's, with no sampling.
                if (metadata is ResourceMetadata && size == Size.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // EXIF rotation of 90 or 270 swaps the final width and height, so the
                        // target is matched against swapped source dimensions.
                        val rotated = rotationDegrees == 90 || rotationDegrees == 270
                        val srcWidth = if (rotated) outHeight else outWidth
                        val srcHeight = if (rotated) outWidth else outHeight
                        val scale = request.scale
                        val dstWidth = if (size == Size.ORIGINAL) srcWidth else size.width.toPx(scale)
                        val dstHeight = if (size == Size.ORIGINAL) srcHeight else size.height.toPx(scale)

                        // Integer division then highestOneBit gives a power of two. Example:
                        // 4000x3000 into 1000x1000 gives 4 and 2. When the target is larger the
                        // quotient is 0, and the clamp below raises it to 1.
                        val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                        // FILL takes the smaller factor so both sides stay at least the target.
                        // FIT takes the larger so both sides fit. In the example, FILL gives 2 and
                        // FIT gives 4.
                        var sampleSize = when (scale) {
                            Scale.FILL -> Math.min(widthInSampleSize, heightInSampleSize)
                            Scale.FIT -> Math.max(widthInSampleSize, heightInSampleSize)
                        }
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize

                        // Residual scale after sampling. FILL example: 1000/2000=0.5 and
                        // 1000/1500≈0.667, max 0.667, so the result is 1333x1000. FIT example: 1.0
                        // and 1.333, min 1.0, so the result is 1000x750 with no scaling.
                        val widthPercent = dstWidth / (srcWidth / sampleSize.toDouble())
                        val heightPercent = dstHeight / (srcHeight / sampleSize.toDouble())
                        var inScaled = when (scale) {
                            Scale.FILL -> Math.max(widthPercent, heightPercent)
                            Scale.FIT -> Math.min(widthPercent, heightPercent)
                        }
                        // With allowInexactSize the image is never upscaled past its sampled size.
                        if (request.allowInexactSize && inScaled > 1.0) {
                            inScaled = 1.0
                        }
                        options.inScaled = inScaled != 1.0
                        if (options.inScaled) {
                            if (inScaled > 1.0) {
                                // BitmapFactory scales by inTargetDensity/inDensity. Pinning one
                                // side at Int.MAX_VALUE keeps the ratio precise.
                                options.inDensity = ContentOpener.roundToInt(Int.MAX_VALUE / inScaled)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = ContentOpener.roundToInt(Int.MAX_VALUE * inScaled)
                            }
                        }
                    } else {
                        // Bounds unknown: decode at full size, unscaled.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                // This pass consumes the source and use closes it, so all peeks must come before
                // this line.
                var bitmap = source.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                exceptionCatchingSource.exception?.let { throw it }

                //
                // apply the exif transformations and return the decoded bitmap
                val decoderResult = if (bitmap != null) {
                    // The bitmap is tagged with the display density so drawing doesn't rescale it
                    // by density.
                    bitmap.density = context.resources.displayMetrics.densityDpi
                    if (flipped || rotationDegrees > 0) {
                        // Flip, then rotate, both about the center. Then shift so the mapped
                        // bounds start at the origin. Example: 100x50 rotated 90 maps to left 25,
                        // top -25, so the shift is (-25, +25) into a 50x100 bitmap.
                        val matrix = Matrix()

                        val centerX = bitmap.width / 2f
                        val centerY = bitmap.height / 2f
                        if (flipped) matrix.postScale(-1f, 1f, centerX, centerY)
                        if (rotationDegrees > 0) matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)

                        val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                        matrix.mapRect(bounds)
                        if (bounds.left != 0f || bounds.top != 0f) matrix.postTranslate(-bounds.left, -bounds.top)

                        val rotatedBitmap = if (rotationDegrees == 90 || rotationDegrees == 270) {
                            // A null config (possible for some bitmaps) falls back to ARGB_8888.
                            Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        } else {
                            Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        }
                        Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, ExifUtils.PAINT)

                        // The source bitmap is recycled only after being drawn into the new one.
                        bitmap.recycle()
                        bitmap = rotatedBitmap
                    }
                    val drawable = BitmapDrawable(context.resources, bitmap)
                    // The flag is true when the result was subsampled or density-scaled, i.e. not
                    // decoded at full resolution.
                    DecodeResult(drawable, options.inSampleSize > 1 || options.inScaled)
                } else {
                    ErrorLogger.throwIllegalState("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                    null
                }
                decoderResult
            }
            3 -> {
                val recyclerView = (target as BaseRecyclerAdapter<*>).recyclerView
                // Throws if the RecyclerView has no context.
                AdapterDefView(recyclerView.context.let { Objects.requireNonNull(it) })
            }
            4 -> {
                val activity = (target as Activity)
                BaseViewModel.onLoginExpiredRelogin(activity)
            }
            5 -> {
                val job = target as Job
                // Cancelling job cancels everything launched in this main-thread scope.
                CoroutineScope(Dispatchers.Main + job)
            }
            6 -> {
                val fragment = target as HomeFragment
                HomePagerAdapter(fragment, fragment.pages)
            }
            7 -> {
                ViewModelProvider(target as RecommendFragment).get(ContentViewModel::class.java)
            }
            8 -> {
                ViewModelProvider(target as FeedFragment).get(ContentViewModel::class.java)
            }
            9 -> {
                val context = target as SearchResultActivity
                SearchResultActivity.searchKeyword
                mutableListOf(
                    context.getString(R.string.txt_article),
                    context.getString(R.string.txt_column),
                    context.getString(R.string.txt_video),
                    context.getString(R.string.txt_topic)
                )
            }
            10 -> {
                ViewModelProvider(target as SearchShowFragment).get(SearchViewModel::class.java)
            }
            11 -> {
                StreamListActivity.START_PAGE
                ViewModelProvider(target as StreamListActivity).get(ContentViewModel::class.java)
            }
            12 -> (target as Array<*>).iterator()
            // Returns target unchanged.
            13 -> target
            14 -> {
                SubjectListActivity.START_PAGE
                ViewModelProvider(target as SubjectListActivity).get(ContentViewModel::class.java)
            }
            15 -> DialogShareResDetailLayoutBinding.inflate((target as ShareDetailDialog).layoutInflater)
            16 -> DialogShareResDetailLandLayoutBinding.inflate((target as LandShareDetailDialog).layoutInflater)
            17 -> DialogShareResLandLayoutBinding.inflate((target as LandscapeShareDialog).layoutInflater)
            18 -> {
                ViewModelProvider(target as TranslateFragment).get(TranslateViewModel::class.java)
            }
            19 -> {
                TranslateImgActivity.imageUri
                ViewModelProvider(target as TranslateImgActivity).get(TranslateViewModel::class.java)
            }
            20 -> {
                ColumnActivity.columnKey
                ViewModelProvider(target as ColumnActivity).get(IndexViewModel::class.java)
            }
            21 -> {
                ViewModelProvider(target as IndexFragment).get(IndexViewModel::class.java)
            }
            22 -> {
                val serializer = target as PolymorphicSerializer
                val kind = PolymorphicKind.OPEN
                val typeParameters = arrayOf<SerialDescriptor>()
                val builderAction = DispatchFunction(serializer, 17)
                var descriptor: SerialDescriptorImpl? = null
                if (!"kotlinx.serialization.Polymorphic".isBlank()) {
                    if (kind != StructureKind.CLASS) {
                        val builder = ClassSerialDescriptorBuilder("kotlinx.serialization.Polymorphic")
                        // The builder is filled before its element count is read, so this must
                        // precede elementCount.
                        builderAction.invoke(builder)
                        val elementCount = builder.elementNames.size
                        descriptor = SerialDescriptorImpl(
                            "kotlinx.serialization.Polymorphic",
                            kind,
                            elementCount,
                            typeParameters.toList(),
                            builder
                        )
                    } else {
                        ArgumentChecks.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                    }
                } else {
                    ArgumentChecks.fail("Blank serial names are prohibited")
                }
                val baseClass = serializer.baseClass
                // Wraps the polymorphic descriptor together with the serializer's base class.
                ContextDescriptor(descriptor, baseClass)
            }
            23 -> {
                DialogTranslateResultBinding.inflate((target as BindingDialog).layoutInflater)
            }
            24 -> {
                val descriptor = target as SerialDescriptorImpl
                // The hash covers the descriptor and its type parameter descriptors.
                DescriptorHashing.hashCodeImpl(descriptor, descriptor.typeParameterDescriptors)
            }
            25 -> {
                LoginActivity.countdownSeconds
                ViewModelProvider(target as LoginActivity).get(LoginViewModel::class.java)
            }
            26 -> {
                VideoDetailsActivity.videoId
                ViewModelProvider(target as VideoDetailsActivity).get(VideoDetailViewModel::class.java)
            }
            27 -> {
                DialogSelectAvatarLayoutBinding.inflate((target as SelectDialog).layoutInflater)
            }
            28 -> {
                DialogSelectGenderLayoutBinding.inflate((target as BindingDialog).layoutInflater)
            }
            else -> {
                DialogSelectListLayoutBinding.inflate((target as SelectDialog).layoutInflater)
            }
        }
    }
}
