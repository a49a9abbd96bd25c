/*
 * One View.OnClickListener class routes clicks for many unrelated screens, dialogs and player
 * plugins. Each instance pairs a target object with an integer kind. onClick switches on that
 * kind, casts the target to the one class the kind expects, and then finishes it, dismisses it or
 * calls its handler. Kinds 22, 23 and 28 also switch on the clicked view's id and wrap that work
 * in QAPMActionInstrumentation enter/exit calls. These kinds read and cache state on the
 * StreamItemView, VideoItemView or CommentDialog target. Whoever builds an instance must pair each
 * kind with the matching target type.
 */
package app.click

import android.Manifest
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drabetro.zett.app.TitanApp
import com.drabetro.zett.base.BaseFragment
import com.drabetro.zett.databinding.DialogStreamMultipleListBinding
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.ui.ColumnActivity
import com.drabetro.zett.ktx.dp
import com.drabetro.zett.ktx.runByLogin
import com.drabetro.zett.login.ui.SplashActivity
import com.drabetro.zett.mine.ui.MyMedalActivity
import com.drabetro.zett.mine.ui.func.MyAttentionActivity
import com.drabetro.zett.mine.ui.func.MyCommentActivity
import com.drabetro.zett.mine.ui.func.MyTicketActivity
import com.drabetro.zett.module.webview.ui.SimpleWebViewActivity
import com.drabetro.zett.permission.PermissionX
import com.drabetro.zett.player.SVPPlayerView
import com.drabetro.zett.recommend.ui.RecommendNewestFragment
import com.drabetro.zett.search.SearchResultActivity
import com.drabetro.zett.stream.ui.StreamListActivity
import com.drabetro.zett.subject.ui.SubjectListActivity
import com.drabetro.zett.utils.CommonUtils
import com.drabetro.zett.utils.DisplayUtils
import com.drabetro.zett.utils.LanguageUtils
import com.drabetro.zett.utils.ToastUtils
import com.drabetro.zett.utils.cache.CacheStore
import com.drabetro.zett.video.adapter.VideoListAdapter.VideoListHolder
import com.drabetro.zett.widget.StreamItemView
import com.drabetro.zett.widget.VideoItemView
import com.drabetro.zett.widget.dialog.StreamCommentDialog
import com.drabetro.zett.widget.dialog.base.LGravity
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more.QMTMorePluginReceiver
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.QMTMorePanelPlugin
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.VideoSpeedPlayReceiver
import com.tencent.qqlive.plugin.castscreen.QMTCastScreenPlugin
import com.tencent.qqlive.plugin.playererror.errorhandler.AbstractErrorHandler
import com.tencent.qqlive.qmtplayer.plugin.titlebar.QMTLargeTitleBarPlugin

import kotlin.jvm.internal.Ref

import app.dialog.select.SelectDialog
import app.dialog.CalendarDialog
import app.dialog.CommentDialog
import app.dialog.CommentHolder
import com.drabetro.zett.widget.dialog.SelectPhotoDialog
import app.live.listener.CalendarReminderAction
import app.live.listener.LikeToggleAction
import app.mine.LazyProviderFactory
import app.playback.DispatchRunnable
import app.share.dialog.LandShareDetailDialog
import app.share.dialog.MultiListener
import app.share.dialog.ShareDetailDialog
import app.share.dialog.ShareDialog
import app.share.dialog.ShareDialogHost
import app.event.UiEvent
import app.event.UiEventSink
import app.eventtype.EventTypes
import com.drabetro.zett.video.ui.VideoDetailsFragment

