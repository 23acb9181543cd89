/*
 * Immutable EventBus payload carrying the pager position that was selected.
 */
package app.statistics;

public final class PeriodSelectedEvent {
    public final int period;

    public PeriodSelectedEvent(int i10) {
        this.period = i10;
    }

    public final int getPeriod() {
        return this.period;
    }
}
