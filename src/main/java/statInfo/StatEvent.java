/*
 * Defines the inputs of the statistics logic as BaseAction values: a changed date range, an
 * initial load, a refresh request, and a click on a stat row. Init and Refresh hold no data and
 * each exposes one shared INSTANCE. They keep Object's identity equality, so only the same
 * instance compares equal. The two data-carrying events compare and hash by their single field.
 */
package statInfo;

import app.mvi.BaseAction;

import app.statistics.ActivityStatItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StatEvent extends BaseAction {


    /**
     * Holds the start and end dates as a Kotlin Pair. The Date objects are kept as given, and Date
     * is mutable, so changing one afterwards also changes this event's equality and hash.
     */
    public final class StatDateRangeChanged implements StatEvent {

        @NotNull
        public final Pair<Date, Date> startAndEnd;

        /**
         * The wildcard bounds accept a Pair of Date subtypes. The Pair is stored through an
         * unchecked cast, not rebuilt.
         */
        public StatDateRangeChanged(@NotNull Pair<? extends Date, ? extends Date> startAndEnd) {
            Intrinsics.checkNotNullParameter(startAndEnd, "startAndEnd");
            this.startAndEnd = (Pair<Date, Date>) startAndEnd;
        }

        @NotNull
        public final Pair<Date, Date> getStartAndEnd() {
            return this.startAndEnd;
        }

        @NotNull
        public String toString() {
            return "StatDateRangeChanged(startAndEnd=" + this.startAndEnd + ")";
        }

        /**
         * Delegates to Pair.hashCode, which mixes both dates' hashes, so it agrees with the
         * Pair-based equals below.
         */
        public int hashCode() {
            return this.startAndEnd.hashCode();
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof StatDateRangeChanged) {
                    StatDateRangeChanged that = (StatDateRangeChanged) other;
                    if (!Intrinsics.areEqual(this.startAndEnd, that.startAndEnd)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return true;
        }
    }
    /**
     * Has no fields. Compare against INSTANCE rather than creating new Init objects, because
     * equality here is by identity.
     */
    public final class Init implements StatEvent {

        @NotNull
        public static final StatEvent.Init INSTANCE;

        static {
            StatEvent.Init instance = new StatEvent.Init();
            INSTANCE = instance;
        }
    }
    /**
     * Same pattern as Init: a single static INSTANCE with identity equality, built once when the
     * class is first initialised.
     */
    public final class Refresh implements StatEvent {

        @NotNull
        public static final StatEvent.Refresh INSTANCE;

        static {
            StatEvent.Refresh instance = new StatEvent.Refresh();
            INSTANCE = instance;
        }
    }
    /**
     * Wraps the clicked stat row. equals and hashCode rely entirely on ActivityStatItem's own
     * equals and hashCode.
     */
    public final class StatItemClicked implements StatEvent {
        @NotNull
        public final ActivityStatItem statInfo;

        public StatItemClicked(@NotNull ActivityStatItem statInfo) {
            Intrinsics.checkNotNullParameter(statInfo, "statInfo");
            this.statInfo = statInfo;
        }

        @NotNull
        public final ActivityStatItem getStatInfo() {
            return this.statInfo;
        }

        @NotNull
        public String toString() {
            return "StatItemClicked(statInfo=" + this.statInfo + ")";
        }

        public int hashCode() {
            return this.statInfo.hashCode();
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof StatItemClicked) {
                    StatItemClicked that = (StatItemClicked) other;
                    if (!Intrinsics.areEqual(this.statInfo, that.statInfo)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return true;
        }
    }
}
