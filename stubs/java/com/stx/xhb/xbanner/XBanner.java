/*
 * Uses a plain ViewPager whose page count is the model count, rebuilds every page when the data or
 * the adapter changes, and keeps one autoplay runnable pending only while the banner is attached
 * and holds at least two models. Unlike XBanner, paging does not loop endlessly: autoplay wraps
 * from the last page back to the first through setCurrentItem, and swiping stops at either end.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XBanner, written from the app's calls: a ViewPager of one page per model, each
 * page inflated from the given layout and filled by the XBannerAdapter, turned automatically
 * every autoPlayTime ms while shown, with a row of points and page clicks reported with the
 * page's model and position.
 */
public class XBanner extends RelativeLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private final LinearLayout points;
    private int layoutResId;
    private List<?> models = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener clickListener;
    private int autoPlayTime = 5000;
    private boolean pointsVisible = true;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size());
            }
            schedule();
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markPoint(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        points.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(points, lp);
    }

    /** Shows one page per model, inflated from layoutResId; tips (page captions) may be null. */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        // The tips list is never read, so no page captions appear here, unlike XBanner, which can
        // show them as a caption line.
        this.layoutResId = layoutResId;
        this.models = models == null ? new ArrayList<>() : models;
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        points.removeAllViews();
        for (int i = 0; i < this.models.size(); i++) {
            View point = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            point.setBackground(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            points.addView(point, lp);
        }
        markPoint(0);
        points.setVisibility(pointsVisible && this.models.size() > 1 ? VISIBLE : GONE);
        schedule();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setPageTransformer(Transformer transformer) {
        // Transformer.Default is the ViewPager's own slide: nothing to install.
    }

    public void setAutoPalyTime(int ms) {
        autoPlayTime = ms;
        schedule();
    }

    public void setPointsIsVisible(boolean visible) {
        pointsVisible = visible;
        points.setVisibility(visible && models.size() > 1 ? VISIBLE : GONE);
    }

    private void markPoint(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            ((GradientDrawable) points.getChildAt(i).getBackground()).setColor(i == position ? 0xffffffff : 0x80ffffff);
        }
    }

    private void schedule() {
        removeCallbacks(autoPlay);
        if (isAttachedToWindow() && models.size() > 1) {
            postDelayed(autoPlay, autoPlayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return layoutResId == 0 ? 0 : models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;   // rebuild every page when the data or the adapter changes
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View page = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            final Object model = models.get(position);
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, model, page, position);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(XBanner.this, model, page, position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
