// Stand-in for the panel manager of Samsung's Look SDK (see SlookCocktailProvider). It stands for
// the host too: it keeps what each panel shows.
package com.samsung.android.sdk.look.cocktailbar;

import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;
import java.util.HashMap;
import java.util.Map;

public class SlookCocktailManager {
    private static final SlookCocktailManager instance = new SlookCocktailManager();

    /** The panel ids that the host last updated, for each provider. */
    final Map<ComponentName, int[]> cocktailIds = new HashMap<>();
    private final Map<Integer, RemoteViews> shown = new HashMap<>();

    public static SlookCocktailManager getInstance(Context context) {
        return instance;
    }

    public int[] getCocktailIds(ComponentName provider) {
        int[] ids = cocktailIds.get(provider);
        return ids == null ? new int[0] : ids;
    }

    public void updateCocktail(int cocktailId, RemoteViews views) {
        shown.put(cocktailId, views);
    }

    /** The host would reload the list from its adapter. */
    public void notifyCocktailViewDataChanged(int cocktailId, int viewId) {}

    public RemoteViews getShownViews(int cocktailId) {
        return shown.get(cocktailId);
    }
}
