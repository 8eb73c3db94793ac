// Stand-in for the maker's library com.tlf.basic: starts and finishes activities (own code written from the callers).
package com.tlf.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StartActUtils {

    public static void start(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void start(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    public static void start(Context context, Class<?> cls, String key, Parcelable value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    /**
     * Each entry becomes an extra of its own type, so the target reads it with getStringExtra,
     * getBooleanExtra, getIntExtra, getParcelableExtra, getParcelableArrayListExtra or
     * getSerializableExtra (enums and other Serializable values).
     */
    @SuppressWarnings("unchecked")
    public static void start(Context context, Class<?> cls, Map<String, Object> params) {
        Intent intent = new Intent(context, cls);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                String k = e.getKey();
                Object v = e.getValue();
                if (v instanceof String) {
                    intent.putExtra(k, (String) v);
                } else if (v instanceof Boolean) {
                    intent.putExtra(k, (boolean) (Boolean) v);
                } else if (v instanceof Integer) {
                    intent.putExtra(k, (int) (Integer) v);
                } else if (v instanceof Parcelable) {
                    intent.putExtra(k, (Parcelable) v);
                } else if (v instanceof List && allParcelable((List<?>) v)) {
                    intent.putParcelableArrayListExtra(k, new ArrayList<>((List<Parcelable>) v));
                } else if (v instanceof List) {
                    intent.putExtra(k, new ArrayList<>((List<?>) v));
                } else if (v instanceof Serializable) {
                    intent.putExtra(k, (Serializable) v);
                }
            }
        }
        start(context, intent);
    }

    public static void finish(Context context) {
        Activity activity = activity(context);
        if (activity != null) {
            activity.finish();
        }
    }

    public static void forResult(Context context, Intent intent, int requestCode) {
        Activity activity = activity(context);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            start(context, intent);
        }
    }

    private static boolean allParcelable(List<?> list) {
        for (Object o : list) {
            if (!(o instanceof Parcelable)) {
                return false;
            }
        }
        return true;
    }

    private static void start(Context context, Intent intent) {
        if (activity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