/**
 * Shared click listener; [kind] selects how the click is handled for [target].
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    /**
     * Fixes kind 13 and stores sink as the target, so every click sends a CLICK UiEvent to that
     * sink.
     */
    constructor(host: ShareDialogHost, sink: UiEventSink) : this(target = sink, kind = 13)

    // Kinds 1-3 were material's text-field end icons (clear text, drop-down menu, password toggle),
    // whose delegates are package-private in material; they are not here.
    override fun onClick(v: View?) {
        // Each branch casts target unchecked. If a kind is paired with the wrong target type, the
        // click throws ClassCastException. Branches that use v!! throw NullPointerException when
        // onClick receives a null view.
        when (kind) {
            0 -> {
                SimpleWebViewActivity.DISABLE_WEB_VIEW
                (target as SimpleWebViewActivity).finish()
            }
            // Kind 4 passes nothing from the clicked view; only the plugin's own hide handler
            // runs.
            4 -> {
                // The more panel's blank-area click: the same hide as a back press.
                (target as QMTMorePanelPlugin).onHidePanelEvent()
            }
            // Kinds 5, 6, 7 and 18 forward the clicked view unchanged, and it may be null, to the
            // plugin or handler named by the cast.
            5 -> {
                (target as VideoSpeedPlayReceiver).requestShowSpeedPanel(v)
            }
            6 -> {
                (target as QMTCastScreenPlugin).handleCastScreenEntryClick(v)
            }
            7 -> {
                (target as AbstractErrorHandler).handleRetryClick(v)
            }
            8 -> {
                // The title bar's back handler is a static method that takes the plugin and the
                // view explicitly, so v must be non-null here.
                QMTLargeTitleBarPlugin.onBackButtonClick(target as QMTLargeTitleBarPlugin, v!!)
            }
            9 -> {
                (target as RecommendNewestFragment).onClick(v!!)
            }
            // Kinds 10, 11, 12 and 17 only finish their activity and touch no other state.
            10 -> {
                (target as SearchResultActivity).finish()
            }
            11 -> {
                (target as StreamListActivity).finish()
            }
            12 -> {
                (target as SubjectListActivity).finish()
            }
            13 -> {
                // A new UiEvent is built on every click, and its type is set to CLICK before send,
                // so the sink never receives an untyped event.
                val eventSink = target as UiEventSink
                val event = UiEvent()
                event.type = EventTypes.CLICK
                eventSink.send(event)
            }
            // Kinds 14, 15 and 16 only dismiss their share dialog.
            14 -> {
                (target as ShareDetailDialog).dismiss()
            }
            15 -> {
                (target as LandShareDetailDialog).dismiss()
            }
            16 -> {
                (target as ShareDialog).dismiss()
            }
            17 -> {
                (target as ColumnActivity).finish()
            }
            18 -> {
                (target as QMTMorePluginReceiver).onMoreButtonClick(v)
            }
            19 -> {
                // countDownTimer may be null, in which case ?. skips the cancel. Either way,
                // navigateNext(null) runs after the timer has been stopped.
                val splashActivity = target as SplashActivity
                val countDownTimer = splashActivity.countDownTimer
                countDownTimer?.cancel()
                splashActivity.navigateNext(null)
            }
            // Kinds 20 and 21 behave identically: both dismiss the SelectDialog target.
            20 -> {
                (target as SelectDialog).dismiss()
            }
            21 -> {
                (target as SelectDialog).dismiss()
            }
            22 -> {
                val view = target as StreamItemView
                // After this enter call, every way out of kind 22 calls onClickEventExit exactly
                // once: each early return calls it before returning, and the normal path calls it
                // after the id switch. Any new early return added inside must call it too, or the
                // enter/exit pair is left open.
                QAPMActionInstrumentation.onClickEventEnter(v, view)

                // An id with no branch falls straight through to the exit call and changes
                // nothing.
                when (v!!.id) {
                    2131296668 -> {
                        CacheStore.getInstance()
                        // The comment toggle is blocked by either the global setting or the
                        // stream's commentDisabled flag. Both are read on every click, and the
                        // block is silent, with no toast.
                        if (CacheStore.isSettingsDisabledComment() || view.mStreamInfo.commentDisabled) {
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }
                        // The icon and the list's visibility below are both derived from the
                        // flipped flag, so the three stay in step.
                        view.mIsCommentVisible = !view.mIsCommentVisible
                        // The icon depends on both the language and the new flag. For example,
                        // Chinese with the list now visible gives 2131231011, and any other
                        // language with it hidden gives 2131231010.
                        if (TextUtils.equals(LanguageUtils.CHINESE_TAG, LanguageUtils.getCurrentLanguage())) {
                            view.commentIcon.setImageResource(if (view.mIsCommentVisible) 2131231011 else 2131231009)
                        } else {
                            view.commentIcon.setImageResource(if (view.mIsCommentVisible) 2131231012 else 2131231010)
                        }
                        // INVISIBLE, not GONE, keeps the list's space in the layout, so nothing
                        // around it moves when it is hidden.
                        view.mCommentMsgRv.visibility = if (view.mIsCommentVisible) View.VISIBLE else View.INVISIBLE

                    }
                    // Both ids lead to the same calendar reminder. The stream's start and end
                    // times are parsed to milliseconds, and the title resource is formatted with
                    // the stream title.
                    2131297666, 2131296962 -> {
                        val startTime = CommonUtils.parseToMillis(view.mStreamInfo.startTime)
                        val endTime = CommonUtils.parseToMillis(view.mStreamInfo.endTime)
                        val title = view.resources.getString(2131821506, view.mStreamInfo.title)
                        // The current activity comes from the app's lifecycle callbacks, not from
                        // the view. It must be a FragmentActivity for the permission request, or
                        // the cast throws.
                        val activity = TitanApp.instance.lifecycleCallbacks.currentActivity
                        val action = CalendarReminderAction(view, startTime, endTime, title, activity)

                        // Both calendar permissions are requested together. The callback forwards
                        // granted and deniedList unchanged to the CalendarReminderAction built
                        // above.
                        PermissionX.requestPermission(
                            activity as FragmentActivity,
                            Manifest.permission.READ_CALENDAR,
                            Manifest.permission.WRITE_CALENDAR
                        ) { granted, deniedList -> action.invoke(granted, deniedList) }
                    }
                    2131296672 -> {
                        CacheStore.getInstance()
                        // This has the same gate as comments, using the forward setting and
                        // shareDisabled. When the listener is set, it is treated as a
                        // VideoDetailsFragment and receives the stream's ResBean.
                        if (CacheStore.isSettingsDisabledForward() || view.mStreamInfo.shareDisabled) {
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }
                        if (view.mStreamElementClickListener != null) {
                            (view.mStreamElementClickListener as VideoDetailsFragment).onShareClick(view.mResBean)
                        }
                    }
                    2131296669 -> {
                        if (view.mStreamElementClickListener != null) {
                            // This closes the activity that hosts the listener fragment; nothing
                            // happens when no listener is set.
                            val activity = (view.mStreamElementClickListener as VideoDetailsFragment).mActivity
                            activity.finish()
                        }
                    }
                    2131296580 -> {
                        // The input dialog is built once and cached in view.inputDialog, and later
                        // clicks reuse it. It sits at the bottom, spans full width, wraps its
                        // content height, and closes on back or an outside touch.
                        if (view.inputDialog == null) {
                            val builder = StreamCommentDialog.StreamCommentBuilder(view.getContext())
                            // The send listener is a MultiListener created from this
                            // StreamItemView with 14.
                            builder.setmOnTextSendListener(MultiListener(view, 14))
                            builder.setCancelable(true)
                            builder.setGravity(LGravity.BOTTOM)
                            builder.setContainerParams(FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            ))
                            val dialog = builder.create()
                            dialog.setCanceledOnTouchOutside(true)
                            view.inputDialog = dialog
                        }

                        // The soft input mode is set before every show, not only at creation, so a
                        // reused dialog still asks for the keyboard to be visible.
                        view.inputDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                        view.inputDialog.show()
                    }
                    2131296671 -> {
                        CacheStore.getInstance()
                        // This has the same gate as comments, using the like setting and
                        // likeDisabled. onLike is called only when mStreamItemListener is set.
                        if (CacheStore.isSettingsDisabledLike() || view.mStreamInfo.likeDisabled) {
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }
                        view.mStreamItemListener?.onLike()
                    }
                    2131296951 -> {
                        // The player is held weakly, so get() can return null once it has been
                        // collected. A missing player, or a player with no media player, ends the
                        // click early.
                        val player = view.svpPlayerWeakReference?.get() as SVPPlayerView?
                        if (player == null || player.getMediaPlayer() == null) {
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }
                        // isPlaying is read before changePlaybackStatus runs, so the icon is
                        // picked from the state before the listener acts on it.
                        val isPlaying = player.getMediaPlayer().isPlaying()
                        view.playPauseButton.setImageResource(
                            if (isPlaying) 2131231022 else 2131231021
                        )

                        view.mStreamItemListener?.changePlaybackStatus()
                    }
                    2131296952, 2131296675 -> {
                        // This acts only when there is a holder pair and its player is playing.
                        // The holder must be a VideoListHolder, or the cast throws. The media
                        // player's handleBackPressed receives a DispatchRunnable built from it
                        // with 18.
                        if (view.adapterHolderPair != null) {
                            val holder = view.adapterHolderPair.viewHolder as VideoListHolder
                            if (holder.mVideoPlayer.isPlaying) {
                                val mediaPlayer = holder.mVideoPlayer.mediaPlayer

                                if (mediaPlayer != null) {
                                    mediaPlayer.handleBackPressed(
                                        DispatchRunnable(
                                            mediaPlayer,
                                            18
                                        )
                                    )
                                }
                            }
                        }
                    }
                    2131296673 -> {
                        // Without a landscape adapter there is nothing to list, so the click ends
                        // early.
                        if (view.mLandscapeStreamAdapter == null) {
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }
                        // The side dialog is built once and cached in view.bottomListDialog, and
                        // later clicks only show it again.
                        if (view.bottomListDialog == null) {
                            val context = view.getContext()
                            val width = 354f.dp.toInt()
                            val adapter = view.mLandscapeStreamAdapter
                            val dialog = CalendarDialog(context, 2131887345)

                            // Kotlin's lazy computes the binding on the first .value and returns
                            // that same binding afterwards. The content view and the RecyclerView
                            // setup below therefore all use one binding.
                            val binding = lazy(LazyProviderFactory(dialog, 10))

                            dialog.setContentView((binding.value as DialogStreamMultipleListBinding).root)

                            val window = dialog.window
                            // The window is given a fixed width of 354f.dp truncated to Int, full
                            // height and end gravity, so the list appears as a panel on the end
                            // edge of the screen.
                            window?.attributes?.width = width
                            window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
                            window?.attributes?.gravity = Gravity.END
                            // These system UI flags hide the status and navigation bars while
                            // keeping the layout stable, which keeps the panel fullscreen.
                            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                    View.SYSTEM_UI_FLAG_IMMERSIVE

                            (binding.value as DialogStreamMultipleListBinding).recyclerDialogMultipleList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                            (binding.value as DialogStreamMultipleListBinding).recyclerDialogMultipleList.adapter = adapter

                            view.bottomListDialog = dialog
                        }

                        view.bottomListDialog.show()
                    }
                }
                QAPMActionInstrumentation.onClickEventExit()
            }
            23 -> {
                val view = target as VideoItemView
                // Kind 23 follows the same enter/exit pairing as kind 22, on a VideoItemView.
                QAPMActionInstrumentation.onClickEventEnter(v, view)

                when (v!!.id) {
                    2131296570 -> {
                        if (view.elementClickListener != null) {
                            val action = LikeToggleAction(view)
                            // The like toggle runs through runByLogin on the view's context with
                            // true, and only when an element click listener is set.
                            view.context.runByLogin(true) { action.invoke() }
                        }
                    }
                    2131297052, 2131296579 -> {
                        CacheStore.getInstance()
                        // Unlike the stream view, a blocked comment here shows a toast before it
                        // returns.
                        if (CacheStore.isSettingsDisabledComment() || view.resDetail.commentDisabled) {
                            ToastUtils.showToast(view.context.resources.getString(2131821594))
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }

                        if (view.elementClickListener != null) {
                            val resBean = view.resBean

                            val fragment: BaseFragment = view.elementClickListener as VideoDetailsFragment
                            val mActivity = fragment.mActivity
                            val builder = CommentHolder(mActivity)
                            builder.styleResId = 2131887337
                            builder.resBean = resBean
                            builder.cancelable = true
                            builder.gravity = LGravity.BOTTOM
                            DisplayUtils.density
                            // The dialog height is 70% of the default display height, truncated.
                            // For example, a display 2340 pixels tall gives 1638.
                            val height = ((TitanApp.instance.getSystemService("window") as WindowManager)
                                .defaultDisplay.height * 0.7f).toInt()
                            builder.containerParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                height
                            )
                            builder.fullscreen = true
                            // A new CommentDialog is built from the holder on every click. Unlike
                            // the stream input dialog, nothing is cached.
                            val dialog = CommentDialog(builder.context, builder)
                            dialog.setCanceledOnTouchOutside(true)
                            dialog.show()
                        }
                    }
                    2131296849 -> {
                        CacheStore.getInstance()
                        // Blocked sharing also shows a toast. Otherwise, the listener fragment
                        // receives the video's ResBean.
                        if (CacheStore.isSettingsDisabledForward() || view.resDetail.shareDisabled) {
                            ToastUtils.showToast(view.context.resources.getString(2131821600))
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }

                        if (view.elementClickListener != null) {
                            val fragment = view.elementClickListener as VideoDetailsFragment
                            fragment.onShareClick(view.resBean)
                        }
                    }
                    2131297605 -> {
                        if (view.elementClickListener != null) {
                            view.resDetail.mediaAccount
                        }
                    }
                    2131296676 -> {
                        // This finishes the activity that hosts the listener fragment, as the
                        // stream view does.
                        if (view.elementClickListener != null) {
                            val fragment = view.elementClickListener as VideoDetailsFragment
                            val activity = fragment.mActivity
                            activity.finish()
                        }
                    }
                }
                QAPMActionInstrumentation.onClickEventExit()
            }
            // Kinds 24 to 27 only finish their activity.
            24 -> {
                MyMedalActivity.DEFAULT_INDEX
                (target as MyMedalActivity).finish()
            }
            25 -> {
                MyAttentionActivity.DEFAULT_TYPE
                (target as MyAttentionActivity).finish()
            }
            26 -> {
                MyCommentActivity.DEFAULT_PAGE
                (target as MyCommentActivity).finish()
            }
            27 -> {
                (target as MyTicketActivity).finish()
            }
            28 -> {
                val dialog = target as CommentDialog
                // Kind 28 pairs enter and exit around an id switch on the CommentDialog target;
                // unknown ids do nothing.
                QAPMActionInstrumentation.onClickEventEnter(v, dialog)
                when (v!!.id) {
                    2131297574 -> {
                        // The reply dialog is opened through runByLogin on the dialog's context,
                        // calling the static showReplyDialog with 0.
                        dialog.context.runByLogin(true) { CommentDialog.showReplyDialog(dialog, 0) }
                    }
                    2131296667 -> {
                        dialog.dismiss()
                    }
                }
                QAPMActionInstrumentation.onClickEventExit()
            }
            else -> {
                // Every kind not listed above falls here, including 1 to 3, negative values and
                // anything above 28. Any such kind must be paired with a SelectPhotoDialog target,
                // or the cast throws.
                val targetObj = target as SelectPhotoDialog
                targetObj.dismiss()
            }
        }
    }
}
