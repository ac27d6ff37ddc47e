/*
 * Builds the views that show ads in the app's lists, in three kinds: an AdMob native express view
 * whose container opens a fixed web address when clicked, any caller-supplied layout with a click
 * listener, and a Heyzap native ad view. For the Heyzap kind, createHeyzapAdView inflates a new
 * view and replaceHeyzapAdView reuses an existing one, and both hand it to initAds. initAds tags
 * the view with a new NativeAd and starts loading it. When the ad loads, setupHeyzapAd passes its
 * texts and icon URL to initAdview, which fills the container, wires it to the ad and shows it.
 * The view tag is the shared state that keeps a slow load from filling a view already given a
 * newer ad.
 */
package org.zennonix.pocketclause.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.heyzap.house.Manager;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.NativeAd;
import com.heyzap.sdk.ads.NativeListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.zennonix.pocketclause.R;

import timber.log.Timber;

public class AdsHelper {

    /**
     * Inflates without attaching to the parent (attachToRoot is false), so the caller adds the
     * view itself; the ad starts loading before this returns and finishes in the background.
     */
    public static View createAdmobAdView(final Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_admob_adview, parent, false);

        // The given context starts the browser activity, so it must be one that can start
        // activities when the click happens.
        view.findViewById(R.id.native_ad_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://company.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });

        NativeExpressAdView mAdView = view.findViewById(R.id.adView);
        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("D7FFF6E697AE0617DAF1C52A035D2316")
                .addTestDevice("3D6D7BBE6ECB09054703021D61AC4767")
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        return view;
    }

    /**
     * Inflates the given layout resource unattached and puts the listener on its root view, so a
     * tap anywhere on the item reaches it.
     */
    public static View createCustomAdView(final Context context, ViewGroup parent, int layout, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);

        view.setOnClickListener(onClickListener);
        return view;
    }

    /**
     * Until the load finishes, the new view shows whatever the layout declares for its ad
     * container.
     */
    public static View createHeyzapAdView(final Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_heyzap_ad, parent, false);

        initAds(view);
        return view;
    }

    /**
     * Suited to recycled list views: the view gets a new ad tag, so a load still running for its
     * previous ad no longer fills it.
     */
    public static View replaceHeyzapAdView(View convertView) {

        initAds(convertView);
        return convertView;

    }

    /**
     * Each call creates and loads a new NativeAd; the view is filled in only after onAdLoaded
     * fires, so until then it keeps whatever content and visibility it had. Only the latest ad
     * asked for the view fills it.
     */
    public static void initAds(final View view) {
        NativeAd.NativeAdOptions nativeAdOptions = new NativeAd.NativeAdOptions();
        nativeAdOptions.setAdMobContentAdsEnabled(false);

        final NativeAd nativeAd = new NativeAd(nativeAdOptions);
        // The tag is set before load() so that the identity check in onAdLoaded has something to
        // compare against.
        view.setTag(nativeAd);
        nativeAd.setListener(new NativeListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                // View changes must run on the UI thread, and the callback is not assumed to
                // arrive there.
                Manager.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Timber.d("nativeAd.setListener");
                        // Comparing by identity drops a result when the view has been
                        // re-initialised since this load, because its tag then holds a newer
                        // NativeAd.
                        if (view.getTag() == nativeAd) setupHeyzapAd(view, nativeAd);
                    }
                });
            }

            @Override
            public void onAdShown(NativeAd nativeAd) {
                Timber.d("The ad was shown");
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                Timber.d("The ad was clicked");
            }

            @Override
            public void onError(HeyzapAds.NativeError nativeError) {
                // Errors are only logged; the view keeps its current content and visibility.
                Timber.d("There was an error: " + nativeError.getErrorMessage());
            }
        });
        // The load is asynchronous, and its result arrives through the listener set above.
        nativeAd.load("end-of-level-1");

    }

    /**
     * Turns an AdMob app-install ad's headline, body, icon URI and call to action into strings for
     * initAdview, while clicks and impressions still go through the Heyzap nativeAd.
     */
    private static void setupAdmobAd(final View view, final NativeAppInstallAd nativeAppInstallAd, NativeAd nativeAd) {
        initAdview(view, nativeAppInstallAd.getHeadline().toString(), nativeAppInstallAd.getBody().toString(), nativeAppInstallAd.getIcon().getUri().toString(), nativeAppInstallAd.getCallToAction().toString(), nativeAd);
    }

    private static void setupHeyzapAd(final View view, final NativeAd nativeAd) {
        initAdview(view, nativeAd.getTitle(), nativeAd.getBody(), nativeAd.getIcon().getUrl(), nativeAd.getCallToAction(), nativeAd);
    }

    /**
     * The view must contain native_ad_container, and that container must hold title, body and
     * icon_image.
     */
    private static void initAdview(final View view, final String title, final String body, final String iconUrl, String callToAction, final NativeAd nativeAd) {
        RelativeLayout layout = view.findViewById(R.id.native_ad_container);
        TextView titleTextView = layout.findViewById(R.id.title);
        TextView bodyTextView = layout.findViewById(R.id.body);

        titleTextView.setText(title);
        bodyTextView.setText(body);

        ImageView iconImageView = layout.findViewById(R.id.icon_image);
        // Universal Image Loader's singleton fetches the icon asynchronously; it must have been
        // initialised with a configuration before this call.
        ImageLoader.getInstance().displayImage(iconUrl, iconImageView);
        // Taps on the container are passed to the ad's doClick, so the SDK handles the click.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAd.doClick(v);
            }
        });
        nativeAd.registerView(layout);
        // The steps run in order: fill the views, register the layout, make it visible, then
        // record the impression, so the impression is counted only once the ad can be seen.
        layout.setVisibility(View.VISIBLE);

        nativeAd.doImpression();
    }
}
