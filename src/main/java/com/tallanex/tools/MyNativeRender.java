package com.tallanex.tools;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the native ad's view in code: a title, a description and a call-to-action button, which
 * are also the views that take the ad's clicks.
 */
public class MyNativeRender implements ATNativeAdRenderer<CustomNativeAd> {
    private TextView titleView;
    private TextView descView;
    private Button ctaView;
    private List<View> mClickView = new ArrayList<>();

    /** The views are built with the context that createView gets. */
    public MyNativeRender(Context context) {
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        descView = new TextView(context);
        ctaView = new Button(context);
        layout.addView(titleView);
        layout.addView(descView);
        layout.addView(ctaView);
        return layout;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        mClickView.clear();
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDescriptionText());
        ctaView.setText(ad.getCallToActionText());
        mClickView.add(titleView);
        mClickView.add(descView);
        mClickView.add(ctaView);
    }

    public List<View> getClickView() {
        return mClickView;
    }
}
