/*
 * Builds the row views for a news ListView. getNewsItemView asks TemplateManager for the column's
 * template style and the app model, turns them and the item's fields into a style number through
 * getNewsItemStyle, and then inflates or reuses one of six row layouts. Each layout has a private
 * holder class that finds its child views once and fills them from a NewItem in setData, and some
 * holders also size their images from the screen width when they are built. A holder is stored on
 * its row under its layout resource id as the tag key, so a recycled row is reused only for the
 * same layout. Because rows are recycled, each setData starts by resetting visibility before
 * hiding what the current item lacks; the holders share image loading through AppImageUtils, type
 * tags through ActivityUtils and read-state styling through ReadedItemDao.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.database.ReadedItemDao;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.CmsRelativeLayout;
import com.drabetro.listvideoplayer.ListVideoPlayerManager;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Holds only static methods and has no state of its own; each holder keeps the Context it was
 * built with.
 */
public class NewsItemUtils {

    /**
     * Shorthand for the full overload that passes Integer.MAX_VALUE as the category id, so the
     * template style is whatever TemplateManager returns for that id; the index is forwarded as
     * the list position that the video row uses.
     */
    public static View getNewsItemView(Context context, NewItem newItem, int index, View convertView, ViewGroup parent, ListView listView) {
        return getNewsItemView(context, newItem, index, Integer.MAX_VALUE, convertView, parent, listView);
    }

