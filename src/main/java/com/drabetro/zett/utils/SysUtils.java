package com.drabetro.zett.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.Utils;
import com.drabetro.zett.R;
import com.drabetro.zett.activity.DetailsWebActivity;
import com.drabetro.zett.activity.ImagesActivity;
import com.drabetro.zett.bean.DetailsWebBean;
import com.drabetro.zett.config.MyJzvdStd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Locale;

/**
 * Helpers the older app's screens share: opening a content item, channel icons on text views, play
 * times, round avatars and the list video that starts when scrolling stops.
 */
public class SysUtils {

    /** Opens a content item: a gallery (type "4") in the picture screen, anything else in the details page. */
    public static void intentDetailsWebActivity(Context context, DetailsWebBean bean) {
        Intent intent;
        // A gallery screen gets the fields one by one as extras. Every other type gets the whole
        // bean under DETAILSDATA.
        if ("4".equals(bean.getType())) {
            intent = new Intent(context, ImagesActivity.class);
            intent.putExtra("img", bean.getImg());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("content", bean.getContent());
            intent.putExtra("contentUrl", bean.getContentUrl());
            intent.putExtra("contentId", bean.getContentId());
            intent.putExtra("isDigg", bean.getIsDigg());
            intent.putExtra("isCollection", bean.getIsCollection());
        } else {
            intent = new Intent(context, DetailsWebActivity.class);
            intent.putExtra(DetailsWebActivity.DETAILSDATA, bean);
        }
        context.startActivity(intent);
    }

    /**
     * Loads an icon and puts it on the text view: "left", "right", "top", "bottom" beside the text,
     * "bg" as its background.
     */
    public static void setTextDrawable(Context context, String url, TextView textView, String where) {
        // With no url nothing loads, and the view keeps whatever drawables it already has.
        if (TextUtils.isEmpty(url)) return;
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                if ("bg".equals(where)) {
                    textView.setBackground(drawable);
                    return;
                }
                // Compound drawables only show once bounds are set. The icon keeps the bitmap's
                // pixel size.
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // Only the named side gets the icon and the other three are cleared. An unknown
                // where clears all four.
                textView.setCompoundDrawables("left".equals(where) ? drawable : null, "top".equals(where) ? drawable : null,
                        "right".equals(where) ? drawable : null, "bottom".equals(where) ? drawable : null);
            }

            // A failed load leaves the view as it was.
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Picasso holds targets weakly: the view keeps this one until its icon arrives.
        textView.setTag(R.id.tag_text_drawable_old, target);
        Picasso.get().load(url).into(target);
    }

    /** A play time in seconds as minutes and seconds, for example 75 as "01:15". */
    public static String getTime(int seconds) {
        // Minutes are not wrapped into hours: 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Whether the app was installed from Google Play. */
    public static boolean isGooglePlay() {
        Context app = Utils.getApp();
        // An installer reported as null gives false.
        return "com.android.vending".equals(app.getPackageManager().getInstallerPackageName(app.getPackageName()));
    }

    /** The bitmap cut to the largest circle it holds. */
    public static Bitmap createCircleBitmap(Bitmap source) {
        if (source == null) return null;
        // The side is the shorter edge, so a 300x200 source gives a 200x200 output with its middle
        // kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(null);
        paint.setShader(shader);
        Canvas canvas = new Canvas(output);
        // Moves the source's centre onto the output's centre. For 300x200 that is -50 on x and 0
        // on y.
        canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, size / 2f, paint);
        return output;
    }

    /** Starts the first list video among the visible rows that is shown whole and not yet playing. */
    public static void autoPlayVideo(RecyclerView recyclerView, int visibleCount) {
        // Looks at no more than visibleCount rows from the top. Rows without a visible player are
        // skipped.
        for (int i = 0; i < visibleCount && i < recyclerView.getChildCount(); i++) {
            View player = recyclerView.getChildAt(i).findViewById(R.id.videoplayer);
            if (!(player instanceof MyJzvdStd) || player.getVisibility() != View.VISIBLE) continue;
            Rect rect = new Rect();
            player.getLocalVisibleRect(rect);
            MyJzvdStd jzvd = (MyJzvdStd) player;
            // Shown whole means the visible rect spans the player's full height. The first such
            // player ends the search, even if it is already playing.
            if (rect.top == 0 && rect.bottom == player.getHeight()) {
                // Starting goes through the start button so the player runs its own click
                // handling. Any other state is left as it is.
                if (jzvd.state == Jzvd.STATE_NORMAL || jzvd.state == Jzvd.STATE_ERROR) jzvd.startButton.performClick();
                return;
            }
        }
    }
}
