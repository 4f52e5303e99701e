// Stand-in for the ss.com.bannerslider library: a swipeable row of image slides with indicator
// dots; only the members this app calls. RemoteBanner images are loaded with Picasso.
package ss.com.bannerslider.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.events.OnBannerClickListener;

public class BannerSlider extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<Banner> banners = new ArrayList<>();
    private OnBannerClickListener clickListener;
    private int indicatorStyle;

    public BannerSlider(Context context) {
        this(context, null);
    }

    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Slides change only when swiped. The library's own slider can also advance on a timer and
        // loop round its slides, but this one never does.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    /** Indicator dot shape: 0 draws round dots, any other value square ones. */
    public void setDefaultIndicator(int indicator) {
        indicatorStyle = indicator;
        updateDots();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        clickListener = listener;
    }

    public void setBanners(List<Banner> list) {
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        pager.setAdapter(new SlideAdapter());
        updateDots();
    }

    private void updateDots() {
        dots.removeAllViews();
        if (banners.size() < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (8 * density);
        int margin = (int) (4 * density);
        for (int i = 0; i < banners.size(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(indicatorStyle == 0 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(i == pager.getCurrentItem() ? Color.WHITE : 0x88FFFFFF);
            View dot = new View(getContext());
            dot.setBackgroundDrawable(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            dots.addView(dot, lp);
        }
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Banner banner = banners.get(position);
            // Only RemoteBanner slides get an image here. Any other Banner subclass leaves its
            // slide blank, whereas the library draws its other banner kinds too.
            if (banner instanceof RemoteBanner) {
                String url = ((RemoteBanner) banner).getUrl();
                if (url != null && !url.isEmpty()) {
                    Picasso.with(container.getContext()).load(url).into(image);
                }
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(position);
                    }
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
