package statistics.flow;

import tg.u_2;

import yg.d_2;

public interface StatTypeStore {

    /**
     * Both methods take a continuation and may hand back a suspension marker in place of a result.
     */
    Object saveLastShowStatType(int showType, d_2<? super u_2> continuation);

    Object getLastShowStatType(d_2<? super Integer> continuation);

}
