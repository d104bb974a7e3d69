package com.example.asset.store;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** A license token's signature and the part of the token it signs, checked with a public key. */
final class CipherCallback {

    private final LicenseJsonNode owner;
    private final byte[] signature;

    CipherCallback(LicenseJsonNode owner, byte[] signature) {
        this.owner = owner;
        this.signature = signature;
    }

    /** What the signature covers: the token without its key string. */
    private byte[] signedData() {
        String token = owner.getToken();
        String key = String.valueOf(new LicenseValidator(token).evaluate(new TokenVisitor()));
        return token.replace(key, "").getBytes(StandardCharsets.UTF_8);
    }

    /** Checks the SHA256withRSA signature with the X.509-encoded public key; a key that can't be read verifies nothing. */
    static boolean verify(long key, CipherCallback callback, byte[] publicKey) {
        try {
            Signature check = Signature.getInstance("SHA256withRSA");
            check.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey)));
            check.update(callback.signedData());
            return check.verify(callback.signature);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
