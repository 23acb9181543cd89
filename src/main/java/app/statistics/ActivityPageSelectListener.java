/*
 * Stateless one-argument function object shared as INSTANCE, which ActivityStatisticsFragment
 * hands to ViewPagerExt.addPageChangeListener; each call reaches default EventBus subscribers.
 */
package app.statistics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

// Posts the selected page position as a PeriodSelectedEvent.
public final class ActivityPageSelectListener extends Lambda implements Function1 {
    public static final ActivityPageSelectListener INSTANCE = new ActivityPageSelectListener();

    public ActivityPageSelectListener() {
        super(1);
    }

    /**
     * The argument must be a Number; its int value is posted and Unit is returned.
     */
    @Override
    public Object invoke(Object obj) {
        postPeriodSelected(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void postPeriodSelected(int i10) {
        EventBus.getDefault().post(new PeriodSelectedEvent(i10));
    }
}
