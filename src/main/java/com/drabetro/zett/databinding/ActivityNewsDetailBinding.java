/*
 * Gives typed, ready-made references to the views of the activity_news_detail layout, so callers
 * do not repeat id lookups. Both inflate overloads inflate that layout and end in bind. bind can
 * also wrap a root that was inflated elsewhere. bind checks the required children one by one in a
 * fixed order, hands the included title section to IncludeTitleYellowBinding, and builds an
 * instance only when every lookup returned a view. On the first null it logs that view's resource
 * name and returns null. Every field is final and set once by the private constructor, so an
 * instance never changes which views it points to.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.drabetro.zett.widget.RichTextWebView;

import views.ViewFinder;

import android.util.Log;

public final class ActivityNewsDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to ConstraintLayout, so the
   * layout's top element has to be one or construction throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clRecommend;

  @NonNull
  public final LinearLayout clSendComment;

  @NonNull
  public final ConstraintLayout clSubject;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final FrameLayout flLike;

  @NonNull
  public final FrameLayout flShare;

  /**
   * Holds a nested binding, not a view: bind finds the view with id include, passes it to
   * IncludeTitleYellowBinding.bind and stores that call's result here.
   */
  @NonNull
  public final IncludeTitleYellowBinding include;

  @NonNull
  public final ImageView ivResLike;

  @NonNull
  public final ImageView ivSubject;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textSubjectName;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentDisabled;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Typed as RichTextWebView rather than TextView, so the element with this id in the layout must
   * be that class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final RichTextWebView tvNewsDetail;

  @NonNull
  public final TextView tvNewsSubtitle;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvRecommendText;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvSubjectTag;

  @NonNull
  public final TextView tvSubjectText;

  @NonNull
  public final TextView tvSubjectViewNum;

  /**
   * The three fields typed as plain View get no cast in bind, so any view class under these ids
   * satisfies them; only their presence is checked.
   */
  @NonNull
  public final View viewLineComment;

  @NonNull
  public final View viewLineRecommend;

  @NonNull
  public final View viewLineTags;

  private ActivityNewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clRecommend,
      @NonNull LinearLayout clSendComment, @NonNull ConstraintLayout clSubject,
      @NonNull FrameLayout flComment, @NonNull FrameLayout flLike, @NonNull FrameLayout flShare,
      @NonNull IncludeTitleYellowBinding include, @NonNull ImageView ivResLike,
      @NonNull ImageView ivSubject, @NonNull RecyclerView rvComment,
      @NonNull RecyclerView rvRecommend, @NonNull RecyclerView rvTags,
      @NonNull NestedScrollView scrollView, @NonNull TextView textSubjectName,
      @NonNull TextView tvComment, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentDisabled, @NonNull TextView tvCommentTitle,
      @NonNull TextView tvLikeCount, @NonNull RichTextWebView tvNewsDetail,
      @NonNull TextView tvNewsSubtitle, @NonNull TextView tvNewsTitle,
      @NonNull TextView tvReadCount, @NonNull TextView tvRecommendText,
      @NonNull TextView tvShareCount, @NonNull TextView tvSubjectTag,
      @NonNull TextView tvSubjectText, @NonNull TextView tvSubjectViewNum,
      @NonNull View viewLineComment, @NonNull View viewLineRecommend, @NonNull View viewLineTags) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.clRecommend = clRecommend;
    this.clSendComment = clSendComment;
    this.clSubject = clSubject;
    this.flComment = flComment;
    this.flLike = flLike;
    this.flShare = flShare;
    this.include = include;
    this.ivResLike = ivResLike;
    this.ivSubject = ivSubject;
    this.rvComment = rvComment;
    this.rvRecommend = rvRecommend;
    this.rvTags = rvTags;
    this.scrollView = scrollView;
    this.textSubjectName = textSubjectName;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentDisabled = tvCommentDisabled;
    this.tvCommentTitle = tvCommentTitle;
    this.tvLikeCount = tvLikeCount;
    this.tvNewsDetail = tvNewsDetail;
    this.tvNewsSubtitle = tvNewsSubtitle;
    this.tvNewsTitle = tvNewsTitle;
    this.tvReadCount = tvReadCount;
    this.tvRecommendText = tvRecommendText;
    this.tvShareCount = tvShareCount;
    this.tvSubjectTag = tvSubjectTag;
    this.tvSubjectText = tvSubjectText;
    this.tvSubjectViewNum = tvSubjectViewNum;
    this.viewLineComment = viewLineComment;
    this.viewLineRecommend = viewLineRecommend;
    this.viewLineTags = viewLineTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent; with a null parent, LayoutInflater
   * ignores the root element's layout_ attributes.
   */
  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because inflating with
    // true would return the parent instead of the layout's own root. The parent only supplies
    // layout parameters, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    // When attachToParent is true the parent is a precondition, not optional; the view is appended
    // as the parent's last child before any of its children are looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from activity_news_detail, including one not created by the inflate
   * methods, as long as the argument is that layout's root.
   */
  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block is a single exit for failure, and falling through to the return inside
    // means all 32 lookups succeeded. For example, if the layout lacked tvReadCount, the first 23
    // lookups pass and the 24th returns null. The block then exits with id equal to
    // R.id.tvReadCount, and the log below names that id.
    missingId: {
      // id is assigned before each lookup so a break reports the view that failed; assigning it
      // after the lookup would log the previously checked id instead.
      id = R.id.clComment;
      // The cast runs before the null check. Null passes through any cast, but a found view of
      // another class throws ClassCastException here instead of being reported as missing.
      ConstraintLayout clComment = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.clRecommend;
      ConstraintLayout clRecommend = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clRecommend == null) {
        break missingId;
      }

      id = R.id.clSendComment;
      // Cast to LinearLayout, unlike the other cl fields, which are ConstraintLayout; a change of
      // element type in the layout needs the same change here and in the field.
      LinearLayout clSendComment = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (clSendComment == null) {
        break missingId;
      }

      id = R.id.clSubject;
      ConstraintLayout clSubject = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clSubject == null) {
        break missingId;
      }

      id = R.id.flComment;
      FrameLayout flComment = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.flLike;
      FrameLayout flLike = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (flLike == null) {
        break missingId;
      }

      id = R.id.flShare;
      FrameLayout flShare = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.include;
      // No cast: the included view is checked only for presence before being handed to its own
      // binding class.
      View include = ViewFinder.findChildView(id, rootView);
      if (include == null) {
        break missingId;
      }
      // The title section is bound at this point in the sequence, before the later lookups run,
      // and its result is passed to the constructor as is.
      IncludeTitleYellowBinding binding_include = IncludeTitleYellowBinding.bind(include);

      id = R.id.ivResLike;
      ImageView ivResLike = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivResLike == null) {
        break missingId;
      }

      id = R.id.ivSubject;
      ImageView ivSubject = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivSubject == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildView(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textSubjectName;
      TextView textSubjectName = (TextView) ViewFinder.findChildView(id, rootView);
      if (textSubjectName == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommentDisabled;
      TextView tvCommentDisabled = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvCommentDisabled == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvNewsDetail;
      RichTextWebView tvNewsDetail = (RichTextWebView) ViewFinder.findChildView(id, rootView);
      if (tvNewsDetail == null) {
        break missingId;
      }

      id = R.id.tvNewsSubtitle;
      TextView tvNewsSubtitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvNewsSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle;
      TextView tvNewsTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tvRecommendText;
      TextView tvRecommendText = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvRecommendText == null) {
        break missingId;
      }

      id = R.id.tvShareCount;
      TextView tvShareCount = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tvSubjectTag;
      TextView tvSubjectTag = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvSubjectTag == null) {
        break missingId;
      }

      id = R.id.tvSubjectText;
      TextView tvSubjectText = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvSubjectText == null) {
        break missingId;
      }

      id = R.id.tvSubjectViewNum;
      TextView tvSubjectViewNum = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvSubjectViewNum == null) {
        break missingId;
      }

      id = R.id.viewLineComment;
      View viewLineComment = ViewFinder.findChildView(id, rootView);
      if (viewLineComment == null) {
        break missingId;
      }

      id = R.id.viewLineRecommend;
      View viewLineRecommend = ViewFinder.findChildView(id, rootView);
      if (viewLineRecommend == null) {
        break missingId;
      }

      id = R.id.viewLineTags;
      View viewLineTags = ViewFinder.findChildView(id, rootView);
      if (viewLineTags == null) {
        break missingId;
      }

      // The root is cast only here, so a root of the wrong type fails only after the whole
      // sequence of child lookups. Arguments are positional and many share the type TextView, so
      // swapping two still compiles but wires the wrong view to a field; the order must follow the
      // constructor's parameter list.
      return new ActivityNewsDetailBinding((ConstraintLayout) rootView, clComment, clRecommend,
          clSendComment, clSubject, flComment, flLike, flShare, binding_include, ivResLike,
          ivSubject, rvComment, rvRecommend, rvTags, scrollView, textSubjectName, tvComment,
          tvCommentCount, tvCommentDisabled, tvCommentTitle, tvLikeCount, tvNewsDetail,
          tvNewsSubtitle, tvNewsTitle, tvReadCount, tvRecommendText, tvShareCount, tvSubjectTag,
          tvSubjectText, tvSubjectViewNum, viewLineComment, viewLineRecommend, viewLineTags);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:id/entry, which makes the log readable.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // Failure ends here with null rather than an exception, and both inflate overloads return this
    // same null to their callers.
    return null;
  }
}
