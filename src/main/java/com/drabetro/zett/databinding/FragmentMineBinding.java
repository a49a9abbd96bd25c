/*
 * Binds the fragment_mine layout to typed view fields. inflate builds the view tree from that
 * layout resource, attaches it to a parent only when asked, and hands the root to bind. bind asks
 * ViewFinder for each of thirty-three ids in a fixed alphabetical order. Only when every lookup
 * returns a view does it call the private constructor, which stores the root and all views in
 * final fields. When any lookup returns null, bind logs the resource name of that first missing id
 * and returns null instead of a binding.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

/**
 * Instances come only from bind, since the constructor is private and bind is its only caller
 * here. So either every field holds a found view or no object exists at all.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The bound tree's top view. bind casts the view it receives to LinearLayout, so a binding
   * exists only for a root of that type, and getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view bind found for the matching id, written in camel case,
   * for example clCollect from R.id.cl_collect. On a binding that was returned, none of them is
   * null.
   */
  @NonNull
  public final ConstraintLayout clCollect;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clIntegral;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBgHead;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivIntegral;

  @NonNull
  public final ImageView ivMedalImage;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LinearLayout llUserMedal;

  @NonNull
  public final ImageView medalMore;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvFunc;

  @NonNull
  public final TextView tvFuncAbout;

  @NonNull
  public final TextView tvFuncHelper;

  @NonNull
  public final TextView tvFuncSetting;

  @NonNull
  public final TextView tvFuncSuggest;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvIntegralLogin;

  @NonNull
  public final TextView tvIntegralVal;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserMedal;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userMedalImageOne;

  @NonNull
  public final ImageView userMedalImageThree;

  @NonNull
  public final ImageView userMedalImageTwo;

  /**
   * Declared as plain View rather than a widget subclass, so callers can use only View methods on
   * it unless they cast it themselves.
   */
  @NonNull
  public final View viewMessageUnread;

  /**
   * Receives the root and then the views in the same alphabetical-by-id order in which bind looks
   * them up. It checks nothing itself and relies on bind having already rejected every null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clCollect,
      @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clIntegral,
      @NonNull ConstraintLayout clMessage, @NonNull ConstraintLayout clRecord,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBgHead, @NonNull ImageView ivCollect,
      @NonNull ImageView ivComment, @NonNull ImageView ivIntegral, @NonNull ImageView ivMedalImage,
      @NonNull ImageView ivMessage, @NonNull ImageView ivRecord, @NonNull LinearLayout llUserMedal,
      @NonNull ImageView medalMore, @NonNull TextView tvCollectCount,
      @NonNull TextView tvCommentCount, @NonNull TextView tvFunc, @NonNull TextView tvFuncAbout,
      @NonNull TextView tvFuncHelper, @NonNull TextView tvFuncSetting,
      @NonNull TextView tvFuncSuggest, @NonNull TextView tvIntegral,
      @NonNull TextView tvIntegralLogin, @NonNull TextView tvIntegralVal,
      @NonNull TextView tvRecordCount, @NonNull TextView tvUserLevel, @NonNull TextView tvUserMedal,
      @NonNull TextView tvUserName, @NonNull ImageView userMedalImageOne,
      @NonNull ImageView userMedalImageThree, @NonNull ImageView userMedalImageTwo,
      @NonNull View viewMessageUnread) {
    // Plain assignments only. The argument order in bind must match this parameter order exactly,
    // because fourteen TextView parameters in a row share one type, and a swapped pair would still
    // compile while binding the wrong view to a field.
    this.rootView = rootView;
    this.clCollect = clCollect;
    this.clComment = clComment;
    this.clIntegral = clIntegral;
    this.clMessage = clMessage;
    this.clRecord = clRecord;
    this.ivAvatar = ivAvatar;
    this.ivBgHead = ivBgHead;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivIntegral = ivIntegral;
    this.ivMedalImage = ivMedalImage;
    this.ivMessage = ivMessage;
    this.ivRecord = ivRecord;
    this.llUserMedal = llUserMedal;
    this.medalMore = medalMore;
    this.tvCollectCount = tvCollectCount;
    this.tvCommentCount = tvCommentCount;
    this.tvFunc = tvFunc;
    this.tvFuncAbout = tvFuncAbout;
    this.tvFuncHelper = tvFuncHelper;
    this.tvFuncSetting = tvFuncSetting;
    this.tvFuncSuggest = tvFuncSuggest;
    this.tvIntegral = tvIntegral;
    this.tvIntegralLogin = tvIntegralLogin;
    this.tvIntegralVal = tvIntegralVal;
    this.tvRecordCount = tvRecordCount;
    this.tvUserLevel = tvUserLevel;
    this.tvUserMedal = tvUserMedal;
    this.tvUserName = tvUserName;
    this.userMedalImageOne = userMedalImageOne;
    this.userMedalImageThree = userMedalImageThree;
    this.userMedalImageTwo = userMedalImageTwo;
    this.viewMessageUnread = viewMessageUnread;
  }

  /**
   * Returns the LinearLayout given to bind, which is the same view inflate added to the parent
   * when attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the layout's root element are not turned into
   * LayoutParams and nothing is attached. The caller has to place the returned root itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters that fit that container, while
    // passing false stops the inflater from attaching. With true it would return the parent
    // instead of the layout's root, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching was asked for, the view is already in the parent here, so even a null result
    // from bind leaves it attached.
    return bind(root);
  }

  /**
   * Fails fast: the first null lookup breaks out of the labeled block with id still holding that
   * id. The ids after it are never looked up, so at most one missing view is reported per call.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_collect;
      // findChildViewById is called with no cast and its result is assigned to each declared type,
      // so its return type follows the variable it is assigned to.
      ConstraintLayout clCollect = ViewFinder.findChildViewById(id, rootView);
      if (clCollect == null) {
        break missingId;
      }

      id = R.id.cl_comment;
      ConstraintLayout clComment = ViewFinder.findChildViewById(id, rootView);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_integral;
      ConstraintLayout clIntegral = ViewFinder.findChildViewById(id, rootView);
      if (clIntegral == null) {
        break missingId;
      }

      id = R.id.cl_message;
      ConstraintLayout clMessage = ViewFinder.findChildViewById(id, rootView);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.cl_record;
      ConstraintLayout clRecord = ViewFinder.findChildViewById(id, rootView);
      if (clRecord == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewFinder.findChildViewById(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg_head;
      ImageView ivBgHead = ViewFinder.findChildViewById(id, rootView);
      if (ivBgHead == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewFinder.findChildViewById(id, rootView);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewFinder.findChildViewById(id, rootView);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_integral;
      ImageView ivIntegral = ViewFinder.findChildViewById(id, rootView);
      if (ivIntegral == null) {
        break missingId;
      }

      id = R.id.iv_medal_image;
      ImageView ivMedalImage = ViewFinder.findChildViewById(id, rootView);
      if (ivMedalImage == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewFinder.findChildViewById(id, rootView);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewFinder.findChildViewById(id, rootView);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ll_user_medal;
      LinearLayout llUserMedal = ViewFinder.findChildViewById(id, rootView);
      if (llUserMedal == null) {
        break missingId;
      }

      // medal_more sorts after ll_user_medal and before every tv_ id, which is why medalMore sits
      // between llUserMedal and tvCollectCount in the constructor.
      id = R.id.medal_more;
      ImageView medalMore = ViewFinder.findChildViewById(id, rootView);
      if (medalMore == null) {
        break missingId;
      }

      id = R.id.tv_collect_count;
      TextView tvCollectCount = ViewFinder.findChildViewById(id, rootView);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewFinder.findChildViewById(id, rootView);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_func;
      TextView tvFunc = ViewFinder.findChildViewById(id, rootView);
      if (tvFunc == null) {
        break missingId;
      }

      id = R.id.tv_func_about;
      TextView tvFuncAbout = ViewFinder.findChildViewById(id, rootView);
      if (tvFuncAbout == null) {
        break missingId;
      }

      id = R.id.tv_func_helper;
      TextView tvFuncHelper = ViewFinder.findChildViewById(id, rootView);
      if (tvFuncHelper == null) {
        break missingId;
      }

      id = R.id.tv_func_setting;
      TextView tvFuncSetting = ViewFinder.findChildViewById(id, rootView);
      if (tvFuncSetting == null) {
        break missingId;
      }

      id = R.id.tv_func_suggest;
      TextView tvFuncSuggest = ViewFinder.findChildViewById(id, rootView);
      if (tvFuncSuggest == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = ViewFinder.findChildViewById(id, rootView);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_integral_login;
      TextView tvIntegralLogin = ViewFinder.findChildViewById(id, rootView);
      if (tvIntegralLogin == null) {
        break missingId;
      }

      id = R.id.tv_integral_val;
      TextView tvIntegralVal = ViewFinder.findChildViewById(id, rootView);
      if (tvIntegralVal == null) {
        break missingId;
      }

      id = R.id.tv_record_count;
      TextView tvRecordCount = ViewFinder.findChildViewById(id, rootView);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewFinder.findChildViewById(id, rootView);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_medal;
      TextView tvUserMedal = ViewFinder.findChildViewById(id, rootView);
      if (tvUserMedal == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewFinder.findChildViewById(id, rootView);
      if (tvUserName == null) {
        break missingId;
      }

      // Alphabetical order puts user_medal_image_three before user_medal_image_two. If both are
      // missing, only the three id appears in the log.
      id = R.id.user_medal_image_one;
      ImageView userMedalImageOne = ViewFinder.findChildViewById(id, rootView);
      if (userMedalImageOne == null) {
        break missingId;
      }

      id = R.id.user_medal_image_three;
      ImageView userMedalImageThree = ViewFinder.findChildViewById(id, rootView);
      if (userMedalImageThree == null) {
        break missingId;
      }

      id = R.id.user_medal_image_two;
      ImageView userMedalImageTwo = ViewFinder.findChildViewById(id, rootView);
      if (userMedalImageTwo == null) {
        break missingId;
      }

      id = R.id.view_message_unread;
      View viewMessageUnread = ViewFinder.findChildViewById(id, rootView);
      if (viewMessageUnread == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here even after all thirty-three ids were found.
      return new FragmentMineBinding((LinearLayout) rootView, clCollect, clComment, clIntegral,
          clMessage, clRecord, ivAvatar, ivBgHead, ivCollect, ivComment, ivIntegral, ivMedalImage,
          ivMessage, ivRecord, llUserMedal, medalMore, tvCollectCount, tvCommentCount, tvFunc,
          tvFuncAbout, tvFuncHelper, tvFuncSetting, tvFuncSuggest, tvIntegral, tvIntegralLogin,
          tvIntegralVal, tvRecordCount, tvUserLevel, tvUserMedal, tvUserName, userMedalImageOne,
          userMedalImageThree, userMedalImageTwo, viewMessageUnread);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name, so a missing tv_user_name is reported with a name ending in :id/tv_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Logged at error level under the tag ViewBinding, as the fixed prefix followed by that full
    // resource name.
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // Callers receive null rather than an exception, so they must check the result before reading
    // getRoot or any field.
    return null;
  }
}
