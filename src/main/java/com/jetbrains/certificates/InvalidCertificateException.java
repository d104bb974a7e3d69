package com.jetbrains.certificates;

import java.security.cert.CertificateException;

/** A license certificate whose chain does not lead to the trusted root. */
public class InvalidCertificateException extends CertificateException {

    public InvalidCertificateException(CertificateChainValidator validator, String message) {
        super(message);
    }
}
