/*
 * Pairs an Intent with an optional, mutable request code and gives the pair value semantics
 * through equals, hashCode and toString. The setter returns the same instance, so a request code
 * can be chained onto a newly built MyIntent.
 */
package app.util;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MyIntent {
    @NonNull
    public final Intent intent;
    @Nullable
    public Integer requestCode;

    public MyIntent(@NonNull Intent intent, @Nullable Integer requestCode, @Nullable ActivityOptionsCompat transitionOptions) {
        this.intent = intent;
        this.requestCode = requestCode;
    }

    public MyIntent(@NonNull Intent intent) {
        this(intent, null, null);
    }

    /**
     * Bit 2 of mask swaps requestCode for null and bit 4 swaps transitionOptions for null. For
     * example, mask 6 discards both values and acts like the single-argument constructor. The
     * marker parameter is not read.
     */
    public MyIntent(Intent intent, Integer requestCode, ActivityOptionsCompat transitionOptions, int mask, DefaultConstructorMarker marker) {
        this(intent, (mask & 2) != 0 ? null : requestCode, (mask & 4) != 0 ? null : transitionOptions);
    }

    @NonNull
    public final Intent getIntent() {
        return intent;
    }

    @Nullable
    public final Integer getRequestCode() {
        return requestCode;
    }

    /**
     * This mutates this instance rather than copying it, which changes its equals and hashCode for
     * every holder.
     */
    public final MyIntent setRequestCode(@Nullable Integer integer) {
        requestCode = integer;
        return this;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so comparing with null returns false here.
        if (!(other instanceof MyIntent)) return false;
        MyIntent rhs = (MyIntent) other;
        if (!Objects.equals(intent, rhs.intent)) return false;
        if (!Objects.equals(requestCode, rhs.requestCode)) return false;
        if (!Objects.equals(null, null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = intent.hashCode();
        // A null request code contributes 0. For intent hash h and code 5, the result is
        // 31*(31*h+5).
        result = 31 * result + (requestCode == null ? 0 : requestCode.hashCode());
        result = 31 * result + 0;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "MyIntent(intent=" + intent + ", requestCode=" + requestCode + ", transitionOptions=" + null + ')';
    }
}
