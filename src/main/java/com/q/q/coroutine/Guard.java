package com.q.q.coroutine;

/// Holds the guard tokens that the coroutine bodies look up; none are set on the normal path.
final class Guard {

    private static GuardToken[] tokens;

    private Guard() {
    }

    static GuardToken[] tokens() {
        return tokens;
    }
}
