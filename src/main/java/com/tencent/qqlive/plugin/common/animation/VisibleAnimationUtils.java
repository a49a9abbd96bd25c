/*
 * Builds fade and slide animations and plays them on a View to show or hide it. The static getters
 * create single animations, and show or hide creates a Builder that holds one animation or, once a
 * second is added, an AnimationSet with a shared interpolator. start() then applies the duration
 * and listener, makes the view VISIBLE and plays it. A hiding Builder adds a listener that sets
 * the view GONE at the end unless the caller gave one. The one-line helpers chain these builders,
 * and TransBuilder adds a slide by ratio or pixels and returns to its Builder.
 */
package com.tencent.qqlive.plugin.common.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 动画封装类
 */
public class VisibleAnimationUtils {

    /**
     * 默认动画执行时间
     */
    public static final long DEFAULT_DURATION = 300;

    /**
     * 默认位移比例
     */
    public static final float DEFAULT_TRANS_RATIO = 1f;

    /**
     * 获取透明度动画
     *
     * @param isToShow true：渐显至可见
     *                 false：渐隐至不可见
     */
    public static AlphaAnimation getAlphaAnim(boolean isToShow) {
        // Showing fades 0 to 1 and hiding fades 1 to 0, each through CustomAlphaAnimation with the
        // matrix flag off.
        return isToShow ? getAlphaAnim(0, 1) : getAlphaAnim(1, 0);
    }

    /**
     * 获取透明度动画
     *
     * @param fromAlpha 起始透明度
     * @param toAlpha   动画结束透明度
     */
    public static AlphaAnimation getAlphaAnim(float fromAlpha, float toAlpha) {
        return new CustomAlphaAnimation(fromAlpha, toAlpha);
    }

    /**
     * 获取默认位移动画
     */
    public static TranslateAnimation getTranslateAnim(TransOrientation orientation) {
        // The float constant picks the ratio overload; an int argument such as 1 would pick the
        // pixel overload and move one pixel, not one view size.
        return getTranslateAnim(orientation, DEFAULT_TRANS_RATIO);
    }

    /**
     * 获取位移动画
     *
     * @param ratio 位移比例，1表示位移View控件宽或高的长度
     */
    public static TranslateAnimation getTranslateAnim(TransOrientation orientation, float ratio) {
        float fromXDelta = 0;
        float toXDelta = 0;
        float fromYDelta = 0;
        float toYDelta = 0;
        // Each negative direction negates ratio and falls through into its positive partner, so
        // only the sign differs. TO_LEFT with ratio 1 gives toXDelta -1, a slide left by the full
        // width; FROM_UP with 0.5 starts at fromYDelta -0.5 and ends at 0.
        switch (orientation) {
            case TO_LEFT:
                ratio = -ratio;
            case TO_RIGHT:
                fromXDelta = 0;
                toXDelta = ratio;
                break;
            case TO_UP:
                ratio = -ratio;
            case TO_DOWN:
                fromYDelta = 0;
                toYDelta = ratio;
                break;
            case FROM_LEFT:
                ratio = -ratio;
            case FROM_RIGHT:
                fromXDelta = ratio;
                toXDelta = 0;
                break;
            case FROM_UP:
                ratio = -ratio;
            case FROM_DOWN:
                fromYDelta = ratio;
                toYDelta = 0;
                break;
            // All eight constants are handled above, so null comes back only for an unlisted
            // constant; a null orientation throws at the switch instead.
            default:
                return null;
        }
        // RELATIVE_TO_SELF makes each delta a fraction of the view's own width or height.
        return new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXDelta, Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
    }

