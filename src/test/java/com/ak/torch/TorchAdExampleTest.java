/*
 * Initialises the ad shell under Robolectric, requests native ads for one ad space and waits for
 * the answer. It expects exactly one failure carrying Core's NO_AD code and message, and no
 * success. The listener only records results into two lists. The test pumps the main looper until
 * one list has an entry or 15 seconds pass, sleeping between idles so work on other threads has
 * time to post back.
 */
package com.ak.torch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ak.torch.core.Core;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdLoaderListener;
import com.ak.torch.shell.base.TorchAdSpace;
import com.ak.torch.shell.nati.TorchNativeAd;
import com.ak.torch.shell.nati.TorchNativeAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A host app initialises the ad shell and asks for a native ad; the stand-in core has none to give. */
@RunWith(RobolectricTestRunner.class)
public class TorchAdExampleTest {

    @Test
    public void hostAsksForNativeAdAndIsToldThereIsNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TorchAd.initSdk(app, false, false);

        // The failures are joined as "code:message" so that a single string comparison checks both
        // parts.
        List<String> failures = new ArrayList<>();
        List<List<TorchNativeAd>> loaded = new ArrayList<>();
        TorchNativeAdLoader loader = TorchAd.getNativeAdLoader(app, new TorchAdLoaderListener<TorchNativeAd>() {
            @Override
            public void onAdLoadSuccess(List<TorchNativeAd> ads) {
                loaded.add(ads);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                failures.add(errorCode + ":" + errorMsg);
            }
        }, new TorchAdSpace("example_native_space"));
        loader.loadAds();

        long end = System.currentTimeMillis() + 15000;
        // Stops as soon as either callback has fired. The deadline only bounds a hang, and after
        // it the assertions below fail.
        while (failures.isEmpty() && loaded.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs anything posted just before the loop ended, so a late second callback
        // still shows in the counts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("no ad may be served", loaded.isEmpty());
        // Exactly one failure, so a repeated callback fails the test too.
        assertEquals(1, failures.size());
        assertEquals(Core.NO_AD + ":" + Core.NO_AD_MSG, failures.get(0));
        loader.destroy();
    }
}
