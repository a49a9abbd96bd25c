/*
 * Binds the video item layout to typed view references. inflate loads
 * R.layout.view_video_item_view, optionally adds it to a parent, and passes the root to bind. bind
 * looks up twenty-three child views one after another through ViewFinder.findChildViewById. The
 * private constructor runs only after every lookup succeeds, so a returned instance holds a
 * non-null reference for each of them. If any lookup comes back null, bind logs the resource name
 * of the first missing id and returns null instead of throwing, so callers of both inflate and
 * bind must check the result.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

import org.libpag.PAGView;

/**
 * Holds the root RelativeLayout plus one public final field per child it looked up; instances come
 * only from bind, because the constructor is private.
 */
public final class ViewVideoItemViewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the return type to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ImageView dzImage;

    /**
     * The only child whose id appears in bind as a numeric literal rather than an R.id constant;
     * if it is missing, the error path still turns it into a readable name through
     * getResourceName.
     */
    public final RelativeLayout dzLL;

    public final PAGView dzPag;

    public final TextView dzTv;

    public final EditText editSendComment;

    public final ImageView iconVideoBack;

    public final LinearLayout linearRightLayout;

    public final LinearLayout linearSeekTime;

    public final LinearLayout linearShare;

    public final LinearLayout linearUser;

    public final LinearLayout plLl;

    public final TextView plTv;

    /**
     * bind casts this to LinearLayout, so the layout element with this id must be a LinearLayout
     * or a subclass, otherwise bind throws ClassCastException.
     */
    public final LinearLayout relativeBottom;

    public final SeekBar seekProgress;

    public final TextView seekTimeCurrent;

    public final TextView seekTimeLine;

    public final TextView seekTimeTotal;

    public final TextView tvShareCount;

    public final ImageView userHeadImg;

    public final TextView userNickTv;

    public final TextView videoTitleTv;

    /**
     * Typed as a plain View, so bind stores it without a cast and accepts any widget type for this
     * id.
     */
    public final View viewVideoMaskBottom;

    public final ImageView zfImg;

    /**
     * Argument order must match the call at the end of bind, because many parameters share a type
     * (several TextView and LinearLayout), and a swapped pair would still compile.
     */
    private ViewVideoItemViewBinding(RelativeLayout rootView, ImageView dzImage,
            RelativeLayout dzLL, PAGView dzPag, TextView dzTv, EditText editSendComment,
            ImageView iconVideoBack, LinearLayout linearRightLayout, LinearLayout linearSeekTime,
            LinearLayout linearShare, LinearLayout linearUser, LinearLayout plLl, TextView plTv,
            LinearLayout relativeBottom, SeekBar seekProgress, TextView seekTimeCurrent,
            TextView seekTimeLine, TextView seekTimeTotal, TextView tvShareCount,
            ImageView userHeadImg, TextView userNickTv, TextView videoTitleTv,
            View viewVideoMaskBottom, ImageView zfImg) {
        this.rootView = rootView;
        this.dzImage = dzImage;
        this.dzLL = dzLL;
        this.dzPag = dzPag;
        this.dzTv = dzTv;
        this.editSendComment = editSendComment;
        this.iconVideoBack = iconVideoBack;
        this.linearRightLayout = linearRightLayout;
        this.linearSeekTime = linearSeekTime;
        this.linearShare = linearShare;
        this.linearUser = linearUser;
        this.plLl = plLl;
        this.plTv = plTv;
        this.relativeBottom = relativeBottom;
        this.seekProgress = seekProgress;
        this.seekTimeCurrent = seekTimeCurrent;
        this.seekTimeLine = seekTimeLine;
        this.seekTimeTotal = seekTimeTotal;
        this.tvShareCount = tvShareCount;
        this.userHeadImg = userHeadImg;
        this.userNickTv = userNickTv;
        this.videoTitleTv = videoTitleTv;
        this.viewVideoMaskBottom = viewVideoMaskBottom;
        this.zfImg = zfImg;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's XML layout attributes are not
     * turned into layout params from a container.
     */
    public static ViewVideoItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewVideoItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root. attachToRoot
        // stays false and attaching is done by hand below, so bind always receives the inflated
        // root itself rather than the parent.
        android.view.View root = inflater.inflate(R.layout.view_video_item_view, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewVideoItemViewBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so a break out of this labeled block leaves id
        // holding the view that was missing. The lookups run in field order and stop at the first
        // null.
        missingId: {
            id = R.id.dz_image;
            ImageView dzImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (dzImage == null) {
                break missingId;
            }

            id = 2131296569;
            RelativeLayout dzLL = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
            if (dzLL == null) {
                break missingId;
            }

            id = R.id.dz_pag;
            PAGView dzPag = (PAGView) ViewFinder.findChildViewById(id, rootView);
            if (dzPag == null) {
                break missingId;
            }

            id = R.id.dz_tv;
            TextView dzTv = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (dzTv == null) {
                break missingId;
            }

            id = R.id.edit_send_comment;
            EditText editSendComment = (EditText) ViewFinder.findChildViewById(id, rootView);
            if (editSendComment == null) {
                break missingId;
            }

            id = R.id.icon_video_back;
            ImageView iconVideoBack = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (iconVideoBack == null) {
                break missingId;
            }

            id = R.id.linear_right_layout;
            LinearLayout linearRightLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (linearRightLayout == null) {
                break missingId;
            }

            id = R.id.linear_seek_time;
            LinearLayout linearSeekTime = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (linearSeekTime == null) {
                break missingId;
            }

            id = R.id.linear_share;
            LinearLayout linearShare = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (linearShare == null) {
                break missingId;
            }

            id = R.id.linear_user;
            LinearLayout linearUser = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (linearUser == null) {
                break missingId;
            }

            id = R.id.pl_ll;
            LinearLayout plLl = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (plLl == null) {
                break missingId;
            }

            id = R.id.pl_tv;
            TextView plTv = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (plTv == null) {
                break missingId;
            }

            id = R.id.relative_bottom;
            LinearLayout relativeBottom = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (relativeBottom == null) {
                break missingId;
            }

            id = R.id.seek_progress;
            SeekBar seekProgress = (SeekBar) ViewFinder.findChildViewById(id, rootView);
            if (seekProgress == null) {
                break missingId;
            }

            id = R.id.seek_time_current;
            TextView seekTimeCurrent = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (seekTimeCurrent == null) {
                break missingId;
            }

            id = R.id.seek_time_line;
            TextView seekTimeLine = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (seekTimeLine == null) {
                break missingId;
            }

            id = R.id.seek_time_total;
            TextView seekTimeTotal = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (seekTimeTotal == null) {
                break missingId;
            }

            id = R.id.tv_share_count;
            TextView tvShareCount = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvShareCount == null) {
                break missingId;
            }

            id = R.id.user_head_img;
            ImageView userHeadImg = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (userHeadImg == null) {
                break missingId;
            }

            id = R.id.user_nick_tv;
            TextView userNickTv = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (userNickTv == null) {
                break missingId;
            }

            id = R.id.video_title_tv;
            TextView videoTitleTv = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (videoTitleTv == null) {
                break missingId;
            }

            id = R.id.view_video_mask_bottom;
            View viewVideoMaskBottom = ViewFinder.findChildViewById(id, rootView);
            if (viewVideoMaskBottom == null) {
                break missingId;
            }

            id = R.id.zf_img;
            ImageView zfImg = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (zfImg == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The cast of rootView throws
            // ClassCastException if the inflated root is not a RelativeLayout.
            return new ViewVideoItemViewBinding((RelativeLayout) rootView, dzImage, dzLL, dzPag,
                    dzTv, editSendComment, iconVideoBack, linearRightLayout, linearSeekTime,
                    linearShare, linearUser, plLl, plTv, relativeBottom, seekProgress,
                    seekTimeCurrent, seekTimeLine, seekTimeTotal, tvShareCount, userHeadImg,
                    userNickTv, videoTitleTv, viewVideoMaskBottom, zfImg);
        }
        // Turns the numeric id into its package:type/name form for the log. getResourceName throws
        // Resources.NotFoundException for an id the resources do not contain.
        String missingId = rootView.getResources().getResourceName(id);
        Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
        // Callers get null instead of an exception and must check for it before touching any
        // field.
        return null;
    }
}