    /**
     * 获取位移动画
     *
     * @param value 位移值
     */
    public static TranslateAnimation getTranslateAnim(TransOrientation orientation, int value) {
        // Same direction mapping as the ratio version, but the four-argument constructor treats
        // deltas as absolute pixels; FROM_RIGHT with 40 starts 40 px to the right and ends at 0.
        int fromXDelta = 0;
        int toXDelta = 0;
        int fromYDelta = 0;
        int toYDelta = 0;
        switch (orientation) {
            case TO_LEFT:
                value = -value;
            case TO_RIGHT:
                fromXDelta = 0;
                toXDelta = value;
                break;
            case TO_UP:
                value = -value;
            case TO_DOWN:
                fromYDelta = 0;
                toYDelta = value;
                break;
            case FROM_LEFT:
                value = -value;
            case FROM_RIGHT:
                fromXDelta = value;
                toXDelta = 0;
                break;
            case FROM_UP:
                value = -value;
            case FROM_DOWN:
                fromYDelta = value;
                toYDelta = 0;
                break;
            default:
                return null;
        }
        return new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
    }

    /**
     * 以渐隐动画至View不可见
     */
    public static void hideWithAlphaAnim(View view) {
        // No listener is given, so the default one sets the view GONE when the fade ends.
        VisibleAnimationUtils.hide(view)
                .alpha()
                .start();
    }

    /**
     * 以渐隐动画至View不可见
     *
     * @param listener 动画监听器，会覆盖渐隐至View不可见的onAnimationEnd事件
     */
    public static void hideWithAlphaAnim(View view, AnimationListener listener) {
        // A non-null listener replaces the default GONE-on-end listener, so the view stays VISIBLE
        // unless the listener hides it.
        VisibleAnimationUtils.hide(view)
                .with(listener)
                .alpha()
                .start();
    }

    /**
     * 以渐显动画显示View
     */
    public static void showWithAlphaAnim(View view) {
        // The view is set VISIBLE at start and fades in from alpha 0.
        VisibleAnimationUtils.show(view)
                .alpha()
                .start();
    }

    /**
     * 以位移动画隐藏View
     */
    public static void hideWithTransAnim(View view, TransOrientation orientation) {
        // Slides with no fade; the default listener leaves the view GONE.
        VisibleAnimationUtils.hide(view)
                .with(orientation)
                .start();
    }

    /**
     * 以位移动画至View不可见
     *
     * @param listener 动画监听器，会覆盖渐隐至View不可见的onAnimationEnd事件
     */
    public static void hideWithTransAnim(View view, TransOrientation orientation, AnimationListener listener) {
        // As above, the supplied listener takes the place of the GONE-on-end behaviour.
        VisibleAnimationUtils.hide(view)
                .with(listener)
                .with(orientation)
                .start();
    }

    /**
     * 以位移动画显示View
     */
    public static void showWithTransAnim(View view, TransOrientation orientation) {
        VisibleAnimationUtils.show(view)
                .with(orientation)
                .start();
    }

    /**
     * 创建一个构造器
     *
     * @param view 执行动画的View
     */
    public static Builder show(View view) {
        // false marks a showing builder: alpha() fades in and no hide listener is added.
        return new Builder(view, false);
    }

    /**
     * 创建一个构造器
     *
     * @param view 执行动画的View
     */
    public static Builder hide(View view) {
        // true marks a hiding builder: alpha() fades out and, with no listener set, the view
        // becomes GONE at the end.
        return new Builder(view, true);
    }

    /**
     * Empty default methods let callers override only the callback they need, as startAnimation
     * does with onAnimationEnd.
     */
    public interface AnimationListener extends Animation.AnimationListener {
        @Override
        default void onAnimationStart(Animation animation) {

        }

        @Override
        default void onAnimationEnd(Animation animation) {

        }

        @Override
        default void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * 动画构造器
     */
    public static class Builder {
        /**
         * 执行动画的View
         */
        private final View mView;
        /**
         * true：渐隐至不可见
         * false：渐显至可见
         */
        private final boolean mIsToHide;

        /**
         * 动画执行时间
         */
        private long mDuration = DEFAULT_DURATION;

        /**
         * 动画监听器
         */
        private AnimationListener mListener;

        /**
         * 单个动画
         */
        private Animation mAnimation;

        /**
         * 动画集合
         */
        private AnimationSet mAnimationSet;

        private Builder(View view, boolean isToHide) {
            mView = view;
            mIsToHide = isToHide;
        }

        /**
         * 设置动画执行时间
         *
         * @param duration 时间
         */
        public Builder with(long duration) {
            // Applied only when start runs, so it can be set before or after the animations are
            // added.
            mDuration = duration;
            return this;
        }

