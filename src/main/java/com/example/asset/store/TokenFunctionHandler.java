package com.example.asset.store;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;

/**
 * The token function: whether a token's license is one of the rejected licenses. Which licenses the vendor
 * rejects is not had here, so the list is empty.
 */
final class TokenFunctionHandler implements InvocationHandler {

    static final TokenFunctionHandler INSTANCE = new TokenFunctionHandler();

    private static final Set<Object> REJECTED = Collections.emptySet();

    private TokenFunctionHandler() {
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return REJECTED.contains(new LicenseValidator(args[0]).evaluate(new StringValueMapper()));
    }
}
