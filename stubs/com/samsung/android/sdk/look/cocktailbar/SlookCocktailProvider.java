// Stand-in for the provider base of Samsung's Look SDK (edge panel), which no registry here serves.
// It turns the host's update broadcast, which carries the panel ids, into onUpdate.
package com.samsung.android.sdk.look.cocktailbar;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class SlookCocktailProvider extends BroadcastReceiver {
    public static final String ACTION_COCKTAIL_UPDATE = "com.samsung.android.cocktail.v2.action.COCKTAIL_UPDATE";
    public static final String EXTRA_COCKTAIL_IDS = "cocktailIds";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_COCKTAIL_UPDATE.equals(intent.getAction())) return;
        int[] ids = intent.getIntArrayExtra(EXTRA_COCKTAIL_IDS);
        SlookCocktailManager manager = SlookCocktailManager.getInstance(context);
        manager.cocktailIds.put(new ComponentName(context, getClass()), ids);
        onUpdate(context, manager, ids);
    }

    public void onUpdate(Context context, SlookCocktailManager manager, int[] cocktailIds) {}
}
