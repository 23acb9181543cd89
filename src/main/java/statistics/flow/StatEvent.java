/*
 * Defines the statistics actions as one BaseAction type. Events that carry no data are singletons
 * reached through their instance field. Events that carry a period kind, a picked StatPickResult
 * or a Date are value classes whose equals, hashCode and toString follow that single field, so two
 * events with equal data compare equal.
 */
package statistics.flow;

import app.mvi.BaseAction;

import java.util.Date;
import java.util.Objects;

public interface StatEvent extends BaseAction {
    /**
     * Singleton events do not override equals, so matching relies on identity; use the instance
     * field rather than creating new objects.
     */
    public static final class Started implements StatEvent {
        public static final StatEvent.Started instance = new StatEvent.Started();
    }

    /**
     * Payload-free singleton, matched by identity like Started.
     */
    public static final class Opened implements StatEvent {
        public static final StatEvent.Opened instance = new StatEvent.Opened();
    }

    /**
     * Payload-free singleton, matched by identity like Started.
     */
    public static final class Closed implements StatEvent {
        public static final StatEvent.Closed instance = new StatEvent.Closed();
    }

    /**
     * Carries the chosen statistics period as an int; the hash is the int itself, so a period of 2
     * hashes to 2.
     */
    public static final class StatPeriodChanged implements StatEvent {
        public final int statPeriod;

        public final int getStatPeriod() {
            return this.statPeriod;
        }

        public StatPeriodChanged(int statPeriod) {
            this.statPeriod = statPeriod;
        }

        @Override
        public String toString() {
            return "StatPeriodChanged(statPeriod=" + this.statPeriod + ")";
        }

        @Override
        public int hashCode() {
            return this.statPeriod;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StatEvent.StatPeriodChanged) {
                    StatEvent.StatPeriodChanged event = (StatEvent.StatPeriodChanged) other;
                    // Equal only when the other object is a StatPeriodChanged with the same int.
                    if (this.statPeriod == event.statPeriod) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Carries the StatPickResult for a picked year. hashCode calls it directly, so it expects a
     * non-null value, while equals also accepts null through Objects.equals.
     */
    public static final class SelectedYearChanged implements StatEvent {
        public final StatPickResult statPeriodData;

        public final StatPickResult getStatPeriodData() {
            return this.statPeriodData;
        }

        public SelectedYearChanged(StatPickResult statPeriodData) {
            this.statPeriodData = statPeriodData;
        }

        @Override
        public String toString() {
            return "SelectedYearChanged(statPeriodData=" + this.statPeriodData + ")";
        }

        @Override
        public int hashCode() {
            return this.statPeriodData.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StatEvent.SelectedYearChanged) {
                    StatEvent.SelectedYearChanged event = (StatEvent.SelectedYearChanged) other;
                    // Equality follows StatPickResult.equals, so two events with equal picks match
                    // even when they are different objects.
                    if (Objects.equals(this.statPeriodData, event.statPeriodData)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Same shape and equality rules as SelectedYearChanged, for a picked month.
     */
    public static final class SelectedMonthChanged implements StatEvent {
        public final StatPickResult statPeriodData;

        public final StatPickResult getStatPeriodData() {
            return this.statPeriodData;
        }

        public SelectedMonthChanged(StatPickResult statPeriodData) {
            this.statPeriodData = statPeriodData;
        }

        @Override
        public String toString() {
            return "SelectedMonthChanged(statPeriodData=" + this.statPeriodData + ")";
        }

        @Override
        public int hashCode() {
            return this.statPeriodData.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StatEvent.SelectedMonthChanged) {
                    StatEvent.SelectedMonthChanged event = (StatEvent.SelectedMonthChanged) other;
                    if (Objects.equals(this.statPeriodData, event.statPeriodData)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Same shape and equality rules as SelectedYearChanged, for a picked week.
     */
    public static final class SelectedWeekChanged implements StatEvent {
        public final StatPickResult statPeriodData;

        public final StatPickResult getStatPeriodData() {
            return this.statPeriodData;
        }

        public SelectedWeekChanged(StatPickResult statPeriodData) {
            this.statPeriodData = statPeriodData;
        }

        @Override
        public String toString() {
            return "SelectedWeekChanged(statPeriodData=" + this.statPeriodData + ")";
        }

        @Override
        public int hashCode() {
            return this.statPeriodData.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StatEvent.SelectedWeekChanged) {
                    StatEvent.SelectedWeekChanged event = (StatEvent.SelectedWeekChanged) other;
                    if (Objects.equals(this.statPeriodData, event.statPeriodData)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Carries the chosen day as a Date. Date is mutable, so changing it after the event is built
     * also changes this event's equals and hashCode.
     */
    public static final class SelectedDayChanged implements StatEvent {
        public final Date date;

        public final Date getDate() {
            return this.date;
        }

        public SelectedDayChanged(Date date) {
            this.date = date;
        }

        @Override
        public String toString() {
            return "SelectedDayChanged(date=" + this.date + ")";
        }

        @Override
        public int hashCode() {
            return this.date.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StatEvent.SelectedDayChanged) {
                    StatEvent.SelectedDayChanged event = (StatEvent.SelectedDayChanged) other;
                    if (Objects.equals(this.date, event.date)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Payload-free singleton, matched by identity like the other argument-free events.
     */
    public static final class Dismissed implements StatEvent {
        public static final StatEvent.Dismissed instance = new StatEvent.Dismissed();
    }

    /**
     * Payload-free singleton, matched by identity like the other argument-free events.
     */
    public static final class Cancelled implements StatEvent {
        public static final StatEvent.Cancelled instance = new StatEvent.Cancelled();
    }

    /**
     * Payload-free singleton, matched by identity like the other argument-free events.
     */
    public static final class Reset implements StatEvent {
        public static final StatEvent.Reset instance = new StatEvent.Reset();
    }

    /**
     * Payload-free singleton, matched by identity like the other argument-free events.
     */
    public static final class Refreshed implements StatEvent {
        public static final StatEvent.Refreshed instance = new StatEvent.Refreshed();
    }

    /**
     * Payload-free singleton, matched by identity like the other argument-free events.
     */
    public static final class Loaded implements StatEvent {
        public static final StatEvent.Loaded instance = new StatEvent.Loaded();
    }
}
