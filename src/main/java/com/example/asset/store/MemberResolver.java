package com.example.asset.store;

import com.intellij.openapi.util.Ref;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderResult;
import java.security.cert.CertPathParameters;
import java.security.cert.CertPathValidator;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.io.InputStream;
import java.security.PublicKey;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/**
 * Resolves the member behind a reflective call site. A call site passes an id and a key; mixed as
 * {@code id ^ key ^ key << 48} they give one hash for each member, whatever the key, and the table below
 * holds the member for each hash.
 */
public final class MemberResolver {

    private static final Map<Long, Member> MEMBERS = new HashMap<>();

    static {
        // start: FeedbackTask, StateHolder, LicenseDialogs, ScaledImageComponent

        // license data: PlainAsset, LicenseResponseLoader
        register(0x7498c7d7c5e09bL, java.util.Random.class, "nextBoolean");
        register(0x74e3df39b199faL, java.util.Base64.class, "getDecoder");
        register(0x39c6287054da4dL, java.util.Base64.Decoder.class, "decode", byte[].class);
        register(0x753b6bf720be2fL, CipherCallback.class, "verify", long.class, CipherCallback.class, byte[].class);
        register(0x5f447494e9e314L, java.lang.reflect.Proxy.class, "newProxyInstance", ClassLoader.class, Class[].class,
                java.lang.reflect.InvocationHandler.class);
        register(0x43b431cd266edaL, java.util.function.Function.class, "apply", Object.class);

        // account and trial: CartStore, TrialActivationController, SubscriptionState2

        // dialog: ComponentBase, LicenseDialog, LicenseController, BrowserDialog, DialogFlow

        // panels and login: ComponentFactory, banner panels, LoginPanel, CancellableTask

        // java.util
        register(0x869f5a98bbc65aL, AtomicInteger.class, "incrementAndGet");
        register(0x3cd5494ed2b5c4L, Supplier.class, "get");
        register(0x525439574851a7L, Ref.class, "set", Object.class);
        register(0x537d5f3308742fL, Ref.class, "get");

        // java.math.BigInteger
        register(0x8e7bec67c53006L, BigInteger.class, "bitLength");
        register(0x8e9e1bdecf87a7L, BigInteger.class, "add", BigInteger.class);
        register(0x8d2d3b2e526347L, BigInteger.class, "mod", BigInteger.class);
        register(0x8c9f6506c39498L, Object.class, "equals", Object.class);
        register(0x8ed65686925c1eL, BigInteger.class, "modPow", BigInteger.class, BigInteger.class);
        registerField(0x8c618fc9edb42dL, BigInteger.class, "ONE");
        registerField(0x8cecec0c8046f0L, BigInteger.class, "ZERO");
        register(0x8d6cad64b2944cL, BigInteger.class, "compareTo", BigInteger.class);
        register(0x8db097f0402859L, BigInteger.class, "testBit", int.class);
        register(0x8df37e78b06010L, BigInteger.class, "multiply", BigInteger.class);
        register(0x8e06fd84da41a4L, BigInteger.class, "shiftRight", int.class);

        // java.security.cert
        register(0x874d04497089ecL, CertificateFactory.class, "getInstance", String.class);
        register(0x87a6c9d605767cL, CertificateFactory.class, "generateCertificate", InputStream.class);
        register(0x87c80487fa7c86L, CertificateFactory.class, "generateCRLs", InputStream.class);
        register(0x881f57d26acdf2L, X509CertSelector.class, "setCertificate", X509Certificate.class);
        register(0x887f6e15e51268L, PKIXParameters.class, "setRevocationEnabled", boolean.class);
        register(0x8891253d8d5283L, X509Certificate.class, "getNotBefore");
        register(0x88f95ffcc2e217L, PKIXParameters.class, "setDate", Date.class);
        register(0x89312783585762L, CertStore.class, "getInstance", String.class, CertStoreParameters.class);
        register(0x896276a82678b0L, PKIXParameters.class, "addCertStore", CertStore.class);
        register(0x898f49bc5166feL, CertPathBuilder.class, "getInstance", String.class);
        register(0x89f1703aaf5f56L, CertPathBuilder.class, "build", CertPathParameters.class);
        register(0x8a3f1590f49f1dL, CertPathBuilderResult.class, "getCertPath");
        register(0x8a503e0609fe89L, CertPathValidator.class, "getInstance", String.class);
        register(0x8aa9fe17d344b1L, CertPathValidator.class, "validate", CertPath.class, CertPathParameters.class);
        register(0x8afda4a37d54f0L, CertPath.class, "getCertificates");
        register(0x8b2ae0d9d68a52L, X509Certificate.class, "getSigAlgName");
        register(0x8b53e71bf0fb87L, X509Certificate.class, "getTBSCertificate");
        register(0x8b9928847c3c62L, X509Certificate.class, "getSignature");
        register(0x8bc85b5d8ea6e8L, Signature.class, "initVerify", PublicKey.class);
        register(0x8c315d470423b5L, CRL.class, "isRevoked", Certificate.class);
    }

    private MemberResolver() {
    }

    private static void register(long hash, Class<?> owner, String name, Class<?>... parameterTypes) {
        try {
            Method method = owner.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            MEMBERS.put(hash, method);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void registerField(long hash, Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            MEMBERS.put(hash, field);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Member member(long id, long key) {
        Member member = MEMBERS.get(id ^ key ^ key << 48);
        if (member == null) {
            throw new IllegalStateException("No member for id " + id + " and key " + key);
        }
        return member;
    }

    public static Method resolve(long id, long key) {
        return (Method) member(id, key);
    }

    public static Method resolveMethod(long id, long key) {
        return resolve(id, key);
    }

    public static Method method(long id, long key) {
        return resolve(id, key);
    }

    public static Field resolveField(long id, long key) {
        return (Field) member(id, key);
    }

    public static Object[] args(Object... values) {
        return values;
    }

    public static Object[] argsOf(Object... values) {
        return values;
    }

    public static Object[] pack(Object... values) {
        return values;
    }

    public static Object[] packArgs(Object... values) {
        return values;
    }

    public static Object[] noArgs() {
        return new Object[0];
    }

    public static Object[] arguments() {
        return noArgs();
    }

    public static Object[] emptyArgs() {
        return noArgs();
    }

    public static Object[] emptyArguments() {
        return noArgs();
    }
}
