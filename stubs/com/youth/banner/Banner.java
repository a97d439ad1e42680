// Stand-in for the Banner carousel view (1.4 calls): shows one image at a time through the image
// loader, moves on each delay while autoplay is on, and reports a click with the shown image's index.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView imageView;
    private final Runnable next = this::showNext;
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int current;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> {
            if (listener != null && !images.isEmpty()) listener.OnBannerClick(current);
        });
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }

    public void start() {
        current = -1;
        showNext();
    }

    /**
     * Swaps one ImageView and calls displayImage again on every step. The library's Banner pages
     * through a ViewPager whose pages are loaded once when the banner starts.
     */
    private void showNext() {
        if (images.isEmpty()) return;
        current = (current + 1) % images.size();
        imageLoader.displayImage(getContext(), images.get(current), imageView);
        removeCallbacks(next);
        if (autoPlay) postDelayed(next, delayTime);
    }
}
