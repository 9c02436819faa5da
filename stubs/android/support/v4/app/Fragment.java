package android.support.v4.app;

import android.content.Context;

/**
 * Stand-in for the support library Fragment: attached to a host Context by onAttach, detached by onDetach.
 */
public class Fragment {
    private Context mHost;

    public void onAttach(Context context) {
        mHost = context;
    }

    public void onDetach() {
        mHost = null;
    }

    public Context getContext() {
        return mHost;
    }

    public final boolean isAdded() {
        return mHost != null;
    }
}
