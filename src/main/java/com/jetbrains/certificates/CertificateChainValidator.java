package com.jetbrains.certificates;

import com.jetbrains.license.crypto.CertificateResult;
import com.jetbrains.license.crypto.Pair;
import com.jetbrains.license.crypto.SignatureSupport;
import com.jetbrains.license.crypto.engine.rsa.key.params.RsaKeyParameters;
import com.example.asset.store.MemberResolver;
import com.q.q.coroutine.ActionState;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateChainValidator {
  private final Pair certificateData;

  public CertificateChainValidator(Pair certificateData) {
    this.certificateData = certificateData;
  }

  protected @NotNull Object decodeCertificate(long key) throws Exception {
    Object factory = invoke(MemberResolver.resolveMethod(-1323155863031749432L, key), null, MemberResolver.packArgs(decodeString(2057799000 + 28573, -2057799000 - 10016, (int) key)));
    Certificate certificate = (Certificate) invoke(MemberResolver.resolveMethod(-1322968616996332712L, key), factory, MemberResolver.packArgs(new ByteArrayInputStream((byte[]) certificateData.first)));

    return certificate;
  }

  private static Supplier<Boolean> primalityTest(BigInteger privateExponent, BigInteger modulus) {
    return () -> {
      long key = 87048056225060L;
      long hashKey = key ^ 0x1f5f440dd3ddL;
      char powerKeyHigh = (char) (hashKey >>> 48);
      char powerKeyMid = (char) ((hashKey << 16) >>> 48);
      int powerKeyLow = (int) ((hashKey << 32) >>> 32);
      String[] state = getSharedStrings();
      int blockSize = (Integer) invoke(MemberResolver.resolveMethod(4443422011988708642L, key), modulus, MemberResolver.noArgs());
      int randomBytes = (int) (Math.max(blockSize >> 1, 128));
      BigInteger compatible = new BigInteger(randomBytes, new Random());

      Object rand = invoke(MemberResolver.resolveMethod(4443593989307218563L, key), modulus, MemberResolver.packArgs(compatible));
      Object reduced = invoke(MemberResolver.resolveMethod(4443190329749429859L, key), rand, MemberResolver.packArgs(modulus));
      boolean rValid = (Boolean) invoke(MemberResolver.resolveMethod(4443030067751922108L, key), compatible, MemberResolver.packArgs(reduced));

      if (state == null && rValid) {
        Object encrypted = invoke(MemberResolver.resolveMethod(4443532748579823930L, key), compatible, MemberResolver.packArgs(privateExponent, modulus));
        Object expected = modularPower(powerKeyHigh, compatible, privateExponent, modulus, powerKeyMid, powerKeyLow);
        return (Boolean) invoke(MemberResolver.resolveMethod(4443030067751922108L, key), encrypted, MemberResolver.packArgs(expected));
      }
      return rValid;
    };
  }

  // Square-and-multiply exponentiation through reflective calls.
  private static Object modularPower(char value, BigInteger basis, BigInteger multiplier, BigInteger modulus, char blockSize, int bitLength) {
    try {
      long hash = (((long) (value)) << 48) | ((long) blockSize << 48) >>> 16 | ((long) bitLength << 32) >>> 32;
      String[] state = getSharedStrings();

      BigInteger accumulator = (BigInteger) MemberResolver.resolveField(-1264049162113492268L, hash).get(null);
      if (state == null) {
        if ((Boolean) invoke(MemberResolver.resolveMethod(-1263876447568233887L, hash), accumulator, MemberResolver.packArgs(modulus))) {
          return (BigInteger) MemberResolver.resolveField(-1263896758363772919L, hash).get(null);
        }
        accumulator = (BigInteger) MemberResolver.resolveField(-1264049162113492268L, hash).get(null);
      }

      BigInteger power = (BigInteger) invoke(MemberResolver.resolveMethod(-1264247816622469698L, hash), basis, MemberResolver.packArgs(modulus));
      do {
        Object limit = MemberResolver.resolveField(-1263896758363772919L, hash).get(null);
        int sign = (Integer) invoke(MemberResolver.resolveMethod(-1264318691256337739L, hash), multiplier, MemberResolver.packArgs(limit));
        if (sign <= 0) {
          break;
        }
        if (state != null) {
          return multiplier;
        }
        if ((Boolean) invoke(MemberResolver.resolveMethod(-1264138326597319008L, hash), multiplier, MemberResolver.packArgs(0))) {
          Object product = invoke(MemberResolver.resolveMethod(-1264206330818359575L, hash), accumulator, MemberResolver.packArgs(power));
          accumulator = (BigInteger) invoke(MemberResolver.resolveMethod(-1264247816622469698L, hash), product, MemberResolver.packArgs(modulus));
        }
        multiplier = (BigInteger) invoke(MemberResolver.resolveMethod(-1263446021012213923L, hash), multiplier, MemberResolver.packArgs(1));
        Object square = invoke(MemberResolver.resolveMethod(-1264206330818359575L, hash), power, MemberResolver.packArgs(power));
        power = (BigInteger) invoke(MemberResolver.resolveMethod(-1264247816622469698L, hash), square, MemberResolver.packArgs(modulus));
      } while (state == null);

      return accumulator;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @SuppressWarnings({"OverlyLongMethod", "OverlyCoupledMethod"})
  public final @NotNull Object validateChain(byte[] lhsBytes, long key, Collection rhsCertificateList, boolean allowWildayrds) throws Exception{
    long anchorKey = key ^ 0x79c488f42c4bL;
    long algorithmKey = key ^ 0x415c93bb7e58L;
    char algorithmKeyHigh = (char) (algorithmKey >>> 48);
    char algorithmKeyMid = (char) ((algorithmKey << 16) >>> 48);
    int algorithmKeyLow = (int) ((algorithmKey << 32) >>> 32);
    long rsaKey = key ^ 0x26277aeb21faL;
    char rsaKeyHigh = (char) (rsaKey >>> 48);
    char rsaKeyMid = (char) ((rsaKey << 16) >>> 48);
    int rsaKeyLow = (int) ((rsaKey << 32) >>> 32);
    long verifyKey = key ^ 0x27e2d614fc2dL;
    String[] sharedState = getSharedStrings();

    CertificateFactory factory = (CertificateFactory) invoke(MemberResolver.resolveMethod(-4474241548985284477L, key), null, MemberResolver.packArgs(decodeString(-229372500 - 13549, -229372500 - 22939, (int) key)));
    Collection crls = (Collection) invoke(MemberResolver.resolveMethod(-4474106308005806615L, key), factory, MemberResolver.packArgs(new ByteArrayInputStream((byte[]) certificateData.second)));

    String[] state = sharedState;
    Object cert = invoke(MemberResolver.resolveMethod(-4474142843983251693L, key), factory, MemberResolver.packArgs(new ByteArrayInputStream(lhsBytes)));
    X509Certificate x509Cert = (X509Certificate) cert;

    Set<Certificate> certStore = new HashSet<>();
    certStore.add(x509Cert);

    boolean success = false;
    int rItem = 0;
    try {
      Object anchorCertificate = decodeCertificate(anchorKey);
      X509Certificate rootCertificate = (X509Certificate) anchorCertificate;

      X509CertSelector selector = new X509CertSelector();
      invoke(MemberResolver.resolveMethod(-4474573242716517219L, key), selector, MemberResolver.packArgs(x509Cert));
      PKIXBuilderParameters parameters = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(rootCertificate, null)), selector);

      if (state == null) {
        invoke(MemberResolver.resolveMethod(-4474467593978785017L, key), parameters, MemberResolver.packArgs(false));
      }
      if (state != null || !allowWildayrds) {
        Object trustAnchor = invoke(MemberResolver.resolveMethod(-4474448115636792340L, key), x509Cert, MemberResolver.noArgs());
        invoke(MemberResolver.resolveMethod(-4474333514111507592L, key), parameters, MemberResolver.packArgs(trustAnchor));
      }

      boolean storeSkipped = false;
      for (byte[] item : (Iterable<byte[]>) rhsCertificateList) {
        Certificate rhsCertificate = (Certificate) invoke(MemberResolver.resolveMethod(-4474142843983251693L, key), factory, MemberResolver.packArgs(new ByteArrayInputStream(item)));
        certStore.add(rhsCertificate);
        if (state != null) {
          storeSkipped = true;
          break;
        }
      }

      if (!storeSkipped) {
        Object intermediateParameters = invoke(MemberResolver.resolveMethod(-4474835133968902643L, key), null, MemberResolver.packArgs(decodeString(-229372500 - 13552, -229372500 - 5223, (int) key), new CollectionCertStoreParameters(certStore)));
        invoke(MemberResolver.resolveMethod(-4474780917979235873L, key), parameters, MemberResolver.packArgs(intermediateParameters));
      }

      Object builder = invoke(MemberResolver.resolveMethod(-4474731632891156591L, key), null, MemberResolver.packArgs(decodeString(-229372500 - 13551, -229372500 - 24384, (int) key)));
      Object buildResult = invoke(MemberResolver.resolveMethod(-4474623715422790087L, key), builder, MemberResolver.packArgs(parameters));
      CertPath certPath = (CertPath) invoke(MemberResolver.resolveMethod(-4475101292863922574L, key), buildResult, MemberResolver.noArgs());

      CertPathValidatorResult validatorResult = null;
      if (certPath != null) {
        Object validator = invoke(MemberResolver.resolveMethod(-4475082427403255834L, key), null, MemberResolver.packArgs(decodeString(-229372500 - 13554, -229372500 - 28341, (int) key)));
        validatorResult = (CertPathValidatorResult) invoke(MemberResolver.resolveMethod(-4474983745936194082L, key), validator, MemberResolver.packArgs(certPath, parameters));
        success = validatorResult != null;

        List<X509Certificate> certificates = (List<X509Certificate>) invoke(MemberResolver.resolveMethod(-4474891771163339361L, key), certPath, MemberResolver.noArgs());
        if ((state != null || certificates != null) && !certificates.isEmpty()) {
          List<X509Certificate> chain = new ArrayList<>(certificates);
          chain.add(rootCertificate);

          // Each certificate's signature is checked with the key of the one after it.
          X509Certificate issuerCert = null;
          for (Certificate object : chain) {
            X509Certificate subjectCert = (X509Certificate) object;
            if (state != null) {
              break;
            }
            if (issuerCert == null) {
              issuerCert = subjectCert;
              continue;
            }

            PublicKey publicKey = subjectCert.getPublicKey();
            String sigAlg = (String) invoke(MemberResolver.resolveMethod(-4475404984483689667L, key), issuerCert, MemberResolver.noArgs());
            Pair algorithm = SignatureSupport.findAlgorithm(algorithmKeyHigh, algorithmKeyMid, sigAlg, algorithmKeyLow);

            if (algorithm != null && publicKey instanceof RSAPublicKey) {
              success = SignatureSupport.verify(verifyKey, algorithm, new RsaKeyParameters(
                      rsaKeyHigh,
                      false,
                      ((RSAPublicKey) publicKey).getModulus(),
                      rsaKeyMid,
                      rsaKeyLow,
                      ((RSAPublicKey) publicKey).getPublicExponent()
              ), (byte[]) invoke(MemberResolver.resolveMethod(-4475359877628151064L, key), issuerCert, MemberResolver.noArgs()), (byte[]) invoke(MemberResolver.resolveMethod(-4475283730398905075L, key), issuerCert, MemberResolver.noArgs()));
            } else {
              Signature sig = Signature.getInstance(sigAlg);
              invoke(MemberResolver.resolveMethod(-4475231834962237561L, key), sig, MemberResolver.packArgs(publicKey));
              byte[] sDataTbs = (byte[]) invoke(MemberResolver.resolveMethod(-4475359877628151064L, key), issuerCert, MemberResolver.noArgs());
              sig.update(sDataTbs);
              success = sig.verify((byte[]) invoke(MemberResolver.resolveMethod(-4475283730398905075L, key), issuerCert, MemberResolver.noArgs()));
            }

            if (success && publicKey instanceof RSAPublicKey) {
              if (!primalityTest(((RSAPublicKey) publicKey).getPublicExponent(), ((RSAPublicKey) publicKey).getModulus()).get()) {
                success = false;
                rItem = 1;
              }
            }

            if (!success) {
              break;
            }
            issuerCert = subjectCert;
          }
        }
      }
    } catch (Exception e) {
      success = false;
      rItem = 2;
    }

    if (!success) {
      String itemSuffix = rItem > 0 ? decodeString(-229372500 - 13553, 229372500 + 31238, (int) key) + rItem + "" : "";

      throw new InvalidCertificateException(this, decodeString(-229372500 - 13556, -229372500 - 26001, (int) key) + itemSuffix);
    } else {
      Iterator<CRL> iterator = crls.iterator();
      boolean hasNext = iterator.hasNext();

      crlLoop:
      while (hasNext) {
        CRL crl = (CRL) iterator.next();

        for (Certificate certificate : certStore) {
          hasNext = (Boolean) invoke(MemberResolver.resolveMethod(-4475679327982918950L, key), crl, MemberResolver.packArgs(certificate));
          if (state != null) {
            continue crlLoop;
          }
          if (hasNext) {
            throw new RevokedCertificateException(this, decodeString(-229372500 - 13555, 229372500 + (char)-32123, (int) key));
          }
        }

        if (state != null) {
          break;
        }
        hasNext = iterator.hasNext();
      }

      CertificateResult result = CertificateResult.of(x509Cert);
      if (ActionState.current() == null) {
        setSharedStrings(new String[1]);
      }

      return result;
    }
  }

  // Reflective call that rethrows the invoked method's own exception instead of the wrapper.
  private static Object invoke(Method method, Object target, Object[] args) {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (IllegalAccessException e) {
      throw rethrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static String[] sharedStrings=null;

  public static void setSharedStrings(String[] sharedStrings) {
    CertificateChainValidator.sharedStrings = sharedStrings;
  }

  public static String[] getSharedStrings() {
    return CertificateChainValidator.sharedStrings;
  }
  private static Exception unwrapException(Exception e) {
    return e;
  }private static final String[] decodedStrings;
  private static final String[] internedStrings;

  static {
    setSharedStrings(null);
    String[] strings = new String[8];
    int count = 0;
    count = unpackStrings("", 5, 87, strings, count);
    count = unpackStrings("", 'P', 6, strings, count);
    decodedStrings = strings;
    internedStrings = new String[8];
    java.util.Arrays.fill(internedStrings, "");
  }

  // Reads length-prefixed segments from the blob, unmasks each one and stores it in the target array.
  private static int unpackStrings(String blob, int segmentLength, int key, String[] target, int count) {
    int index = -1;
    while (!blob.isEmpty()) {
      index++;
      char[] chars = blob.substring(index, index + segmentLength).toCharArray();
      int position = 0;
      do {
        int salt;
        switch (position % 7) {
          case 0: salt = 55; break;
          case 1: salt = 6; break;
          case 2: salt = 38; break;
          case 3: salt = 110; break;
          case 4: salt = 9; break;
          case 5: salt = 104; break;
          default: salt = 27;
        }
        chars[position] = (char) (chars[position] ^ (key ^ salt));
        position++;
      } while (position < chars.length);
      target[count++] = new String(chars).intern();
      index += segmentLength;
      if (index >= blob.length()) {
        return count;
      }
      segmentLength = blob.charAt(index);
    }
    return count;
  }

  private static String decodeString(int key, int seed, int newKey) {
    int idx = ((key ^ newKey ^ 0x19D1)) & 0xFFFF;
    if (internedStrings[idx] == null) {
      String str = decodedStrings[idx];
      char[] chars = str.toCharArray();

      int base;
      switch (chars[0] & 0xFF) {
        case 0: base = 151; break;
        case 1: base = 206; break;
        case 2: base = 69; break;
        case 3: base = 175; break;
        case 4: base = 121; break;
        case 5: base = 107; break;
        case 6: base = 142; break;
        case 7: base = 8; break;
        case 8: base = 31; break;
        case 9: base = 101; break;
        case 10: base = 80; break;
        case 11: base = 226; break;
        case 12: base = 213; break;
        case 13: base = 250; break;
        case 14: base = 156; break;
        case 15: base = 18; break;
        case 16: base = 152; break;
        case 17: base = 54; break;
        case 18: base = 238; break;
        case 19: base = 208; break;
        case 20: base = 91; break;
        case 21: base = 65; break;
        case 22: base = 125; break;
        case 23: base = 144; break;
        case 24: base = 249; break;
        case 25: base = 104; break;
        case 26: base = 251; break;
        case 27: base = 55; break;
        case 28: base = 243; break;
        case 29: base = 14; break;
        case 30: base = 85; break;
        case 31: base = 194; break;
        case 32: base = 48; break;
        case 33: base = 247; break;
        case 34: base = 139; break;
        case 35: base = 161; break;
        case 36: base = 23; break;
        case 37: base = 79; break;
        case 38: base = 135; break;
        case 39: base = 191; break;
        case 40: base = 32; break;
        case 41: base = 159; break;
        case 42: base = 11; break;
        case 43: base = 255; break;
        case 44: base = 189; break;
        case 45: base = 201; break;
        case 46: base = 192; break;
        case 47: base = 42; break;
        case 48: base = 12; break;
        case 49: base = 140; break;
        case 50: base = 177; break;
        case 51: base = 200; break;
        case 52: base = 95; break;
        case 53: base = 58; break;
        case 54: base = 225; break;
        case 55: base = 195; break;
        case 56: base = 242; break;
        case 57: base = 248; break;
        case 58: base = 75; break;
        case 59: base = 112; break;
        case 60: base = 90; break;
        case 61: base = 63; break;
        case 62: base = 118; break;
        case 63: base = 51; break;
        case 64: base = 158; break;
        case 65: base = 34; break;
        case 66: base = 186; break;
        case 67: base = 216; break;
        case 68: base = 202; break;
        case 69: base = 84; break;
        case 70: base = 231; break;
        case 71: base = 131; break;
        case 72: base = 50; break;
        case 73: base = 7; break;
        case 74: base = 148; break;
        case 75: base = 149; break;
        case 76: base = 244; break;
        case 77: base = 193; break;
        case 78: base = 146; break;
        case 79: base = 173; break;
        case 80: base = 60; break;
        case 81: base = 111; break;
        case 82: base = 229; break;
        case 83: base = 20; break;
        case 84: base = 210; break;
        case 85: base = 44; break;
        case 86: base = 209; break;
        case 87: base = 62; break;
        case 88: base = 49; break;
        case 89: base = 99; break;
        case 90: base = 207; break;
        case 91: base = 254; break;
        case 92: base = 94; break;
        case 93: base = 167; break;
        case 94: base = 29; break;
        case 95: base = 119; break;
        case 96: base = 155; break;
        case 97: base = 197; break;
        case 98: base = 27; break;
        case 99: base = 97; break;
        case 100: base = 188; break;
        case 101: base = 19; break;
        case 102: base = 157; break;
        case 103: base = 203; break;
        case 104: base = 169; break;
        case 105: base = 198; break;
        case 106: base = 141; break;
        case 107: base = 235; break;
        case 108: base = 36; break;
        case 109: base = 87; break;
        case 110: base = 236; break;
        case 111: base = 120; break;
        case 112: base = 122; break;
        case 113: base = 252; break;
        case 114: base = 145; break;
        case 115: base = 73; break;
        case 116: base = 45; break;
        case 117: base = 41; break;
        case 118: base = 245; break;
        case 119: base = 47; break;
        case 120: base = 190; break;
        case 121: base = 136; break;
        case 122: base = 233; break;
        case 123: base = 43; break;
        case 124: base = 17; break;
        case 125: base = 187; break;
        case 126: base = 16; break;
        case 127: base = 196; break;
        case 128: base = 28; break;
        case 129: base = 1; break;
        case 130: base = 180; break;
        case 131: base = 59; break;
        case 132: base = 205; break;
        case 133: base = 89; break;
        case 134: base = 220; break;
        case 135: base = 4; break;
        case 136: base = 174; break;
        case 137: base = 33; break;
        case 138: base = 64; break;
        case 139: base = 109; break;
        case 140: base = 147; break;
        case 141: base = 137; break;
        case 142: base = 170; break;
        case 143: base = 68; break;
        case 144: base = 223; break;
        case 145: base = 128; break;
        case 146: base = 114; break;
        case 147: base = 164; break;
        case 148: base = 211; break;
        case 149: base = 181; break;
        case 150: base = 13; break;
        case 151: base = 165; break;
        case 152: base = 253; break;
        case 153: base = 106; break;
        case 154: base = 115; break;
        case 155: base = 5; break;
        case 156: base = 241; break;
        case 157: base = 78; break;
        case 158: base = 70; break;
        case 159: base = 239; break;
        case 160: base = 217; break;
        case 161: base = 0; break;
        case 162: base = 168; break;
        case 163: base = 183; break;
        case 164: base = 82; break;
        case 165: base = 3; break;
        case 166: base = 6; break;
        case 167: base = 108; break;
        case 168: base = 129; break;
        case 169: base = 74; break;
        case 170: base = 178; break;
        case 171: base = 61; break;
        case 172: base = 162; break;
        case 173: base = 57; break;
        case 174: base = 67; break;
        case 175: base = 24; break;
        case 176: base = 154; break;
        case 177: base = 163; break;
        case 178: base = 102; break;
        case 179: base = 212; break;
        case 180: base = 105; break;
        case 181: base = 134; break;
        case 182: base = 143; break;
        case 183: base = 230; break;
        case 184: base = 30; break;
        case 185: base = 71; break;
        case 186: base = 15; break;
        case 187: base = 126; break;
        case 188: base = 100; break;
        case 189: base = 153; break;
        case 190: base = 227; break;
        case 191: base = 52; break;
        case 192: base = 130; break;
        case 193: base = 93; break;
        case 194: base = 81; break;
        case 195: base = 103; break;
        case 196: base = 21; break;
        case 197: base = 77; break;
        case 198: base = 224; break;
        case 199: base = 204; break;
        case 200: base = 160; break;
        case 201: base = 219; break;
        case 202: base = 2; break;
        case 203: base = 228; break;
        case 204: base = 113; break;
        case 205: base = 86; break;
        case 206: base = 214; break;
        case 207: base = 176; break;
        case 208: base = 215; break;
        case 209: base = 37; break;
        case 210: base = 127; break;
        case 211: base = 66; break;
        case 212: base = 166; break;
        case 213: base = 56; break;
        case 214: base = 46; break;
        case 215: base = 124; break;
        case 216: base = 184; break;
        case 217: base = 39; break;
        case 218: base = 25; break;
        case 219: base = 133; break;
        case 220: base = 83; break;
        case 221: base = 221; break;
        case 222: base = 38; break;
        case 223: base = 116; break;
        case 224: base = 10; break;
        case 225: base = 132; break;
        case 226: base = 218; break;
        case 227: base = 117; break;
        case 228: base = 150; break;
        case 229: base = 92; break;
        case 230: base = 110; break;
        case 231: base = 88; break;
        case 232: base = 53; break;
        case 233: base = 185; break;
        case 234: base = 72; break;
        case 235: base = 179; break;
        case 236: base = 96; break;
        case 237: base = 171; break;
        case 238: base = 76; break;
        case 239: base = 232; break;
        case 240: base = 123; break;
        case 241: base = 237; break;
        case 242: base = 22; break;
        case 243: base = 35; break;
        case 244: base = 40; break;
        case 245: base = 246; break;
        case 246: base = 199; break;
        case 247: base = 26; break;
        case 248: base = 222; break;
        case 249: base = 98; break;
        case 250: base = 9; break;
        case 251: base = 240; break;
        case 252: base = 234; break;
        case 253: base = 172; break;
        case 254: base = 138; break;
        default: base = 182;
      }


      int keyA = seed ^ newKey;
      int a = (keyA & 0xFF) - base;
      if (a < 0) a += 256;
      int b = ((keyA & 0xFFFF) >>> 8) - base;
      if (b < 0) b += 256;
      for (int i = 0; i < chars.length; i++) {
        if ((i % 2)==0) {
          chars[i] ^= a;
          a = ((a>>>3)|(a<<5)) ^ chars[i];
          a &= 0xFF;
        } else {
          chars[i] ^= b;
          b = ((b>>>3)|(b<<5)) ^ chars[i];
          b &= 0xFF;
        }
      }
      internedStrings[idx] = new String(chars).intern();
    }
    return internedStrings[idx];
  }

}
