package com.jetbrains.certificates;

import java.security.cert.CertificateException;

/** A license certificate, or one of its chain, that a revocation list names. */
public class RevokedCertificateException extends CertificateException {

    public RevokedCertificateException(CertificateChainValidator validator, String message) {
        super(message);
    }
}
