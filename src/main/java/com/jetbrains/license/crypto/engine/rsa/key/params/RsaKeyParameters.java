package com.jetbrains.license.crypto.engine.rsa.key.params;

import java.math.BigInteger;

/** An RSA key as its modulus and exponent. The char and int arguments are key parts that the callers pass along. */
public final class RsaKeyParameters {

    private final boolean isPrivate;
    private final BigInteger modulus;
    private final BigInteger exponent;

    public RsaKeyParameters(char keyHigh, boolean isPrivate, BigInteger modulus, char keyMid, int keyLow, BigInteger exponent) {
        this.isPrivate = isPrivate;
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public BigInteger getModulus() {
        return modulus;
    }

    public BigInteger getExponent() {
        return exponent;
    }
}
