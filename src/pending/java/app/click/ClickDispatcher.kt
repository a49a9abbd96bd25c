package app.click

import android.Manifest
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.view.z_2
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drabetro.zett.app.TitanApp
import com.drabetro.zett.base.BaseFragment
import com.drabetro.zett.databinding.DialogStreamMultipleListBinding
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.ui.ColumnActivity
import com.drabetro.zett.login.ui.SplashActivity
import com.drabetro.zett.mine.ui.MyMedalActivity
import com.drabetro.zett.mine.ui.func.MyAttentionActivity
import com.drabetro.zett.mine.ui.func.MyCommentActivity
import com.drabetro.zett.mine.ui.func.MyTicketActivity
import com.drabetro.zett.module.webview.ui.SimpleWebViewActivity
import com.drabetro.zett.player.SVPPlayerView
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
import com.drabetro.zett.widget.dialog.base.LGravity
import com.google.android.material.textfield.s_2
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more.QMTMorePluginReceiver
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.QMTMorePanelPlugin
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.VideoSpeedPlayReceiver
import com.tencent.qqlive.plugin.castscreen.QMTCastScreenPlugin
import com.tencent.qqlive.plugin.playererror.errorhandler.AbstractErrorHandler
import com.tencent.qqlive.qmtplayer.plugin.titlebar.QMTLargeTitleBarPlugin

import kotlin.jvm.internal.Ref
import kotlin.reflect.t_2

import app.comment.ConfirmClickListener
import app.common.AccessGate
import app.dialog.select.SelectDialog
import app.dialog2.CommentDialog
import app.dialog2.CommentDialogBuilder
import app.dialog2.InputDialog
import app.dialog2.InputDialogBuilder
import app.dialog2.LandscapeListDialog
import app.dialog2.SelectPhotoDialog
import app.event.UiEvent
import app.event.UiEventSink
import app.eventtype.EventTypes
import app.home.RecommendFragment
import app.live.listener.CalendarReminderAction
import app.live.listener.LikeToggleAction
import app.mine.LazyProviderFactory
import app.playback.DispatchRunnable
import app.share.dialog.LandShareDetailDialog
import app.share.dialog.MultiListener
import app.share.dialog.ShareDetailDialog
import app.share.dialog.ShareDialog
import app.share.dialog.ShareDialogHost
import app.video.list.LikeAction
import app.video.list.VideoListHost
import app.videodetail.VideoDetailFragment

