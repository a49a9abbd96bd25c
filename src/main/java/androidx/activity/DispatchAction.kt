/*
 * Packages a target object and an integer kind as a zero-argument function, so the work can be
 * handed around and run later. Each call to invoke chooses a branch by kind, casts the target to
 * the type that branch expects, and returns what the branch builds or looks up: a view binding
 * inflated from a dialog's inflater, a ViewModel taken from the target's store, a coroutine scope,
 * a pager adapter, a list of strings, an iterator, a serialization descriptor or its hash. Nothing
 * is kept between calls, so every invoke runs its branch again.
 */
package androidx.activity

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseDefQuickAdapter
import com.drabetro.zett.databinding.DialogSelectAvatarLayoutBinding
import com.drabetro.zett.databinding.DialogSelectGenderLayoutBinding
import com.drabetro.zett.databinding.DialogSelectListLayoutBinding
import com.drabetro.zett.databinding.DialogShareResDetailLandLayoutBinding
import com.drabetro.zett.databinding.DialogShareResDetailLayoutBinding
import com.drabetro.zett.databinding.DialogShareResLandLayoutBinding
import com.drabetro.zett.databinding.DialogTranslateResultBinding
import com.drabetro.zett.index.ui.ColumnActivity
import com.drabetro.zett.index.ui.IndexFragment
import com.drabetro.zett.login.ui.LoginActivity
import com.drabetro.zett.login.vm.LoginViewModel
import com.drabetro.zett.mine.dialog.SelectGenderDialog
import com.drabetro.zett.network.BaseViewModel
import com.drabetro.zett.recommend.ui.RecommendFragment
import com.drabetro.zett.recommend.ui.RecommendHotListFragment
import com.drabetro.zett.recommend.ui.RecommendNewestFragment
import com.drabetro.zett.search.SearchResultActivity
import com.drabetro.zett.stream.ui.StreamListActivity
import com.drabetro.zett.subject.ui.SubjectListActivity
import com.drabetro.zett.translate.TranslateImgActivity
import com.drabetro.zett.translate.dialog.TranslateResultDialog
import com.drabetro.zett.video.ui.VideoDetailsActivity
import com.drabetro.zett.video.vm.VideoDetailViewModel
import com.drabetro.zett.widget.AdapterDefView
import java.util.Objects
import app.content.viewmodel.IndexViewModel
import app.home.adapter.HomePagerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import viewmodel.ContentViewModel
import app.search.SearchShowFragment
import app.search.SearchViewModel
import app.dialog.select.SelectDialog
import app.share.dialog.LandShareDetailDialog
import app.share.dialog.LandscapeShareDialog
import app.share.dialog.ShareDetailDialog
import app.translate.TranslateFragment
import app.translate.TranslateViewModel

/**
 * Deferred action on [target]; [kind] selects which one runs when invoked.
 */
class DispatchAction(
    val target: Any,
    val kind: Int,
) : () -> Any? {

    /**
     * Each kind casts target to a fixed type, and a mismatch throws ClassCastException. Any kind
     * not listed, including negative ones, inflates the select-list binding. Kinds 1 (savedstate's
     * Recreator, package-private in savedstate 1.1 and internal in 1.2) and 2 (Coil 2's bitmap
     * decode over its private decoder state; the app uses Coil 1) ran library code over non-public
     * members and are not here.
     */
    override fun invoke(): Any? {
        // The when is an expression, so each branch's last value is the result: kind 0 gives null,
        // and kind 13 gives the target unchanged.
        return when (kind) {
            0 -> {
                val activity = (target as FragmentActivity)
                // Tells the system that the activity has finished drawing its content; no value
                // comes back, hence the explicit null.
                activity.reportFullyDrawn()
                null
            }
            3 -> {
                val recyclerView = (target as BaseDefQuickAdapter<*, *>).recyclerView
                // Objects.requireNonNull throws NullPointerException when the recycler view's
                // context is null, so no view is built from a null context.
                AdapterDefView(recyclerView.context.let { Objects.requireNonNull(it) })
            }
            4 -> {
                val activity = (target as Activity)
                // Whatever handleLoginExpired returns is passed back as this call's result.
                BaseViewModel.handleLoginExpired(activity)
            }
            5 -> {
                val job = target as Job
                // The scope's context joins the main dispatcher with the given job, so coroutines
                // launched in it run on the main thread, and cancelling that job cancels them.
                CoroutineScope(Dispatchers.Main + job)
            }
            6 -> {
                val fragment = target as RecommendFragment
                // The adapter is built from the fragment and its own fragments list.
                HomePagerAdapter(fragment, fragment.fragments)
            }
            7 -> {
                // ViewModelProvider.get returns the ViewModel already stored for this owner and
                // class, and creates it only the first time, so repeated calls on the same
                // fragment give the same instance. Kinds 7, 8, 11 and 14 all ask for
                // ContentViewModel, but each owner has its own store and so its own instance.
                ViewModelProvider(target as RecommendNewestFragment).get(ContentViewModel::class.java)
            }
            8 -> {
                ViewModelProvider(target as RecommendHotListFragment).get(ContentViewModel::class.java)
            }
            9 -> {
                val context = target as SearchResultActivity
                SearchResultActivity.searchKeyword
                // Four strings from the activity's resources, in the fixed order article, column,
                // video, topic; the list is mutable, so callers can change it.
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
                ViewModelProvider(target as StreamListActivity).get(ContentViewModel::class.java)
            }
            // The cast accepts only object arrays; a primitive array such as IntArray is not an
            // Array and throws ClassCastException.
            12 -> (target as Array<*>).iterator()
            // Identity case: the target itself is returned without a cast.
            13 -> target
            14 -> {
                ViewModelProvider(target as SubjectListActivity).get(ContentViewModel::class.java)
            }
            // Kinds 15, 16, 17, 23, 27 and 28 each inflate a binding with its dialog's own
            // layoutInflater and no parent view, so the caller must set the binding's root as the
            // content.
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
                ColumnActivity.columnId
                ViewModelProvider(target as ColumnActivity).get(IndexViewModel::class.java)
            }
            21 -> {
                ViewModelProvider(target as IndexFragment).get(IndexViewModel::class.java)
            }
            22 -> {
                // The polymorphic serializer's descriptor ("kotlinx.serialization.Polymorphic", kind
                // OPEN, with the serializer's base class as context), which its own lazy builds.
                (target as PolymorphicSerializer<*>).descriptor
            }
            23 -> {
                DialogTranslateResultBinding.inflate((target as TranslateResultDialog).layoutInflater)
            }
            24 -> {
                // The descriptor's hash covers it and its type parameter descriptors.
                (target as SerialDescriptor).hashCode()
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
                DialogSelectGenderLayoutBinding.inflate((target as SelectGenderDialog).layoutInflater)
            }
            else -> {
                // Uses the same SelectDialog cast as kind 27 but inflates the list layout rather
                // than the avatar layout.
                DialogSelectListLayoutBinding.inflate((target as SelectDialog).layoutInflater)
            }
        }
    }
}
