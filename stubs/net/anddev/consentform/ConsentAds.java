// Stand-in for the consent form library (net.anddev.consentform), which no registry here serves.
// No consent form can be shown or answered here, so ads are asked for as non-personalised.
package net.anddev.consentform;

import android.app.Activity;
import android.os.Bundle;

public class ConsentAds {
    public interface GetStatusListener {
        void showAds(Bundle extras);
    }

    public void init(Activity activity, GetStatusListener listener) {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        listener.showAds(extras);
    }
}