    /**
     * 获取栏目ID栏目view
     *
     * @param categoryId
     *            点击进入的栏目ID
     */
    public static View getNewsItemView(Context context, NewItem newItem, int position, int categoryId, View convertView, ViewGroup parent, ListView listView) {
        // The template style applies to the whole column, while the model carries per-content-type
        // display keys; both feed getNewsItemStyle, and templateStyle is also reused below for the
        // left-image row's summary flag.
        int templateStyle = TemplateManager.getNewsItemStyle(context, categoryId);
        SplashStartEntity.Display.Layout.Model model = TemplateManager.getAppModel(context);
        int newsItemStyle = getNewsItemStyle(newItem, templateStyle, model);
        // Style numbers map to layouts: -1 GovernmentViewHolder, 0 big image, 1 multi-image, 3
        // statistics, 4 big video, and anything else, including 2, the left-image row. For
        // example, an article (appId 1) with thumb_ratio 1 and no model yields 2 and lands in the
        // default branch.
        switch (newsItemStyle) {
            case -1:
                GovernmentViewHolder holder5 = null;
                // A recycled row carries a holder only under the tag key of the layout it was
                // inflated from, so a row built for another style returns null here and a fresh
                // layout is inflated instead of casting the wrong holder.
                if (convertView == null || convertView.getTag(R.layout.view_news_item_style5) == null) {
                    // Inflating with attachToRoot false takes layout params from the parent but
                    // leaves adding the row to the ListView.
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_news_item_style5, parent, false);
                    holder5 = new GovernmentViewHolder(context, convertView);
                    convertView.setTag(R.layout.view_news_item_style5, holder5);

                } else {
                    holder5 = (GovernmentViewHolder) convertView.getTag(R.layout.view_news_item_style5);
                }
                holder5.setData(newItem);
                break;
            case 0:
                BigImageViewHolder holder3 = null;
                if (convertView == null || convertView.getTag(R.layout.view_news_item_style3) == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_news_item_style3, parent, false);
                    holder3 = new BigImageViewHolder(context, convertView);
                    convertView.setTag(R.layout.view_news_item_style3, holder3);

                } else {
                    holder3 = (BigImageViewHolder) convertView.getTag(R.layout.view_news_item_style3);
                }
                holder3.setData(newItem);
                break;
            case 1:
                MultiImageViewHolder holder = null;
                if (convertView == null || convertView.getTag(R.layout.view_news_item_style2) == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_news_item_style2, parent, false);
                    holder = new MultiImageViewHolder(context, convertView);
                    convertView.setTag(R.layout.view_news_item_style2, holder);

                } else {
                    holder = (MultiImageViewHolder) convertView.getTag(R.layout.view_news_item_style2);
                }
                // Only the multi-image holder receives the model, which it checks for the gallery
                // key that decides whether the read count is shown.
                holder.setData(newItem, model);
                break;
            case 3:
                StatisticsViewHolder holder4 = null;
                if (convertView == null || convertView.getTag(R.layout.view_news_item_style4) == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_news_item_style4, parent, false);
                    holder4 = new StatisticsViewHolder(context, convertView);
                    convertView.setTag(R.layout.view_news_item_style4, holder4);

                } else {
                    holder4 = (StatisticsViewHolder) convertView.getTag(R.layout.view_news_item_style4);
                }
                holder4.setData(newItem);
                break;
            case 4:
                BigVideoViewHolder holder11 = null;
                if (convertView == null || convertView.getTag(R.layout.view_news_item_style11) == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_news_item_style11, parent, false);
                    holder11 = new BigVideoViewHolder(context, convertView);
                    convertView.setTag(R.layout.view_news_item_style11, holder11);

                } else {
                    holder11 = (BigVideoViewHolder) convertView.getTag(R.layout.view_news_item_style11);
                }
                // The video holder needs the adapter position and the ListView to start inline
                // playback or to forward a click to the list's item click handling.
                holder11.setData(newItem, position, listView);
                break;
            default:
                LeftImageViewHolder holder1 = null;
                if (convertView == null || convertView.getTag(R.layout.view_news_item_style1) == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_news_item_style1, parent, false);
                    holder1 = new LeftImageViewHolder(context, convertView);
                    convertView.setTag(R.layout.view_news_item_style1, holder1);

                } else {
                    holder1 = (LeftImageViewHolder) convertView.getTag(R.layout.view_news_item_style1);
                }
                // The second flag is true when the template style is 2 or 4 and lets a summary
                // line appear. The third is true for video items (appId 4) whose video key is 3,
                // where a missing model or video entry counts as 3; for example, a video item with
                // no model gives 4 == 4 and 3 == 3, so the play time is shown.
                holder1.setData(newItem, templateStyle == 2 || templateStyle == 4, newItem.getAppid() == 4 && (model == null ? 3 : (model.getVideo() == null ? 3 : model.getVideo().getKey())) == 3);
                break;
        }
        // The result may be the passed convertView or a newly inflated view, so callers must use
        // the returned view.
        return convertView;
    }

    // 根据模板样式和模块计算列表项样式
    public static int getNewsItemStyle(NewItem newItem, int templateStyle, SplashStartEntity.Display.Layout.Model model) {
        // The template style overrides everything about the item: template 5 forces the big-video
        // row (4) and template -1 the government row (-1), so newItem is not dereferenced in these
        // two cases.
        if (templateStyle == 5) {
            return 4;
        }
        if (templateStyle == -1) {
            return -1;
        }

        // The -1 start value is always replaced, because every branch below assigns a style.
        int newsItemStyle = -1;
        int appId = newItem.getAppid();
        // Any item with a non-zero poster id is styled by appId alone through getAdStyle and
        // ignores the model keys.
        if (newItem.getPoster_id() != 0) {
            newsItemStyle = getAdStyle(appId);
        } else if (appId == 2) {
            // Gallery, link, live and special items share one rule: key 1 or a missing model entry
            // gives the multi-image row (1), key 4 the statistics row (3), and any other key the
            // left-image row (2). For instance, a gallery key of 4 yields 3.
            if (model == null || model.getGallery() == null || model.getGallery().getKey() == 1) {
                newsItemStyle = 1;
            } else if (model.getGallery().getKey() == 4) {
                newsItemStyle = 3;
            } else {
                newsItemStyle = 2;
            }
        } else if (appId == 3) {
            if (model == null || model.getLink() == null || model.getLink().getKey() == 1) {
                newsItemStyle = 1;
            } else if (model.getLink().getKey() == 4) {
                newsItemStyle = 3;
            } else {
                newsItemStyle = 2;
            }
        } else if (appId == 11) {
            if (model == null || model.getLive() == null || model.getLive().getKey() == 1) {
                newsItemStyle = 1;
            } else if (model.getLive().getKey() == 4) {
                newsItemStyle = 3;
            } else {
                newsItemStyle = 2;
            }
        } else if (appId == 10) {
            if (model == null || model.getSpecial() == null || model.getSpecial().getKey() == 1) {
                newsItemStyle = 1;
            } else if (model.getSpecial().getKey() == 4) {
                newsItemStyle = 3;
            } else {
                newsItemStyle = 2;
            }
        } else if (appId == 1) { // 文章
            // The thumbnail ratio decides the article layout before any model key: 0 sends it to
            // the multi-image row, which renders appId 1 as the three-thumbnail strip, and 2 sends
            // it to the big-video row.
            switch (newItem.getThumb_ratio()) {
                case 0:// 无图模式
                    newsItemStyle = 1;
                    break;
                case 2:// 大图模式
                    newsItemStyle = 4;
                    break;
                default:
                    // For other ratios, an article key of exactly 2 selects the statistics row
                    // (3); a missing model or article entry falls back to the left-image row (2).
                    if (model != null && model.getArticle() != null && model.getArticle().getKey() == 2) {
                        newsItemStyle = 3;
                    } else {
                        newsItemStyle = 2;
                    }
                    break;
            }
        } else if (appId == 8) {
            // appId 8 reads the article key rather than a key of its own.
            if (model != null && model.getArticle() != null && model.getArticle().getKey() == 2) {
                newsItemStyle = 3;
            } else {
                newsItemStyle = 2;
            }
        } else if (appId == 5) { // 音频
            // Audio switches to the statistics row on key 3, while video below switches on key 4.
            if (model != null && model.getAudio() != null && model.getAudio().getKey() == 3) {
                newsItemStyle = 3;
            } else {
                newsItemStyle = 2;
            }
        } else if (appId == 4) { // 视频
            // For video, key 4 means the statistics row; every other key gives the left-image row,
            // where getNewsItemView's isvideo flag shows the play time only for key 3.
            if (model != null && model.getVideo() != null && model.getVideo().getKey() == 4) {
                newsItemStyle = 3;
            } else {
                newsItemStyle = 2;
            }
        } else if (appId == 12 || appId == 13) {
            // appIds 12 and 13 always take the multi-image row, which shows them as one wide image
            // because only appIds 1 and 2 use the gallery strip there.
            newsItemStyle = 1;
        } else {
            // Any appId not listed above defaults to the left-image row.
            newsItemStyle = 2;
        }
        return newsItemStyle;
    }

    /**
     * Maps the appId of an item with a poster id to a row style: appIds 2 and 3 get the
     * multi-image row (1) and all others the left-image row (2), so this path never yields the
     * statistics or video rows.
     */
    private static int getAdStyle(int appId) {
        int newsItemStyle;
        switch (appId) {
            case 2:
            case 3:
                newsItemStyle = 1;
                break;
            default:
                newsItemStyle = 2;
                break;
        }
        return newsItemStyle;
    }

    /**
     * Fills the style -1 layout: a title, a date and an optional thumbnail, with no type tag.
     */
    private static class GovernmentViewHolder {
        private Context context;
        private TextView tv_title, tv_date;
        private ImageView iv_thumb;

        public GovernmentViewHolder(Context context, View convertView) {
            this.context = context;
            iv_thumb = (ImageView) convertView.findViewById(R.id.news_item_thumb);
            tv_title = (TextView) convertView.findViewById(R.id.news_item_title);
            tv_date = (TextView) convertView.findViewById(R.id.news_item_date);

            // The row's root view must be a CmsRelativeLayout, or this cast throws
            // ClassCastException; the title view is handed to it.
            CmsRelativeLayout relativeLayout = (CmsRelativeLayout) convertView;
            relativeLayout.setTextView(tv_title);
        }

        public void setData(NewItem newItem) {
            // The thumbnail is hidden first and shown again only if this item has one, so a
            // recycled row never keeps the previous item's image visible.
            iv_thumb.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            // 显示标题
            tv_title.setText(newItem.getTitle() == null ? context.getString(R.string.no_title) : newItem.getTitle());

            if (newItem.getCreated() != null) {
                tv_date.setVisibility(View.VISIBLE);
            }
            tv_date.setText(newItem.getCreated());

            // The null check and StringUtils.isEmpty together mean an empty thumb string leaves
            // the thumbnail hidden.
            if (newItem.getThumb() != null && !StringUtils.isEmpty(newItem.getThumb())) {
                iv_thumb.setVisibility(View.VISIBLE);
                AppImageUtils.setNewsItemImage(context, newItem.getThumb(), iv_thumb, ImageOptionsUtils.getListOptions(0), R.drawable.loadfail_default_bg);
            }

            // 文章已读标识
            ReadedItemDao.setReadedState(context, newItem.getIsReaded(), tv_title);
        }
    }

    /**
     * Fills style 1: either one wide image or a strip of three gallery thumbnails, chosen per item
     * in setData by appId.
     */
    private static class MultiImageViewHolder {
        private ImageView iv_thumbSingle, iv_thumb1, iv_thumb2, iv_thumb3;
        private TextView tv_title, tv_tag, tv_icon, tv_read;

        private Context context;

        public MultiImageViewHolder(Context context, View convertView) {
            this.context = context;

            iv_thumbSingle = (ImageView) convertView.findViewById(R.id.news_item_thumb);
            iv_thumb1 = (ImageView) convertView.findViewById(R.id.news_item_thumb1);
            iv_thumb2 = (ImageView) convertView.findViewById(R.id.news_item_thumb2);
            iv_thumb3 = (ImageView) convertView.findViewById(R.id.news_item_thumb3);

            tv_title = (TextView) convertView.findViewById(R.id.news_item_title);
            tv_tag = (TextView) convertView.findViewById(R.id.news_item_tag);
            tv_icon = (TextView) convertView.findViewById(R.id.news_item_icon);
            tv_read = (TextView) convertView.findViewById(R.id.news_item_read);

            CmsRelativeLayout relativeLayout = (CmsRelativeLayout) convertView;
            relativeLayout.setTextView(tv_title);

            // Sizes are computed once per inflated row from the screen width and stay on the view
            // when it is recycled. In template 4 the single image is 16:9 across the width less
            // two DIMEN_20PX margins; otherwise it is 3:1 over the same span.
            int width = ScreenUtils.getScreenWidth(context);
            float s;
            // The cast requires the single image to sit directly inside a LinearLayout in this
            // layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_thumbSingle.getLayoutParams();
            float whP;
            if (TemplateManager.getTemplates(context) == 4) {
                // With a 1080 px screen and DIMEN_20PX at 20 px, whP = 1040 / 16 = 65, giving 1040
                // × 585; the height casts whP to int before multiplying by 9, unlike the width.
                whP = (width - context.getResources().getDimension(R.dimen.DIMEN_20PX) * 2) / 16;
                params.width = (int) (whP * 16);
                params.height = (int) whP * 9;
                // s is the unit for the three gallery thumbnails: the width less 2 × (DIMEN_20PX +
                // DIMEN_10PX), divided by 48 so three 16s-wide thumbs fill that span; 1080 px with
                // 20 and 10 px gives s = 1020 / 48 = 21.25 and thumbs of 340 × 191.
                s = (width - (context.getResources().getDimension(R.dimen.DIMEN_20PX) + context.getResources().getDimension(R.dimen.DIMEN_10PX)) * 2) / 48;
            } else {
                // whP is a third of the width less both margins, so the image takes the full span
                // at one third of it in height; a 1080 px screen with 20 px margins gives 1040 ×
                // 346.
                whP = (width - context.getResources().getDimension(R.dimen.DIMEN_20PX) * 2) / 3;
                params.width = (int) (whP * 3);
                params.height = (int) whP;
                // Outside template 4 the same span is divided by 12 so three thumbs of 4s × 3s
                // fill it; with the same numbers s = 85 and each thumb is 340 × 255.
                s = (width - (context.getResources().getDimension(R.dimen.DIMEN_20PX) + context.getResources().getDimension(R.dimen.DIMEN_10PX)) * 2) / 12;
            }
            iv_thumbSingle.setLayoutParams(params);

            setGalleryParams(iv_thumb1, s);
            setGalleryParams(iv_thumb2, s);
            setGalleryParams(iv_thumb3, s);
        }

        /**
         * Applies the unit s to one thumbnail, 16:9 in template 4 and 4:3 otherwise; the template
         * is looked up again here, so the ratio follows TemplateManager.getTemplates just as s did
         * in the constructor.
         */
        private void setGalleryParams(ImageView view, float s) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (TemplateManager.getTemplates(context) == 4) {
                params.width = (int) (s * 16);
                params.height = (int) (s * 9);
            } else {
                params.width = (int) (s * 4);
                params.height = (int) (s * 3);
            }
            view.setLayoutParams(params);
        }

        public void setData(NewItem newItem, SplashStartEntity.Display.Layout.Model model) {
            // Every view is made visible again because the strip and single-image paths each hide
            // different views, and the row may be recycled from either.
            iv_thumbSingle.setVisibility(View.VISIBLE);
            iv_thumb1.setVisibility(View.VISIBLE);
            iv_thumb2.setVisibility(View.VISIBLE);
            iv_thumb3.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_icon.setVisibility(View.VISIBLE);

            // 显示标题
            tv_title.setText(newItem.getTitle() == null ? "" : newItem.getTitle());

            // 文章已读标识
            ReadedItemDao.setReadedState(context, newItem.getIsReaded(), tv_title);

            // 显示类型tag
            if (newItem.getPoster_id() != 0) {
                // Items with a poster id pass -2 in place of the appId, so they all get the same
                // tag value whatever their content type; no tag container is passed.
                ActivityUtils.setNewsItemTag(context, null, tv_tag, tv_icon, -2);
            } else {
                ActivityUtils.setNewsItemTag(context, null, tv_tag, tv_icon, newItem.getAppid());
            }
            // 显示图片
            int appId = newItem.getAppid();
            // Only appIds 1 and 2 use the three-thumbnail strip; every other appId reaching this
            // row shows one wide image.
            switch (appId) {
                case 1:
                case 2:
                    setGallery(newItem, model);
                    break;
                default:
                    iv_thumb1.setVisibility(View.GONE);
                    iv_thumb2.setVisibility(View.GONE);
                    iv_thumb3.setVisibility(View.GONE);
                    // The placeholder is set before loading so a recycled row does not show the
                    // previous item's picture while the new one loads or when this item has no
                    // thumb.
                    iv_thumbSingle.setImageResource(R.drawable.loading_single_default_bg);
                    if (newItem.getThumb() != null && !"".equals(newItem.getThumb())) {
                        AppImageUtils.setNewsItemImage(context, newItem.getThumb(), iv_thumbSingle, ImageOptionsUtils.getListOptions(3), R.drawable.loadfail_single_default_bg);
                    }
                    break;
            }
        }

        /**
         * Switches the row to the thumbnail strip: it hides the single image and the type tag,
         * sets the read-count label, then loads up to three images, taking them from the
         * '$'-separated images string first and the thumbs list second.
         */
        private void setGallery(NewItem newItem, SplashStartEntity.Display.Layout.Model model) {
            iv_thumb1.setImageResource(R.drawable.loading_more_default_bg);
            iv_thumb2.setImageResource(R.drawable.loading_more_default_bg);
            iv_thumb3.setImageResource(R.drawable.loading_more_default_bg);

            tv_tag.setVisibility(View.GONE);
            tv_icon.setVisibility(View.GONE);
            iv_thumbSingle.setVisibility(View.GONE);
            tv_read.setVisibility(View.VISIBLE);
            String readNumber = context.getString(R.string.read_number);
            if (newItem.getPv() != 0) {
                tv_read.setVisibility(View.VISIBLE);
                // read_number is a format string filled with pv; when pv is 0 the text is still
                // formatted before the label is hidden.
                readNumber = String.format(readNumber, newItem.getPv());
                tv_read.setText(readNumber);
            } else {
                tv_read.setText(String.format(readNumber, newItem.getPv()));
                tv_read.setVisibility(View.GONE);
            }

            // The read count shows only when the gallery key is 4. When pv is 0, the text shows
            // a count of zero.
            if (model != null && model.getGallery() != null && model.getGallery().getKey() == 4) {
                tv_read.setVisibility(View.VISIBLE);
            } else {
                tv_read.setVisibility(View.GONE);
            }

            // Items with a poster id get the tag and icon back after they were hidden above, using
            // the shared value -2.
            if (newItem.getPoster_id() != 0) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_icon.setVisibility(View.VISIBLE);
                ActivityUtils.setNewsItemTag(context, null, tv_tag, tv_icon, -2);
            }

            String images = newItem.getImages();
            List<String> thumbs = newItem.getThumbs();

            if (!StringUtils.isEmpty(images)) {
                // The '$' is escaped because String.split takes a regular expression, where a bare
                // '$' matches the end of input. split drops trailing empty entries, so "a$b$"
                // yields two.
                String[] image_array = images.split("\\$");
                // Slots beyond the number of images keep the loading placeholder and stay visible;
                // "a$b" fills the first two thumbnails and leaves the third on its placeholder,
                // and entries past the third are ignored.
                if (image_array.length == 1) {
                    AppImageUtils.setNewsItemImage(context, image_array[0], iv_thumb1, ImageOptionsUtils.getListOptions(1), R.drawable.loadfail_more_default_bg);
                } else if (image_array.length == 2) {
                    AppImageUtils.setNewsItemImage(context, image_array[0], iv_thumb1, ImageOptionsUtils.getListOptions(1), R.drawable.loadfail_more_default_bg);
                    AppImageUtils.setNewsItemImage(context, image_array[1], iv_thumb2, ImageOptionsUtils.getListOptions(1), R.drawable.loadfail_more_default_bg);
                } else if (image_array.length >= 3) {
                    AppImageUtils.setNewsItemImage(context, image_array[0], iv_thumb1, ImageOptionsUtils.getListOptions(1), R.drawable.loadfail_more_default_bg);
                    AppImageUtils.setNewsItemImage(context, image_array[1], iv_thumb2, ImageOptionsUtils.getListOptions(1), R.drawable.loadfail_more_default_bg);
                    AppImageUtils.setNewsItemImage(context, image_array[2], iv_thumb3, ImageOptionsUtils.getListOptions(1), R.drawable.loadfail_more_default_bg);
                }
            } else if (thumbs != null) {
                if (thumbs.size() == 1) {
                    AppImageUtils.setNewsItemImage(context, thumbs.get(0), iv_thumb1, ImageOptionsUtils.getListOptions(1), R.drawable.loadfail_more_default_bg);
                } else if (thumbs.size() == 2) {
                    AppImageUtils.setNewsItemImage(context, thumbs.get(0), iv_thumb1, ImageOptionsUtils.getListOptions(1), R.drawable.loadfail_more_default_bg);
                    AppImageUtils.setNewsItemImage(context, thumbs.get(1), iv_thumb2, ImageOptionsUtils.getListOptions(1), R.drawable.loadfail_more_default_bg);
                } else if (thumbs.size() >= 3) {
                    AppImageUtils.setNewsItemImage(context, thumbs.get(0), iv_thumb1, ImageOptionsUtils.getListOptions(1), R.drawable.loadfail_more_default_bg);
                    AppImageUtils.setNewsItemImage(context, thumbs.get(1), iv_thumb2, ImageOptionsUtils.getListOptions(1), R.drawable.loadfail_more_default_bg);
                    AppImageUtils.setNewsItemImage(context, thumbs.get(2), iv_thumb3, ImageOptionsUtils.getListOptions(1), R.drawable.loadfail_more_default_bg);
                }
            } else {
                // With neither source the strip shrinks to its first slot, which shows the item's
                // single thumb with the single-image options; the hidden slots become visible
                // again on the next setData.
                iv_thumb2.setVisibility(View.GONE);
                iv_thumb3.setVisibility(View.GONE);
                AppImageUtils.setNewsItemImage(context, newItem.getThumb(), iv_thumb1, ImageOptionsUtils.getListOptions(3), R.drawable.loadfail_single_default_bg);
            }
        }

    }

    /**
     * Fills the default row: a title, an optional summary, an optional left thumbnail with a
     * play-time label for videos, and a tag row.
     */
    private static class LeftImageViewHolder {
        private ImageView iv_thumb;
        private TextView tv_title, tv_content, tv_tag, tv_time, tv_icon;
        private LinearLayout ll_tagIcon;
        private RelativeLayout rl_left;

        private Context context;

        public LeftImageViewHolder(Context context, View convertView) {
            this.context = context;
            iv_thumb = (ImageView) convertView.findViewById(R.id.news_item_thumb);
            tv_title = (TextView) convertView.findViewById(R.id.news_item_title);
            tv_content = (TextView) convertView.findViewById(R.id.news_item_content);
            tv_tag = (TextView) convertView.findViewById(R.id.news_item_tag);
            tv_time = (TextView) convertView.findViewById(R.id.news_item_time);
            tv_icon = (TextView) convertView.findViewById(R.id.news_item_icon);
            ll_tagIcon = (LinearLayout) convertView.findViewById(R.id.news_item_tag_icon);
            rl_left = (RelativeLayout) convertView.findViewById(R.id.news_item_left);

            CmsRelativeLayout relativeLayout = (CmsRelativeLayout) convertView;
            relativeLayout.setTextView(tv_title);
        }

        /**
         * isSerchRecommend permits the summary line and isvideo swaps the tag row for the play
         * time; getNewsItemView computes both.
         */
        public void setData(NewItem newItem, boolean isSerchRecommend, boolean isvideo) {
            tv_content.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            ll_tagIcon.setVisibility(View.VISIBLE);
            rl_left.setVisibility(View.VISIBLE);
            iv_thumb.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_icon.setVisibility(View.VISIBLE);

            ReadedItemDao.setReadedState(context, newItem.getIsReaded(), tv_title);

            // 显示标题
            tv_title.setText(newItem.getTitle() == null ? context.getString(R.string.no_title) : newItem.getTitle());

            // The summary shows only when the item has one and the caller allowed it; without it
            // the title gets two lines, with it one line.
            boolean isContent = !StringUtils.isEmpty(newItem.getSummary()) && isSerchRecommend;
            // 内容
            if (!isContent) {
                tv_content.setVisibility(View.GONE);
                tv_title.setLines(2);
            } else {
                tv_content.setText("" + newItem.getSummary());
                tv_title.setLines(1);
            }

            // 显示缩率图
            if (StringUtils.isEmpty(newItem.getThumb())) {
                // With no thumbnail the whole left block is hidden, time label included, so a
                // video item without a thumbnail shows no play time even when isvideo is true.
                iv_thumb.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                rl_left.setVisibility(View.GONE);
            } else {
                iv_thumb.setImageResource(R.drawable.loading_default_bg);
                AppImageUtils.setNewsItemImage(context, newItem.getThumb(), iv_thumb, ImageOptionsUtils.getListOptions(0), R.drawable.loadfail_default_bg);

                // Template 4 replaces the layout params with fixed sizes: a DIMEN_128DP ×
                // DIMEN_72DP image with a DIMEN_9DP top margin inside a DIMEN_134DP × DIMEN_90DP
                // container. These new params replace the ones from the layout file and stay on
                // the view after recycling.
                if (TemplateManager.getTemplates(context) == 4) {
                    RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    thumbParams.width = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_128DP);
                    thumbParams.height = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_72DP);
                    thumbParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_9DP), 0, 0);
                    iv_thumb.setLayoutParams(thumbParams);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.height = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_90DP);
                    params.width = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_134DP);
                    rl_left.setLayoutParams(params);
                }
            }
            // For videos the tag row is hidden and tv_time shows the play time, or "--:--" when
            // the item has none; tv_time keeps the visibility set above, so it shows only when
            // there is a thumbnail.
            if (isvideo) {
                ll_tagIcon.setVisibility(View.GONE);
                tv_tag.setVisibility(View.GONE);
                tv_icon.setVisibility(View.GONE);
                if (StringUtils.isEmpty(newItem.getPalytime())) {
                    tv_time.setText("--:--");
                } else {
                    tv_time.setText(newItem.getPalytime());
                }
            } else {
                tv_time.setVisibility(View.GONE);
            }

            // 设置tag属性
            if (newItem.getPoster_id() != 0) {
                // This runs after the video branch, so whatever ActivityUtils sets on the tag
                // views takes effect last; unlike the other holders, this one also passes the tag
                // container.
                ActivityUtils.setNewsItemTag(context, ll_tagIcon, tv_tag, tv_icon, -2);
            } else {
                ActivityUtils.setNewsItemTag(context, ll_tagIcon, tv_tag, tv_icon, newItem.getAppid());
            }
        }
    }

    /**
     * Fills style 3: a title, an optional thumbnail, and read-count, comment-count and date labels
     * that each appear only when the item has a value.
     */
    private static class StatisticsViewHolder {
        private ImageView iv_thumb;
        private TextView tv_title, tv_tag, tv_look, tv_comment, tv_date, tv_icon;
        private RelativeLayout news_item_thumb_rl;

        private Context context;

        public StatisticsViewHolder(Context context, View convertView) {
            this.context = context;
            iv_thumb = (ImageView) convertView.findViewById(R.id.news_item_thumb);
            tv_title = (TextView) convertView.findViewById(R.id.news_item_title);
            tv_tag = (TextView) convertView.findViewById(R.id.news_item_tag);
            tv_icon = (TextView) convertView.findViewById(R.id.news_item_icon);
            tv_look = (TextView) convertView.findViewById(R.id.news_item_look);
            tv_comment = (TextView) convertView.findViewById(R.id.news_item_comment);
            tv_date = (TextView) convertView.findViewById(R.id.news_item_date);
            news_item_thumb_rl = (RelativeLayout) convertView.findViewById(R.id.news_item_thumb_rl);

            CmsRelativeLayout relativeLayout = (CmsRelativeLayout) convertView;
            relativeLayout.setTextView(tv_title);
        }

        public void setData(NewItem newItem) {
            iv_thumb.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_icon.setVisibility(View.VISIBLE);
            // 显示标题
            tv_title.setText(newItem.getTitle() == null ? context.getString(R.string.no_title) : newItem.getTitle());
            // 阅读数
            if (newItem.getPv() != 0) {
                tv_look.setVisibility(View.VISIBLE);
                // read_number is a format string filled with pv, whereas comments_d below is plain
                // text with the count appended.
                tv_look.setText(String.format(context.getString(R.string.read_number), newItem.getPv()));
            } else {
                tv_look.setVisibility(View.GONE);
            }

            // 評論数
            if (newItem.getComments() != 0) {
                // Comments show only for a non-zero count, and the label is the comments_d string
                // followed directly by the number.
                tv_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(context.getString(R.string.comments_d) + newItem.getComments());
            } else {
                tv_comment.setVisibility(View.GONE);
            }

            // 时间
            if (newItem.getCreated() != null) {
                // The created value is shown as given, without formatting; null hides the label.
                tv_date.setVisibility(View.VISIBLE);
                tv_date.setText(newItem.getCreated());
            } else {
                tv_date.setVisibility(View.GONE);
            }

            // A null or empty thumb hides the image; otherwise the image loads and, in template 4,
            // takes the same fixed sizes as the left-image row's thumbnail.
            if (StringUtils.isEmpty(newItem.getThumb())) {
                iv_thumb.setVisibility(View.GONE);
            } else {
                AppImageUtils.setNewsItemImage(context, newItem.getThumb(), iv_thumb, ImageOptionsUtils.getListOptions(0), R.drawable.loadfail_default_bg);
                if (TemplateManager.getTemplates(context) == 4) {
                    // 版本四
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_128DP);
                    params.height = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_72DP);
                    params.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_9DP), 0, 0);
                    iv_thumb.setLayoutParams(params);
                    RelativeLayout.LayoutParams thumbLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    thumbLayoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_134DP);
                    thumbLayoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_90DP);
                    news_item_thumb_rl.setLayoutParams(thumbLayoutParams);
                }
            }

            // 设置tag属性
            if (newItem.getPoster_id() != 0) {
                ActivityUtils.setNewsItemTag(context, null, tv_tag, tv_icon, -2);
            } else {
                ActivityUtils.setNewsItemTag(context, null, tv_tag, tv_icon, newItem.getAppid());
            }

            // 设置已读状态
            ReadedItemDao.setReadedState(context, newItem.getIsReaded(), tv_title);
        }
    }

    /**
     * Fills style 0: a title, a type tag and one full-width 16:9 image.
     */
    private static class BigImageViewHolder {
        private ImageView iv_thumb;
        private TextView tv_title, tv_tag, tv_icon;

        private Context context;

        public BigImageViewHolder(Context context, View convertView) {
            this.context = context;

            iv_thumb = (ImageView) convertView.findViewById(R.id.news_item_thumb);
            tv_title = (TextView) convertView.findViewById(R.id.news_item_title);
            tv_tag = (TextView) convertView.findViewById(R.id.news_item_tag);
            tv_icon = (TextView) convertView.findViewById(R.id.news_item_icon);

            CmsRelativeLayout relativeLayout = (CmsRelativeLayout) convertView;
            relativeLayout.setTextView(tv_title);

            int width = ScreenUtils.getScreenWidth(context);
            // The image spans the screen less two DIMEN_10PX margins at 16:9; 1080 px with 10 px
            // margins gives whP = 66.25 and an image of 1060 × 596. The cast requires a
            // RelativeLayout parent.
            float whP = (width - context.getResources().getDimension(R.dimen.DIMEN_10PX) * 2) / 16;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_thumb.getLayoutParams();
            params.width = (int) (whP * 16);
            params.height = (int) (whP * 9);
            iv_thumb.setLayoutParams(params);
        }

        public void setData(NewItem newItem) {
            iv_thumb.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_icon.setVisibility(View.VISIBLE);
            // 显示标题
            tv_title.setText(newItem.getTitle() == null ? "" : newItem.getTitle());
            // 显示图片
            iv_thumb.setImageResource(R.drawable.loading_big_default_bg);
            // The loading placeholder is set first and also serves as the failure image, so a
            // failed load looks the same as a pending one.
            if (newItem.getThumb() != null && !"".equals(newItem.getThumb())) {
                AppImageUtils.setNewsItemImage(context, newItem.getThumb(), iv_thumb, ImageOptionsUtils.getListOptions(2), R.drawable.loading_big_default_bg);
            }

            // 设置tag属性
            if (newItem.getPoster_id() != 0) {
                ActivityUtils.setNewsItemTag(context, null, tv_tag, tv_icon, -2);
            } else {
                ActivityUtils.setNewsItemTag(context, null, tv_tag, tv_icon, newItem.getAppid());
            }
            // 设置已读状态
            ReadedItemDao.setReadedState(context, newItem.getIsReaded(), tv_title);
        }
    }

    /**
     * Fills the video row (style 4): a 16:9 picture with a play badge, where a tap plays the video
     * inside the row or, for items without a video, acts as a normal list item click.
     */
    private static class BigVideoViewHolder {
        private ImageView iv_thumb;
        private RelativeLayout video_layout;
        private TextView tv_title, tv_tag, tv_icon, tv_center;
        private Context context;

        public BigVideoViewHolder(Context context, View convertView) {
            this.context = context;

            video_layout = (RelativeLayout) convertView.findViewById(R.id.news_item_video_layout);
            tv_center = (TextView) convertView.findViewById(R.id.news_item_center_pic);
            // The play badge background is set once here; setData only toggles its visibility.
            tv_center.setBackgroundResource(R.drawable.tvb_play);

            iv_thumb = (ImageView) convertView.findViewById(R.id.news_item_thumb);
            tv_title = (TextView) convertView.findViewById(R.id.news_item_title);
            tv_tag = (TextView) convertView.findViewById(R.id.news_item_tag);
            tv_icon = (TextView) convertView.findViewById(R.id.news_item_icon);

            CmsRelativeLayout relativeLayout = (CmsRelativeLayout) convertView;
            relativeLayout.setTextView(tv_title);

            int width = ScreenUtils.getScreenWidth(context);
            // The same 16:9 sizing as the big-image row, but set on video_layout, the click
            // target, rather than on the image.
            float whP = (width - context.getResources().getDimension(R.dimen.DIMEN_10PX) * 2) / 16;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_layout.getLayoutParams();
            params.width = (int) (whP * 16);
            params.height = (int) (whP * 9);
            video_layout.setLayoutParams(params);
        }

        /**
         * The parameters are final because the click listeners created below capture them; each
         * bind installs a new listener, so a recycled row acts for the current item.
         */
        public void setData(final NewItem newItem, final int position, final ListView listView) {
            iv_thumb.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_icon.setVisibility(View.VISIBLE);
            // 显示标题
            tv_title.setText(newItem.getTitle() == null ? context.getString(R.string.no_title) : newItem.getTitle());
            iv_thumb.setImageResource(R.drawable.loading_big_default_bg);
            // 设置tag属性
            if (newItem.getPoster_id() != 0) {
                ActivityUtils.setNewsItemTag(context, null, tv_tag, tv_icon, -2);
            } else {
                ActivityUtils.setNewsItemTag(context, null, tv_tag, tv_icon, newItem.getAppid());
            }

            // Inline playback needs both a non-empty video and appId 4; an article sent here by
            // thumb_ratio 2, or any item under template 5 without a video, takes the else branch.
            if (!StringUtils.isEmpty(newItem.getVideo()) && newItem.getAppid() == 4) {
                tv_center.setVisibility(View.VISIBLE);
                AppImageUtils.setNewsItemImage(context, newItem.getThumb(), iv_thumb, ImageOptionsUtils.getListOptions(2), R.drawable.loadfail_big_default_bg);
                // The click hands the shared ListVideoPlayerManager the list, the
                // R.id.video_container id, this row's position, the video and thumbnail,
                // ImageLoader's shared instance, and whether live_stat equals 4.
                video_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 在列表项内直接播放视频
                        ListVideoPlayerManager.getInstance().playVideo(listView, R.id.video_container, position, newItem.getVideo(), "", newItem.getThumb(), ImageLoader.getInstance(), newItem.getLive_stat() == 4);
                    }

                });
            } else {
                iv_thumb.setVisibility(View.VISIBLE);
                tv_center.setVisibility(View.GONE);
                AppImageUtils.setNewsItemImage(context, newItem.getThumb(), iv_thumb, ImageOptionsUtils.getListOptions(2), R.drawable.loading_big_default_bg);
                video_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listView != null) {
                            // ListView positions count header views while position here does not,
                            // so the header count is added; with one header, row 2 is reported as
                            // position 3 with the same value as the id. The row passed is
                            // video_layout's parent.
                            listView.performItemClick((View) video_layout.getParent(), position + listView.getHeaderViewsCount(), position + listView.getHeaderViewsCount());
                        }
                    }
                });
            }
            // 设置已读状态
            ReadedItemDao.setReadedState(context, newItem.getIsReaded(), tv_title);
        }
    }
}
