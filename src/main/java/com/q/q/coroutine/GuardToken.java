package com.q.q.coroutine;

/// A guard token held by [Guard].
final class GuardToken {
}
