package com.jetbrains.license.crypto;

import java.security.cert.X509Certificate;

/** The outcome of a certificate chain that was found valid: the certificate it vouches for. */
public final class CertificateResult {

    private final X509Certificate certificate;

    private CertificateResult(X509Certificate certificate) {
        this.certificate = certificate;
    }

    public static CertificateResult of(X509Certificate certificate) {
        return new CertificateResult(certificate);
    }

    public X509Certificate getCertificate() {
        return certificate;
    }
}
