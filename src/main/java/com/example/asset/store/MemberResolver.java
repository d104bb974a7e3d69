/*
 * Maps a call site's id and key to a reflected method or field, so callers reach library and
 * platform members through a table lookup. A static block fills one shared HashMap with a hash for
 * each member, each looked up by reflection when the class is first initialized; any member that
 * can't be found makes initialization fail. At run time member() mixes id and key back into that
 * hash, and resolveMethod or resolveField casts what it finds. The args, packArgs and noArgs
 * helpers build the Object[] that Method.invoke takes. Only the static block writes the table.
 */
package com.example.asset.store;

import com.intellij.openapi.util.Ref;
import com.intellij.util.containers.ContainerUtil;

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
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Resolves the member behind a reflective call site. A call site passes an id and a key; mixed as
 * {@code id ^ key ^ key << 48} they give one hash for each member, whatever the key, and the table below
 * holds the member for each hash.
 */
public final class MemberResolver {

    /**
     * Keyed by the mixed hash, holding Method or Field objects. Only the static block writes it,
     * and the JVM finishes class initialization before another thread can reach the lookup
     * methods, so readers see the whole table without locking. A hash put twice keeps the later
     * member.
     */
    private static final Map<Long, Member> MEMBERS = new HashMap<>();

    static {
        // start: FeedbackTask, StateHolder, LicenseDialogs, ScaledImageComponent
        register(0x41e7cdb1828cd7L, List.class, "copyOf", Collection.class);
        // getDeclaredMethod is asked of the class that declares the method, here the platform's
        // ContainerUtil; a static method found this way is invoked with a null receiver.
        register(0x40b9e41d5f51a6L, ContainerUtil.class, "mapIterator", Iterator.class, Function.class);
        // Parameter types pick one overload exactly: this four-argument List.of and the
        // one-argument List.of below are different methods under different hashes, and neither
        // serves a three-argument call.
        register(0x4b9b68de7ee695L, List.class, "of", Object.class, Object.class, Object.class, Object.class);
        // getDeclaredMethod sees only members that the named class declares itself; stream is
        // declared on Collection, so asking List for it would throw NoSuchMethodException and stop
        // class initialization.
        register(0x4bc795aaecb7eeL, Collection.class, "stream");
        register(0x4c1c259de7f340L, Stream.class, "filter", Predicate.class);
        // On a runtime whose Stream has no toList, this registration throws and the whole class
        // fails to initialize.
        register(0x4c7cfe47020486L, Stream.class, "toList");
        register(0x571a6fd6c96599L, List.class, "of", Object.class);
        register(0x59d3b5411f7e84L, Date.class, "before", Date.class);
        register(0x629309c39f902bL, Collections.class, "unmodifiableList", List.class);

        // license data: PlainAsset, LicenseResponseLoader
        register(0x7498c7d7c5e09bL, java.util.Random.class, "nextBoolean");
        // getDecoder is static, so Method.invoke ignores the receiver passed for it; noArgs fits
        // its empty parameter list.
        register(0x74e3df39b199faL, java.util.Base64.class, "getDecoder");
        // The nested Decoder class is named through its outer class, and byte[].class picks
        // decode(byte[]) over decode(String).
        register(0x39c6287054da4dL, java.util.Base64.Decoder.class, "decode", byte[].class);
        register(0x753b6bf720be2fL, CipherCallback.class, "verify", long.class, CipherCallback.class, byte[].class);
        // Array parameters are named by their array classes, here Class[].class for the interfaces
        // argument.
        register(0x5f447494e9e314L, java.lang.reflect.Proxy.class, "newProxyInstance", ClassLoader.class, Class[].class,
                java.lang.reflect.InvocationHandler.class);
        register(0x43b431cd266edaL, java.util.function.Function.class, "apply", Object.class);
        register(0x3ff6c3dfccc8d6L, java.util.Collections.class, "emptyList");
        register(0x42f0a805316d70L, java.util.Collections.class, "singletonList", Object.class);
        register(0x3f54c73f57040eL, java.util.Collection.class, "isEmpty");
        // The entries for Collection.iterator, Iterator.hasNext, Iterator.next, emptyList,
        // List.add and Function.apply reappear with the same hashes in the java.util group; the
        // second put replaces each with an equal Method, so the table ends up the same either way.
        register(0x3360a5f2f0e2d7L, java.util.Collection.class, "iterator");
        register(0x329998e1fe9b54L, java.util.Iterator.class, "hasNext");
        register(0x32ed8d1116368aL, java.util.Iterator.class, "next");
        register(0x4296c0cb50347eL, java.util.List.class, "add", Object.class);
        register(0x44422f30027eb0L, java.util.Objects.class, "equals", Object.class, Object.class);
        // getDeclaredMethod finds getAsset only if each response class declares it itself; a
        // getter that is only inherited would stop initialization.
        register(0x4350d8273571d0L, com.jetbrains.ls.responses.ObtainTrialResponse.class, "getAsset");
        register(0x4310a840fb7488L, com.jetbrains.ls.responses.ObtainFreeLicenseResponse.class, "getAsset");
        register(0x483354695baec7L, com.jetbrains.ls.responses.ObtainAgreementResponse.class, "getDocumentName");
        register(0x43dd9ce7a6df95L, com.jetbrains.ls.responses.AbstractResponse.class, "getTimestamp");
        register(0x44102365d621c6L, com.jetbrains.ls.responses.AbstractResponse.class, "getValidityPeriod");
        register(0x45dd4831ec25f6L, com.jetbrains.ls.responses.AbstractResponse.class, "getSignature");
        register(0x44ed9b97a50d97L, com.jetbrains.ls.responses.AbstractResponse.class, "getAction");
        register(0x4773a5b671010dL, com.jetbrains.ls.responses.EncodedAsset.class, "getLicense");
        register(0x479d907fe7e996L, com.jetbrains.ls.responses.License.class, "getBinding");
        register(0x47ed0f5dc8cb53L, com.jetbrains.ls.responses.License.class, "getExpirationDate");
        // Enum constants are public static fields, so registerField finds them by name and
        // Field.get(null) reads them.
        registerField(0x36fd62dc55c8a1L, com.jetbrains.ls.responses.ResponseCode.class, "OK");
        registerField(0x450ea140738d44L, com.jetbrains.ls.responses.ResponseCode.class, "NOT_AUTHORIZED");
        registerField(0x454b564d214c64L, com.jetbrains.ls.responses.Action.class, "LOGIN");
        register(0x4641161754c145L, com.jetbrains.r.q.LicenseServerClient.class, "obtainLicense", String.class, String.class,
                long.class, int.class, java.net.Proxy.class, long.class, int.class);
        // Both obtainTrial entries can sit side by side because their parameter lists differ; each
        // hash is tied to one list, and primitive classes such as long.class match only primitive
        // parameters, not their wrappers.
        register(0x46a04a4a538cc9L, com.jetbrains.r.q.LicenseServerClient.class, "obtainTrial", String.class, long.class,
                String.class, int.class, java.net.Proxy.class, long.class, String.class);
        register(0x46ece789d4385dL, com.jetbrains.r.q.LicenseServerClient.class, "obtainTrial", char.class, String.class,
                String.class, int.class, java.net.Proxy.class, char.class, int.class, long.class, java.util.List.class, String.class);
        register(0x47357ab40ceadcL, com.jetbrains.r.q.LicenseServerClient.class, "obtainFreeLicense", String.class, String.class,
                int.class, java.net.Proxy.class, char.class, long.class, java.util.List.class, char.class, int.class);
        register(0x448b614cd0a7b9L, com.jetbrains.r.q.LicenseServerClient.class, "obtainAgreement", long.class, String.class,
                String.class, String.class, String.class, String.class, java.net.Proxy.class, long.class, boolean.class);
        register(0x4620466fec14c8L, com.jetbrains.r.q.LicenseServerClient.class, "digest", long.class,
                com.jetbrains.ls.responses.AbstractResponse.class);
        register(0x458a8965db3da9L, com.jetbrains.r.q.LicenseServerClient.class, "verify", String.class, String.class, long.class,
                com.jetbrains.r.q.U[].class);

        // account and trial: CartStore, TrialActivationController, SubscriptionState2
        register(0x5d637fc7a6dac1L, java.util.concurrent.CompletableFuture.class, "failedFuture", Throwable.class);
        register(0x7198ea6a911f55L, List.class, "contains", Object.class);
        register(0x59bf18e4b1c6ccL, java.util.Optional.class, "filter", Predicate.class);
        register(0x5952780ba3a40fL, java.util.Optional.class, "ifPresent", java.util.function.Consumer.class);
        // This is the timed get(long, TimeUnit); the no-argument get is a separate method and has
        // no entry here.
        register(0x731766daf0b398L, java.util.concurrent.CompletableFuture.class, "get", long.class,
                java.util.concurrent.TimeUnit.class);
        register(0x366435c603d3fdL, java.util.concurrent.CompletableFuture.class, "complete", Object.class);
        register(0x7dcb265b5ab00fL, java.util.concurrent.CompletableFuture.class, "completeExceptionally", Throwable.class);
        // The method is taken from the Executor interface; invoking it on any executor runs that
        // object's own execute, because reflective calls dispatch virtually.
        register(0x488772767ec1ecL, java.util.concurrent.Executor.class, "execute", Runnable.class);
        // asList is varargs, so its reflected parameter is Object[]: a call passes the whole array
        // as one element of the argument array.
        register(0x531e7928a5efdaL, java.util.Arrays.class, "asList", Object[].class);
        register(0x496a479da6191fL, Stream.class, "map", Function.class);
        register(0x66ac6a8ee9299eL, Stream.class, "findFirst");
        register(0x66fd5fb4f21905L, java.util.concurrent.Callable.class, "call");
        register(0x3a07c89a3a2479L, java.util.function.Consumer.class, "accept", Object.class);
        register(0x6371ad9f847afcL, com.intellij.openapi.application.Application.class, "executeOnPooledThread",
                Runnable.class);

        // dialog: ComponentBase, LicenseDialog, LicenseController, BrowserDialog, DialogFlow
        register(0x58ec1dcab3e433L, java.util.Optional.class, "ofNullable", Object.class);
        register(0x593c00ee427928L, java.util.Optional.class, "map", Function.class);
        register(0x6548c6e0fd79b2L, java.util.Optional.class, "orElse", Object.class);
        register(0x5d811a3ec8c063L, java.util.Optional.class, "orElseThrow", Supplier.class);
        // Same hash and member as the ifPresent entry in the account group, so this put changes
        // nothing in effect; the repeated Executor.execute, List.isEmpty and List.get entries
        // below behave the same way.
        register(0x5952780ba3a40fL, java.util.Optional.class, "ifPresent", java.util.function.Consumer.class);
        register(0x3788abbfb8423fL, List.class, "iterator");
        register(0x4168d7b1562de5L, List.class, "isEmpty");
        register(0x5572a2da9ce0ffL, java.util.ArrayList.class, "add", Object.class);
        register(0x5de4c8abd9d0e0L, java.util.ArrayList.class, "addAll", Collection.class);
        register(0x384b198d347fa7L, Map.class, "get", Object.class);
        register(0x35d7325d453bf8L, Map.class, "put", Object.class, Object.class);
        register(0x418f00865fa5c2L, Map.class, "keySet");
        register(0x4c8a35abcac1adL, Map.class, "size");
        register(0x332c472f478606L, Map.class, "values");
        register(0x3d0e37b0ebbcc9L, Map.class, "containsKey", Object.class);
        // The same List.copyOf member as in the first group but under a different hash, so one
        // member can be reached through several hashes.
        register(0x676247dd18ab6fL, List.class, "copyOf", Collection.class);
        register(0x55dd186bc6a7baL, List.class, "get", int.class);
        register(0x4ebd670dc34ac9L, List.class, "addAll", Collection.class);

        // panels and login: ComponentFactory, banner panels, LoginPanel, CancellableTask
        register(0x3bb0dd439b507aL, java.util.concurrent.Future.class, "isDone");
        register(0x3c69cd5f17f33cL, java.util.concurrent.Future.class, "cancel", boolean.class);
        register(0x488772767ec1ecL, java.util.concurrent.Executor.class, "execute", Runnable.class);
        register(0x588fa6efd65ab3L, com.jetbrains.r.q.AccountService.class, "signUpUrl", long.class);
        register(0x4168d7b1562de5L, List.class, "isEmpty");
        register(0x63af9da7e70205L, com.jetbrains.r.q.M.class, "getName");
        register(0x64b715dadd3674L, com.jetbrains.r.q.M.class, "getDarkIconUrl");
        register(0x64fcd7b1ea10a8L, com.jetbrains.r.q.M.class, "getIconUrl");
        register(0x5eab4ce19f8d37L, com.jetbrains.r.q.M.class, "getId");
        register(0x62da265695dd85L, java.util.concurrent.CompletableFuture.class, "orTimeout", long.class, java.util.concurrent.TimeUnit.class);
        register(0x652666674739bdL, java.util.concurrent.CompletableFuture.class, "exceptionally", Function.class);
        register(0x6562ae93613e91L, java.util.concurrent.CompletableFuture.class, "thenApplyAsync", Function.class,
                java.util.concurrent.Executor.class);
        register(0x5bfd26c3d4ce3dL, java.util.concurrent.CompletableFuture.class, "thenAcceptAsync", java.util.function.Consumer.class,
                java.util.concurrent.Executor.class);
        register(0x5a29d3c02fa5bcL, java.util.EventObject.class, "getSource");
        register(0x5d386deec51b0bL, java.util.Objects.class, "requireNonNull", Object.class);
        register(0x7393f4b39b63edL, java.util.concurrent.CompletionStage.class, "whenComplete", java.util.function.BiConsumer.class);
        register(0x5591da5f366c59L, List.class, "size");
        register(0x55dd186bc6a7baL, List.class, "get", int.class);
        register(0x4b36866c433cc5L, java.util.concurrent.atomic.AtomicReference.class, "set", Object.class);

        // java.util
        register(0x3360a5f2f0e2d7L, Collection.class, "iterator");
        register(0x329998e1fe9b54L, Iterator.class, "hasNext");
        register(0x32ed8d1116368aL, Iterator.class, "next");
        register(0x3ff6c3dfccc8d6L, Collections.class, "emptyList");
        register(0x4296c0cb50347eL, List.class, "add", Object.class);
        register(0x43b431cd266edaL, Function.class, "apply", Object.class);
        register(0x869f5a98bbc65aL, AtomicInteger.class, "incrementAndGet");
        register(0x3cd5494ed2b5c4L, Supplier.class, "get");
        register(0x525439574851a7L, Ref.class, "set", Object.class);
        register(0x537d5f3308742fL, Ref.class, "get");

        // java.math.BigInteger
        register(0x8e7bec67c53006L, BigInteger.class, "bitLength");
        register(0x8e9e1bdecf87a7L, BigInteger.class, "add", BigInteger.class);
        register(0x8d2d3b2e526347L, BigInteger.class, "mod", BigInteger.class);
        // equals is declared by Object, so it is registered there; invoked on a BigInteger it runs
        // BigInteger's own equals, which compares values.
        register(0x8c9f6506c39498L, Object.class, "equals", Object.class);
        register(0x8ed65686925c1eL, BigInteger.class, "modPow", BigInteger.class, BigInteger.class);
        // ONE and ZERO are static fields, read with a null receiver like the enum constants above.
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
        // The reflected parameter type must be the declared one, CertPathParameters, not
        // PKIXParameters, the class that callers' arguments may have.
        register(0x89f1703aaf5f56L, CertPathBuilder.class, "build", CertPathParameters.class);
        register(0x8a3f1590f49f1dL, CertPathBuilderResult.class, "getCertPath");
        register(0x8a503e0609fe89L, CertPathValidator.class, "getInstance", String.class);
        register(0x8aa9fe17d344b1L, CertPathValidator.class, "validate", CertPath.class, CertPathParameters.class);
        register(0x8afda4a37d54f0L, CertPath.class, "getCertificates");
        register(0x8b2ae0d9d68a52L, X509Certificate.class, "getSigAlgName");
        register(0x8b53e71bf0fb87L, X509Certificate.class, "getTBSCertificate");
        register(0x8b9928847c3c62L, X509Certificate.class, "getSignature");
        // PublicKey.class picks this overload of initVerify over the one that takes a Certificate.
        register(0x8bc85b5d8ea6e8L, Signature.class, "initVerify", PublicKey.class);
        register(0x8c315d470423b5L, CRL.class, "isRevoked", Certificate.class);
    }