/**
 * Shared click listener; [kind] selects how the click is handled for [target].
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    constructor(host: ShareDialogHost, sink: UiEventSink) : this(target = sink, kind = 13)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                SimpleWebViewActivity.DISABLE_WEB_VIEW
                (target as SimpleWebViewActivity).finish()
            }
            1 -> {
                val targetObj = target as com.google.android.material.textfield.c_2
                targetObj.i?.let {
                    it.text?.clear()
                    targetObj.p()
                }
            }
            2 -> {
                val targetObj = target as com.google.android.material.textfield.j_2
                targetObj.t()
            }
            3 -> {
                val targetObj = target as s_2
                val tv = targetObj.f

                if (tv == null) {
                    return
                }

                val index = tv.selectionEnd
                val isPwdMode = targetObj.f?.transformationMethod is PasswordTransformationMethod


                if (!isPwdMode) {
                    targetObj.f.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    targetObj.f.transformationMethod = null
                }

                if (index >= 0) {
                    targetObj.f.setSelection(index)
                }
                targetObj.p()
            }
            4 -> {
                QMTMorePanelPlugin.a(target as QMTMorePanelPlugin, v)
            }
            5 -> {
                VideoSpeedPlayReceiver.b(target as VideoSpeedPlayReceiver, v)
            }
            6 -> {
                QMTCastScreenPlugin.a(target as QMTCastScreenPlugin, v)
            }
            7 -> {
                AbstractErrorHandler.a(target as AbstractErrorHandler, v)
            }
            8 -> {
                QMTLargeTitleBarPlugin.a(target as QMTLargeTitleBarPlugin, v)
            }
            9 -> {
                RecommendFragment.onLayoutClick(target as RecommendFragment, v)
            }
            10 -> {
                val target2 = target as SearchResultActivity
                SearchResultActivity.DISABLE_RESULT_ACTIVITY
                target2.finish()
            }
            11 -> {
                StreamListActivity.START_PAGE
                (target as StreamListActivity).finish()
            }
            12 -> {
                SubjectListActivity.START_PAGE
                (target as SubjectListActivity).finish()
            }
            13 -> {
                val target2 = target as UiEventSink
                val event = UiEvent()
                event.type = EventTypes.CLICK
                target2.send(event)
            }
            14 -> {
                val target2 = target as ShareDetailDialog
                target2.dismiss()
            }
            15 -> {
                val target2 = target as LandShareDetailDialog
                target2.dismiss()
            }
            16 -> {
                val target2 = target as ShareDialog
                target2.dismiss()
            }
            17 -> {
                ColumnActivity.isColumnActivity
                (target as ColumnActivity).finish()
            }
            18 -> {
                QMTMorePluginReceiver.a(target as QMTMorePluginReceiver, v)
            }
            19 -> {
                val target2 = target as SplashActivity
                SplashActivity.ZERO_INDEX
                val countDownTimer = target2.countDownTimer
                countDownTimer?.cancel()
                target2.navigateNext(null)
            }
            20 -> {
                val target2 = target as SelectDialog
                target2.dismiss()
            }
            21 -> {
                val target2 = target as SelectDialog
                target2.dismiss()
            }
            22 -> {
                val view = target as StreamItemView
                QAPMActionInstrumentation.onClickEventEnter(v, view)

                when (v!!.id) {
                    2131296668 -> {
                        CacheStore.getInstance()
                        if (t_2.a_5 || view.resDetail.commentDisabled) {
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }
                        view.showComment = !view.showComment
                        if (TextUtils.equals(LanguageUtils.CHINESE_TAG, LanguageUtils.getCurrentLanguage())) {
                            view.commentIcon.setImageResource(if (view.showComment) 2131231011 else 2131231009)
                        } else {
                            view.commentIcon.setImageResource(if (view.showComment) 2131231012 else 2131231010)
                        }
                        view.commentLayout.visibility = if (view.showComment) View.VISIBLE else View.INVISIBLE

                    }
                    2131297666, 2131296962 -> {
                        val startTime = CommonUtils.parseToMillis(view.resDetail.startTime)
                        val endTime = CommonUtils.parseToMillis(view.resDetail.endTime)
                        val title = view.resources.getString(2131821506, view.resDetail.title)
                        val activity = TitanApp.instance.lifecycleCallbacks.currentActivity

                        t_2.C(
                            activity as FragmentActivity,
                            arrayOf(
                                Manifest.permission.READ_CALENDAR,
                                Manifest.permission.WRITE_CALENDAR
                            ), CalendarReminderAction(view, startTime, endTime, title, activity)
                        )
                    }
                    2131296672 -> {
                        CacheStore.getInstance()
                        if (t_2.b || view.resDetail.shareDisabled) {
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }
                        if (view.streamClickListener != null) {
                            (view.streamClickListener as VideoDetailFragment).showMoreDialog(view.resBean)
                        }
                    }
                    2131296669 -> {
                        if (view.streamClickListener != null) {
                            val activity = (view.streamClickListener as VideoDetailFragment).mActivity
                            activity.finish()
                        }
                    }
                    2131296580 -> {
                        if (view.inputDialog == null) {
                            val builder = InputDialogBuilder(view.getContext())
                            builder.styleResId = 2131887344
                            builder.payload = MultiListener(view, 14)
                            builder.cancelable = true
                            builder.gravity = LGravity.BOTTOM
                            builder.layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            InputDialog.Companion
                            val dialog = InputDialog(builder.context, builder)
                            dialog.setCanceledOnTouchOutside(true)
                            view.inputDialog = dialog
                        }

                        view.inputDialog.window.setSoftInputMode(4)
                        view.inputDialog.show()
                    }
                    2131296671 -> {
                        CacheStore.getInstance()
                        if (t_2.c || view.resDetail.likeDisabled) {
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }
                        if (view.playerHolder != null) {
                            val videoList = view.playerHolder.host as VideoListHost

                            AccessGate.checkLogin(
                                videoList.hostContext(),
                                true,
                                LikeAction(
                                    view.playerHolder.holder as VideoListHolder,
                                    view.playerHolder.itemRef as Ref.ObjectRef<*>,
                                    videoList,
                                    view.playerHolder.bean as ResBean,
                                    0
                                )
                            )
                        }
                    }
                    2131296951 -> {
                        val player = view.playerViewRef.get() as SVPPlayerView?
                        if (player == null || player.getMediaPlayer() == null) {
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }
                        val isPlaying = player.getMediaPlayer().isPlaying
                        view.playPauseIcon.setImageResource(
                            if (isPlaying) 2131231022 else 2131231021
                        )

                        if (view.playerHolder != null) {
                            val videoList = view.playerHolder.host as VideoListHost
                            videoList.togglePlay(view.playerHolder.holder as VideoListHolder)
                        }
                    }
                    2131296952 -> {
                        if (view.playerHolder != null) {
                            val holder = view.playerHolder.holder as VideoListHolder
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
                    2131296675 -> {
                        if (view.playerHolder != null) {
                            val holder = view.playerHolder.holder as VideoListHolder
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
                        if (view.landscapeAdapter == null) {
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }
                        if (view.calendarDialog == null) {
                            val context = view.getContext()
                            val width =
                                AccessGate.dpToPx(354f).toInt()
                            val adapter = view.landscapeAdapter
                            val dialog = LandscapeListDialog(context, 2131887345)

                            val binding = lazy(LazyProviderFactory(dialog, 10))

                            dialog.setContentView((binding.value as DialogStreamMultipleListBinding).root)

                            val window = dialog.window
                            window?.attributes?.width = width
                            window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
                            window?.attributes?.gravity = Gravity.END
                            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                    View.SYSTEM_UI_FLAG_IMMERSIVE

                            (binding.value as DialogStreamMultipleListBinding).recyclerDialogMultipleList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                            (binding.value as DialogStreamMultipleListBinding).recyclerDialogMultipleList.adapter = adapter

                            view.calendarDialog = dialog
                        }

                        view.calendarDialog.show()
                    }
                }
                QAPMActionInstrumentation.onClickEventExit()
            }
            23 -> {
                val view = target as VideoItemView
                QAPMActionInstrumentation.onClickEventEnter(v, view)

                when (v!!.id) {
                    2131296570 -> {
                        if (view.elementClickListener != null) {
                            AccessGate.checkLogin(
                                view.context,
                                true,
                                LikeToggleAction(view)
                            )
                        }
                    }
                    2131297052, 2131296579 -> {
                        CacheStore.getInstance()
                        if (t_2.a_5 || view.resDetail.commentDisabled) {
                            ToastUtils.showToast(view.context.resources.getString(2131821594))
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }

                        if (view.elementClickListener != null) {
                            val commentNum = view.resDetail.commentNum.toString()
                            val resBean = view.resBean

                            val fragment: BaseFragment = view.elementClickListener as VideoDetailFragment
                            val mActivity = fragment.mActivity
                            val builder = CommentDialogBuilder(mActivity)
                            builder.styleResId = 2131887337
                            builder.payload = resBean
                            builder.cancelable = true
                            builder.gravity = LGravity.BOTTOM
                            DisplayUtils.density
                            val height = ((TitanApp.instance.getSystemService("window") as WindowManager)
                                .defaultDisplay.height * 0.7f).toInt()
                            builder.layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                height
                            )
                            CommentDialog.Companion
                            val dialog = CommentDialog(builder.context, builder)
                            dialog.viewHelper = z_2()
                            dialog.helperEnabled = true
                            dialog.setCanceledOnTouchOutside(true)
                            dialog.show()
                        }
                    }
                    2131296849 -> {
                        CacheStore.getInstance()
                        if (t_2.b || view.resDetail.shareDisabled) {
                            ToastUtils.showToast(view.context.resources.getString(2131821600))
                            QAPMActionInstrumentation.onClickEventExit()
                            return
                        }

                        if (view.elementClickListener != null) {
                            val fragment = view.elementClickListener as VideoDetailFragment
                            fragment.showMoreDialog(view.resBean)
                        }
                    }
                    2131297605 -> {
                        if (view.elementClickListener != null) {
                            view.resDetail.mediaAccount
                        }
                    }
                    2131296676 -> {
                        if (view.elementClickListener != null) {
                            val fragment = view.elementClickListener as VideoDetailFragment
                            val activity = fragment.mActivity
                            activity.finish()
                        }
                    }
                }
                QAPMActionInstrumentation.onClickEventExit()
            }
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
                MyTicketActivity.defaultValue
                (target as MyTicketActivity).finish()
            }
            28 -> {
                val dialog = target as CommentDialog
                QAPMActionInstrumentation.onClickEventEnter(v, dialog)
                when (v!!.id) {
                    2131297574 -> {
                        AccessGate.checkLogin(dialog.hostContext, true, ConfirmClickListener(dialog, 1))
                    }
                    2131296667 -> {
                        dialog.dismiss()
                    }
                }
                QAPMActionInstrumentation.onClickEventExit()
            }
            else -> {
                val targetObj = target as SelectPhotoDialog
                targetObj.dismissInternal(false, false)
            }
        }
    }
}
