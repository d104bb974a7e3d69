package com.q.q.G.r.banner;

import com.q.q.coroutine.ActionState;

/** The flow check that the license list panel reads: null keeps its normal path. */
final class PanelState {

    private PanelState() {
    }

    static ActionState[] states() {
        return null;
    }
}
