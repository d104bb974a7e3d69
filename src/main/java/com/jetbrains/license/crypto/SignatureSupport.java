package com.jetbrains.license.crypto;

import com.jetbrains.license.crypto.engine.rsa.key.params.RsaKeyParameters;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

/** RSA signatures in the PKCS #1 v1.5 form, checked with the project's own arithmetic. */
public final class SignatureSupport {

    private static final String[][] DIGESTS = {
            {"SHA1", "SHA-1", "3021300906052b0e03021a05000414"},
            {"SHA256", "SHA-256", "3031300d060960864801650304020105000420"},
            {"SHA384", "SHA-384", "3041300d060960864801650304020205000430"},
            {"SHA512", "SHA-512", "3051300d060960864801650304020305000440"},
    };

    private SignatureSupport() {
    }

    /**
     * Returns the digest of an RSA signature algorithm name such as {@code SHA256withRSA}: its digest name and
     * the DER prefix of its digest info; null for any other algorithm.
     */
    public static Pair findAlgorithm(char keyHigh, char keyMid, String signatureAlgorithm, int keyLow) {
        String name = signatureAlgorithm.toUpperCase(Locale.ROOT);
        for (String[] digest : DIGESTS) {
            if (name.equals(digest[0] + "WITHRSA")) return new Pair(digest[1], new BigInteger(digest[2], 16).toByteArray());
        }
        return null;
    }

    /** Checks {@code signature} over {@code data} with the public key, for the algorithm that {@link #findAlgorithm} gave. */
    public static boolean verify(long key, Pair algorithm, RsaKeyParameters publicKey, byte[] data, byte[] signature)
            throws NoSuchAlgorithmException {
        BigInteger modulus = publicKey.getModulus();
        int length = (modulus.bitLength() + 7) / 8;
        BigInteger value = new BigInteger(1, signature);
        if (signature.length != length || value.compareTo(modulus) >= 0) return false;
        byte[] prefix = (byte[]) algorithm.second;
        byte[] hash = MessageDigest.getInstance((String) algorithm.first).digest(data);
        byte[] expected = new byte[length];
        int start = length - prefix.length - hash.length;
        if (start < 11) return false;
        expected[1] = 1;
        Arrays.fill(expected, 2, start - 1, (byte) 0xFF);
        System.arraycopy(prefix, 0, expected, start, prefix.length);
        System.arraycopy(hash, 0, expected, start + prefix.length, hash.length);
        byte[] actual = value.modPow(publicKey.getExponent(), modulus).toByteArray();
        byte[] padded = new byte[length];
        System.arraycopy(actual, Math.max(0, actual.length - length), padded, Math.max(0, length - actual.length), Math.min(length, actual.length));
        return MessageDigest.isEqual(expected, padded);
    }
}
