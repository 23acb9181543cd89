/*
 * Saves and reads the statistics category shown last under the key "lastShowStatType" in a
 * KvStorage that DaoFactory resolves lazily from Koin. Both methods are suspend-style calls that
 * hand the continuation straight to the storage.
 */
package statistics.flow;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import storage.KvStorage;

public final class StatTypeStoreImpl implements StatTypeStore, KoinComponent {
    public final Lazy dao$delegate = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new DaoFactory(this, null, null));

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public Object saveLastShowStatType(int showType, Continuation<? super Unit> continuation) {
        // Whatever put returns when it finishes at once is replaced by Unit, since this method's
        // contract returns Unit.
        Object result = this.getDao().put("lastShowStatType", showType, continuation);
        // A suspended call hands its marker back to the caller
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getLastShowStatType(Continuation<? super Integer> continuation) {
        // Passes StatisticsCategoryKind.Activity's value as the default argument for get.
        return this.getDao().get("lastShowStatType", StatisticsCategoryKind.Activity.getValue(), continuation);
    }

    public final KvStorage getDao() {
        return (KvStorage) this.dao$delegate.getValue();
    }
}
