package com.valnoza.flutter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens Flutter pages in the Flutter container (EntrustSaleFlutterActivity). The page name and its
 * parameters travel as the container's "url" and "params" extras, as Flutter Boost's container
 * intents carry them.
 */
public class FlutterRouter {

    /** the Flutter container screen */
    static final String CONTAINER = "com.valnoza.ui.activity.EntrustSaleFlutterActivity";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";

    /** Opens the page that Flutter asked for (url already holds its query). */
    public static void open(Context context, String url, Map<String, Object> urlParams) {
        Intent intent = new Intent().setClassName(context, CONTAINER);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PARAMS, (Serializable) (urlParams == null ? new HashMap<String, Object>() : new HashMap<>(urlParams)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a Flutter page by name with its parameters. */
    public static void openPage(Activity activity, String pageName, Map<String, Object> params) {
        open(activity, pageName, params);
    }
}
