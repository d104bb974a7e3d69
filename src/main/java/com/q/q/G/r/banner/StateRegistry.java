package com.q.q.G.r.banner;

import com.q.q.coroutine.ActionState;

/** The flow check that the free-usage panel reads: null keeps its normal path. */
final class StateRegistry {

    private StateRegistry() {
    }

    static ActionState[] getStates() {
        return null;
    }
}
