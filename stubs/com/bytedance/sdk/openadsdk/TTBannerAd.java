package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for a loaded CSJ banner: a plain grey view of the accepted size.
 */
public class TTBannerAd {
    public static final int INTERACTION_TYPE_BROWSER = 2;

    private final View view;

    TTBannerAd(Context context, AdSlot slot) {
        view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(slot.width, slot.height));
        view.setBackgroundColor(Color.LTGRAY);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    public View getBannerView() {
        return view;
    }

    public void setSlideIntervalTime(int ms) {
        // The stand-in delivers one banner, so there is nothing to rotate.
    }

    public void setBannerInteractionListener(final AdInteractionListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
            }
        });
        listener.onAdShow(view, INTERACTION_TYPE_BROWSER);
    }
}
