/*
 * Exercises certificate checking in two parts. A chain validator built with an empty root and an
 * empty trust list is expected to refuse a chain. SignatureSupport is expected to verify an RSA
 * signature made by the JDK, and to reject it once one bit of the data changes.
 */
package com.jetbrains.certificates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jetbrains.license.crypto.Pair;
import com.jetbrains.license.crypto.SignatureSupport;
import com.jetbrains.license.crypto.engine.rsa.key.params.RsaKeyParameters;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

import org.junit.jupiter.api.Test;

class CertificateChainValidatorTest {

    /** The key that validateChain expects. */
    private static final long KEY = 0xC16FL;

    @Test
    void chainWithoutTheVendorRootIsRefused() {
        CertificateChainValidator validator = new CertificateChainValidator(new Pair(null, new byte[0]));
        // With an empty trust list and a two-byte input there is nothing that can lead back to a
        // root, so the test expects CertificateException.
        assertThrows(CertificateException.class, () -> validator.validateChain(new byte[]{48, 0}, KEY, List.of(), false));
    }

    @Test
    void rsaSignatureIsCheckedAgainstTheDigestOfTheData() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        byte[] data = "tbs certificate".getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data);
        byte[] signature = signer.sign();
        RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
        // Only the modulus and the public exponent of the JDK key are carried over into
        // RsaKeyParameters. The other arguments are zero or false.
        RsaKeyParameters key = new RsaKeyParameters((char) 0, false, publicKey.getModulus(), (char) 0, 0, publicKey.getPublicExponent());
        // The algorithm is looked up by its JCA name, so it must match the SHA256withRSA signer
        // used above.
        Pair algorithm = SignatureSupport.findAlgorithm((char) 0, (char) 0, "SHA256withRSA", 0);

        assertTrue(SignatureSupport.verify(0, algorithm, key, data, signature));
        // Flipping the lowest bit of the first byte changes the SHA-256 digest, so the same
        // signature must now fail.
        data[0] ^= 1;
        assertFalse(SignatureSupport.verify(0, algorithm, key, data, signature));
        // A lookup by an ECDSA name is expected to find no algorithm and return null.
        assertFalse(SignatureSupport.findAlgorithm((char) 0, (char) 0, "SHA256withECDSA", 0) != null);
    }
}
