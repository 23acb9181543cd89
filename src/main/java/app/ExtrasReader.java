/*
 * Reads typed extras by key from whichever source it holds: the Intent when intent is non-null,
 * otherwise the Bundle in extras, which is then the only one read. Both public fields are read
 * again on every call, so reassigning them switches the source. With both null, the boxed and
 * reference getters return null, while getBooleanExtra returns false. The static $default helpers
 * take a bit mask and swap in a fixed default when the 2 bit is set.
 */
package app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ExtrasReader {
    public Intent intent;
    public Bundle extras;

    public ExtrasReader(Intent intent, Bundle bundle) {
        this.intent = intent;
        this.extras = bundle;
    }

    /**
     * Example: mask 2 replaces str with null before the call, mask 0 keeps the caller's str; the
     * trailing Object is not read.
     */
    public static String getStringExtraDefault$default(ExtrasReader extrasReader, String key, String str, int i10, Object obj) {
        if ((i10 & 2) != 0) {
            str = null;
        }
        return extrasReader.getStringExtra(key, str);
    }

    public static boolean getBooleanExtra$default(ExtrasReader extrasReader, String key, boolean z10, int i10, Object obj) {
        if ((i10 & 2) != 0) {
            z10 = false;
        }
        return extrasReader.getBooleanExtra(key, z10);
    }

    /**
     * Example: getIntExtraDefault$default(r, "k", 5, 2, null) calls getIntExtra("k", -1), while
     * mask 0 calls getIntExtra("k", 5).
     */
    public static Integer getIntExtraDefault$default(ExtrasReader extrasReader, String key, int i, int i10, Object obj) {
        if ((i10 & 2) != 0) {
            i = -1;
        }
        return extrasReader.getIntExtra(key, i);
    }

    public static Long getLongExtraDefault$default(ExtrasReader extrasReader, String key, long j10, int i10, Object obj) {
        if ((i10 & 2) != 0) {
            j10 = -1L;
        }
        return extrasReader.getLongExtra(key, j10);
    }

    public final boolean getBooleanExtra(String key, boolean z10) {
        Intent intent = this.intent;
        Boolean bool = null;
        if (intent != null) {
            if (intent != null) {
                bool = Boolean.valueOf(intent.getBooleanExtra(key, z10));
            }
        } else {
            Bundle bundle = this.extras;
            if (bundle != null) {
                bool = Boolean.valueOf(bundle.getBoolean(key, z10));
            }
        }
        // bool is null only when neither source exists, and the result is then false, not z10.
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    /**
     * Gives null only when both sources are null; otherwise the platform returns i10 for a missing
     * key, so a stored i10 and a missing key look the same.
     */
    public final Integer getIntExtra(String key, int i10) {
        Intent intent = this.intent;
        Integer num = null;
        if (intent != null) {
            if (intent != null) {
                num = Integer.valueOf(intent.getIntExtra(key, i10));
            }
        } else {
            Bundle bundle = this.extras;
            if (bundle != null) {
                num = Integer.valueOf(bundle.getInt(key, i10));
            }
        }
        return num;
    }

    public final Long getLongExtra(String key, long j10) {
        Intent intent = this.intent;
        Long l10 = null;
        if (intent != null) {
            if (intent != null) {
                l10 = Long.valueOf(intent.getLongExtra(key, j10));
            }
        } else {
            Bundle bundle = this.extras;
            if (bundle != null) {
                l10 = Long.valueOf(bundle.getLong(key, j10));
            }
        }
        return l10;
    }

    /**
     * The cast to T is unchecked: a stored Parcelable of another class is returned as is and fails
     * with ClassCastException where the caller uses it as T.
     */
    public final <T extends Parcelable> T getParcelableExtra(String key) {
        Intent intent = this.intent;
        T t10 = null;
        if (intent != null) {
            if (intent != null) {
                t10 = (T) intent.getParcelableExtra(key);
            }
        } else {
            Bundle bundle = this.extras;
            if (bundle != null) {
                t10 = (T) bundle.getParcelable(key);
            }
        }
        return t10;
    }

    public final <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(String key) {
        Intent intent = this.intent;
        ArrayList<T> arrayList = null;
        if (intent != null) {
            if (intent != null) {
                arrayList = intent.getParcelableArrayListExtra(key);
            }
        } else {
            Bundle bundle = this.extras;
            if (bundle != null) {
                arrayList = bundle.getParcelableArrayList(key);
            }
        }
        return arrayList;
    }

    public final String getStringExtra(String key, String str) {
        Intent intent = this.intent;
        String str2 = null;
        // Intent.getStringExtra returns null for a missing key, so str stands in;
        // Bundle.getString(key, str) applies the same fallback itself.
        if (intent != null) {
            if (intent != null) {
                str2 = intent.getStringExtra(key);
                if (str2 == null) {
                    str2 = str;
                }
            }
        } else {
            Bundle bundle = this.extras;
            if (bundle != null) {
                str2 = bundle.getString(key, str);
            }
        }
        return str2;
    }

    public final String getStringExtra(String key) {
        return getStringExtra(key, null);
    }

    public final boolean getBooleanExtra(String key) {
        return getBooleanExtra(key, false);
    }

    public final Long getLongExtra(String key) {
        return getLongExtra(key, -1L);
    }

    /**
     * Null when the key is absent, so a stored -1 is told apart from a missing value.
     */
    public final Long getLongOrNull(String key) {
        // The whole Bundle is taken so containsKey can be asked; the intent still wins over
        // extras, and a key holding a non-long value yields 0 from getLong.
        Bundle bundle = intent != null ? intent.getExtras() : extras;
        return bundle != null && bundle.containsKey(key) ? Long.valueOf(bundle.getLong(key)) : null;
    }
}
