package statistics.flow;

import app.kvstore.KeyValueStore;

import tg.u_2;

import yg.d_2;

public final class StatTypeStoreImpl implements StatTypeStore, dj.a_2 {
    /**
     * The store is looked up through DaoFactory on first use, not at construction.
     */
    public final tg.e_2 dao$delegate = tg.f_2.b(rj.b_2.a.b(), new DaoFactory(this, null, null));

    @Override
    public cj.a_2 A0() {
        return dj.a_2.a_3.a(this);
    }

    @Override
    public Object saveLastShowStatType(int showType, d_2<? super u_2> continuation) {
        Object result = this.getDao().put("lastShowStatType", showType, continuation);
        // A suspended call hands its marker back to the caller
        return result == zg.c_2.c() ? result : u_2.a;
    }

    @Override
    public Object getLastShowStatType(d_2<? super Integer> continuation) {
        // The key must match the one written in saveLastShowStatType.
        return this.getDao().get("lastShowStatType", StatCategory.Activity.getValue(), continuation);
    }

    public final KeyValueStore getDao() {
        return (KeyValueStore) this.dao$delegate.getValue();
    }
}
