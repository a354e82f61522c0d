package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NewbieGuide's GuidePage, written from the app's calls: one page of a guide - the
 * highlighted views, the layout shown over the dim layer, the ids in it that go on to the next
 * page, and whether a tap anywhere does so too.
 */
public class GuidePage {
    public final List<HighLight> highLights = new ArrayList<>();
    public int layoutResId;
    public int[] clickIds = new int[0];
    public boolean everywhereCancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round) {
        return addHighLightWithOptions(view, shape, round, 0, null);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        return addHighLightWithOptions(view, shape, round, padding, options);
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        highLights.add(new HighLight(view, shape, round, padding, options));
        return this;
    }

    public GuidePage setLayoutRes(int layoutResId, int... clickIds) {
        this.layoutResId = layoutResId;
        this.clickIds = clickIds;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }
}
