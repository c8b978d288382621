// Stand-in for the image-slider library's SliderView (not served): a ViewPager over the adapter's pages,
// a row of indicator dots, and a timer that moves through the pages.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout implements Runnable {

    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    public interface OnIndicatorClickListener {
        default void onIndicatorClicked(int position) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewPager pager;
    private final LinearLayout indicator;
    private SliderViewAdapter<?> adapter;
    private OnIndicatorClickListener indicatorClickListener;
    /**
     * Both animation fields are only stored and never read in this stub, so no indicator or page
     * animation runs, unlike the library, which animates with them.
     */
    private IndicatorAnimationType indicatorAnimation = IndicatorAnimationType.WORM;
    private SliderAnimations transformAnimation = SliderAnimations.SIMPLETRANSFORMATION;
    private int direction = AUTO_CYCLE_DIRECTION_RIGHT;
    private boolean forward = true;
    private int selectedColor = 0xFFFFFFFF;
    private int unselectedColor = 0xFF888888;
    private int scrollTimeInMillis = 2000;
    private boolean autoCycle;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                paintIndicator();
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        adapter = sliderAdapter;
        adapter.slider = this;
        pager.setAdapter(new Pages());
        onDataSetChanged();
    }

    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        indicatorAnimation = animation;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        transformAnimation = animation;
    }

    public void setAutoCycleDirection(int autoCycleDirection) {
        direction = autoCycleDirection;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        paintIndicator();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        paintIndicator();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInMillis = seconds * 1000;
    }

    public void setAutoCycle(boolean cycle) {
        autoCycle = cycle;
        if (!cycle) {
            handler.removeCallbacks(this);
        }
    }

    public void startAutoCycle() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, scrollTimeInMillis);
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        indicatorClickListener = listener;
    }

    /** One step of the auto-cycle: moves to the next page in the set direction, then waits again. */
    @Override
    public void run() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (!autoCycle || count < 2) {
            return;
        }
        int current = pager.getCurrentItem();
        int next;
        if (direction == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
            if (current == count - 1) {
                forward = false;
            } else if (current == 0) {
                forward = true;
            }
            next = forward ? current + 1 : current - 1;
        } else if (direction == AUTO_CYCLE_DIRECTION_LEFT) {
            next = (current - 1 + count) % count;
        } else {
            next = (current + 1) % count;
        }
        pager.setCurrentItem(next, true);
        handler.postDelayed(this, scrollTimeInMillis);
    }

    void onDataSetChanged() {
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
        indicator.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        // The dots are plain 8 dp squares coloured by their background, unlike the library's drawn
        // round indicator.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            final int position = i;
            dot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                    if (indicatorClickListener != null) {
                        indicatorClickListener.onIndicatorClicked(position);
                    }
                }
            });
            indicator.addView(dot, params);
        }
        paintIndicator();
    }

    private void paintIndicator() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setBackgroundColor(
                    i == pager.getCurrentItem() ? selectedColor : unselectedColor);
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SliderViewAdapter raw = adapter;
            SliderViewAdapter.ViewHolder holder = raw.onCreateViewHolder(container);
            raw.onBindViewHolder(holder, position);
            container.addView(holder.itemView);
            return holder.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