        /**
         * 设置动画监听器
         */
        public Builder with(AnimationListener listener) {
            // Setting null on a hiding builder brings back the default GONE-on-end listener at
            // start.
            mListener = listener;
            return this;
        }

        /**
         * 设置透明度动画
         *
         * @param fromAlpha 起始透明度
         * @param toAlpha   动画结束透明度
         */
        public Builder alpha(float fromAlpha, float toAlpha) {
            return with(getAlphaAnim(fromAlpha, toAlpha));
        }

        /**
         * 设置位移动画
         *
         * @param orientation 动画方向
         */
        public Builder with(TransOrientation orientation) {
            // Uses DEFAULT_TRANS_RATIO, a slide by one full view width or height.
            return with(getTranslateAnim(orientation));
        }

        /**
         * The returned TransBuilder adds its slide to this builder and hands this builder back for
         * further chaining.
         */
        public TransBuilder trans(TransOrientation orientation) {
            return new TransBuilder(this, orientation);
        }

        /**
         * 设置透明度动画
         */
        public Builder alpha() {
            // The fade direction follows the builder's mode: in for show, out for hide.
            return with(getAlphaAnim(!mIsToHide));
        }

        /**
         * 添加动画
         */
        public Builder with(Animation animation) {
            // The first animation is held alone; the second moves both into an AnimationSet that
            // shares one interpolator; later ones join the set. hide(v).alpha().with(TO_DOWN) ends
            // with a set of a 1-to-0 fade and a slide down by one height.
            if (mAnimationSet != null) {
                mAnimationSet.addAnimation(animation);
                return this;
            }

            if (mAnimation != null) {
                mAnimationSet = new AnimationSet(true);
                mAnimationSet.addAnimation(mAnimation);
                mAnimationSet.addAnimation(animation);
                return this;
            }

            mAnimation = animation;
            return this;
        }

        /**
         * 启动动画
         */
        public void start() {
            // A null view makes start a no-op; with no animation added nothing plays and
            // visibility is left unchanged.
            if (mView == null) {
                return;
            }
            if (mAnimationSet != null) {
                startAnimation(mView, mAnimationSet);
            } else if (mAnimation != null) {
                startAnimation(mView, mAnimation);
            }
        }

        /**
         * 停止动画
         */
        private void clearAnimation(Animation animation) {
            if (animation == null) {
                return;
            }
            // Detaching the listener before cancel keeps an old animation's end callback, such as
            // a previous hide's GONE listener, from firing when cancel ends it.
            animation.setAnimationListener(null);
            animation.cancel();
        }

        private void startAnimation(final View view, Animation animation) {
            // The created listener is stored in mListener, so a second start on the same builder
            // reuses it.
            if (mIsToHide && mListener == null) {
                // 动画结束时隐藏View
                mListener = new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setVisibility(View.GONE);
                    }
                };
            }

            if (mListener != null) {
                animation.setAnimationListener(mListener);
            }

            // Whatever animation the view is running is stopped before the new one begins.
            clearAnimation(view.getAnimation());

            animation.setDuration(mDuration);
            // Set VISIBLE even when hiding, so a view that is already GONE can animate out; the
            // hide listener sets GONE afterwards.
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }
    }

    /**
     * 位移构造器
     */
    public static class TransBuilder {
        final Builder builder;
        final TransOrientation orientation;

        private TransBuilder(Builder builder, TransOrientation orientation) {
            this.builder = builder;
            this.orientation = orientation;
        }

        /**
         * 设置位移动画
         *
         * @param ratio 位移比例，1表示位移View控件宽或高的长度
         */
        public Builder ratio(float ratio) {
            // Fraction of the view's size; 1 means one full width or height.
            return builder.with(getTranslateAnim(orientation, ratio));
        }

        /**
         * 设置位移动画
         *
         * @param value 位移值
         */
        public Builder value(int value) {
            // Absolute pixels, widened to float by the TranslateAnimation constructor.
            return builder.with(getTranslateAnim(orientation, value));
        }
    }

}
