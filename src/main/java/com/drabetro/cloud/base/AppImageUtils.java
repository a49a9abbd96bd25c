package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.zett.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Showing the cloud generation's pictures: list thumbs (not on mobile data when the reader asked for Wi-Fi only),
 * the member's head, the app logo, and saving a viewed picture to the gallery.
 */
public class AppImageUtils {

    /** A list picture; with pictures on Wi-Fi only and no Wi-Fi, the fail picture stands instead. */
    public static void setNewsItemImage(Context context, String url, ImageView imageView, DisplayImageOptions options, int failRes) {
        // Empty URL, or Wi-Fi-only pictures with no Wi-Fi: the fail picture is shown and nothing
        // is downloaded.
        if (StringUtils.isEmpty(url) || (CmsCloudApplication.isOnlyWifiLoadImage && !AppUtil.isWifi(context))) {
            imageView.setImageResource(failRes);
            return;
        }
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void setImageForView(ImageView imageView, String url, DisplayImageOptions options) {
        // No Wi-Fi check here, unlike setNewsItemImage.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /** The picture as the background of a view that is not an image view (a video's surface before it plays). */
    public static void setImageForView(final View view, String url, DisplayImageOptions options) {
        ImageLoader.getInstance().loadImage(url, options, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View ignored, android.graphics.Bitmap loadedImage) {
                // On a failed load the view keeps its old background.
                if (loadedImage != null) {
                    view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), loadedImage));
                }
            }
        });
    }

    /** The logged-in member's head picture (the default head when logged out). */
    public static void setAccountIcon(Context context, ImageView imageView) {
        AccountEntity account = AccountUtils.getAccountEntity(context);
        // A member without a thumb gets the default head as well.
        if (account == null || StringUtils.isEmpty(account.getThumb())) {
            imageView.setImageResource(R.drawable.icon_head);
        } else {
            ImageLoader.getInstance().displayImage(account.getThumb(), imageView, ImageOptionsUtils.getHeadOptions());
        }
    }

    /** The head picture in a title bar (the view is an ImageView there). */
    public static void setAccountTitleIcon(Context context, View view) {
        // Any other view type is left unchanged.
        if (view instanceof ImageView) {
            setAccountIcon(context, (ImageView) view);
        }
    }

    /** The app's logo from the start data, or its short name when it has no logo. */
    /** Returns whether there is a logo to show (it may still be loading; the listener hears when it is in). */
    public static boolean displayAppLogo(SplashStartEntity start, Context context, ImageView logoView, TextView nameView, ImageLoadingListener listener) {
        String logo = start == null || start.getDisplay() == null ? null : start.getDisplay().getLogo();
        String name = start == null || start.getSupersetting() == null ? null : start.getSupersetting().getShortname();
        // The logo wins over the short name. A null name shows as empty text.
        if (!StringUtils.isEmpty(logo)) {
            logoView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.GONE);
            // Returns true before the picture arrives; only the listener learns whether it loaded.
            ImageLoader.getInstance().displayImage(logo, logoView, listener);
            return true;
        }
        logoView.setVisibility(View.GONE);
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(name);
        return false;
    }

    /** Saves the picture at the address to the gallery. */
    public static void loadGalleryPic(final Activity activity, String url) {
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // insertImage returns null when the gallery refuses the picture, which shows the
                // fail message.
                String saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), loadedImage, "cloud", null);
                Toast.makeText(activity, saved == null ? R.string.download_fail : R.string.download_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Toast.makeText(activity, R.string.download_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
