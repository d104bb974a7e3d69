package com.example.asset.store;

/** The vendor's public key for license tokens. It is a hidden string in the product: it stays absent here. */
final class KeyProvider {

    private KeyProvider() {
    }

    static String getKey() {
        return "";
    }
}