    /**
     * Only static members are used; no instance is ever made.
     */
    private MemberResolver() {
    }

    /**
     * The name and parameter types must match one declared method exactly. The checked exception
     * is wrapped because the static block can't throw it; thrown there it becomes an
     * ExceptionInInitializerError, and later uses of the class then fail with
     * NoClassDefFoundError.
     */
    private static void register(long hash, Class<?> owner, String name, Class<?>... parameterTypes) {
        try {
            Method method = owner.getDeclaredMethod(name, parameterTypes);
            // Turns off the access check on each later invoke of this method.
            method.setAccessible(true);
            // A hash already present is overwritten, so of two registrations under one hash only
            // the later one counts.
            MEMBERS.put(hash, method);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Works as register does, for fields: the field must be declared on the named class itself,
     * and a missing one stops class initialization.
     */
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
        // << binds tighter than ^, so this is id ^ key ^ (key << 48); the shift keeps only the
        // key's low 16 bits, moved to the top. A caller that wants hash h with key k passes id = h
        // ^ k ^ (k << 48), because XOR-ing the same terms again cancels them: h = 0x10 and k = 0x3
        // give id = 0x3000000000013, and the lookup gets back 0x10.
        Member member = MEMBERS.get(id ^ key ^ key << 48);
        // A pair whose mix hits no entry, for example the right id with a different key, fails at
        // once instead of falling back to another member.
        if (member == null) {
            throw new IllegalStateException("");
        }
        return member;
    }

    public static Method resolveMethod(long id, long key) {
        // If the hash names a field, this cast throws ClassCastException.
        return (Method) member(id, key);
    }

    public static Field resolveField(long id, long key) {
        // If the hash names a method, this cast throws ClassCastException.
        return (Field) member(id, key);
    }

    public static Object[] args(Object... values) {
        // Java builds the array from separate arguments; a lone Object[] is used as the array
        // itself, and a bare null comes back as null, not as one null argument.
        return values;
    }

    /** A bare {@code null} stands for one null argument, as in {@code packArgs(null)} for {@code orElse(null)}. */
    public static Object[] packArgs(Object... values) {
        // packArgs(null, null) already arrives as a two-element array and passes through
        // unchanged; only the lone null array is wrapped.
        return values == null ? new Object[] {null} : values;
    }

    public static Object[] noArgs() {
        // A new empty array on every call, which Method.invoke accepts for methods with no
        // parameters.
        return new Object[0];
    }
}
