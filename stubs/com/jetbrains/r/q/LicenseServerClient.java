// Stand-in for the vendor's license-server client library, which no registry serves: only what this project calls.
package com.jetbrains.r.q;

import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ObtainFreeLicenseResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Sends license requests to the license server at the address of the setting {@link #ADDRESS} ({@link #address()}) and reads its
 * answers; checks an answer's signature. The keys a stand-in method receives are not used.
 */
public final class LicenseServerClient {

    /** The setting (a system property) that holds the address of the license server. */
    public static final String ADDRESS = "license.server.url";

    /** The address of the license server: the setting's, by default the stand-in's on this machine. */
    public static String address() {
        return System.getProperty(ADDRESS, "http://localhost:8111");
    }

    private LicenseServerClient() {
    }

    public static ObtainLicenseResponse obtainLicense(String userCode, String productCode, long key, int channelId, Proxy proxy,
                                                      long dateStamp, int attempt) throws IOException {
        return new ObtainLicenseResponse(send("obtainLicense", proxy, "userCode", userCode, "productCode", productCode,
                "channelId", channelId, "dateStamp", dateStamp, "attempt", attempt));
    }

    public static ObtainTrialResponse obtainTrial(String userCode, long key, String productCode, int channelId, Proxy proxy,
                                                  long dateStamp, String currentLicense) throws IOException {
        return new ObtainTrialResponse(send("obtainTrial", proxy, "userCode", userCode, "productCode", productCode,
                "channelId", channelId, "dateStamp", dateStamp, "currentLicense", currentLicense));
    }

    public static ObtainTrialResponse obtainTrial(char keyHigh, String userCode, String productCode, int channelId, Proxy proxy,
                                                  char keyMid, int keyLow, long dateStamp, List<String> emails,
                                                  String currentLicense) throws IOException {
        return new ObtainTrialResponse(send("obtainTrial", proxy, "userCode", userCode, "productCode", productCode,
                "channelId", channelId, "dateStamp", dateStamp, "emails", String.join(",", emails), "currentLicense", currentLicense));
    }

    public static ObtainFreeLicenseResponse obtainFreeLicense(String userCode, String productCode, int channelId, Proxy proxy,
                                                              char keyHigh, long dateStamp, List<String> emails, char keyMid,
                                                              int keyLow) throws IOException {
        return new ObtainFreeLicenseResponse(send("obtainFreeLicense", proxy, "userCode", userCode, "productCode", productCode,
                "channelId", channelId, "dateStamp", dateStamp, "emails", String.join(",", emails)));
    }

    public static ObtainAgreementResponse obtainAgreement(long key, String productCode, String productId, String version,
                                                          String currentLicense, String userCode, Proxy proxy, long dateStamp,
                                                          boolean eap) throws IOException {
        return new ObtainAgreementResponse(send("obtainAgreement", proxy, "productCode", productCode, "productId", productId,
                "version", version, "currentLicense", currentLicense, "userCode", userCode, "dateStamp", dateStamp, "eap", eap));
    }

    /** The text that the server signs: the answer's fields, but its signature, in the order of their names. */
    public static String digest(long key, AbstractResponse response) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<Object, Object> field : new TreeMap<>(response.getFields()).entrySet()) {
            if (!"signature".equals(field.getKey())) text.append(field.getKey()).append('=').append(field.getValue()).append('\n');
        }
        return text.toString();
    }

    /** Checks the Base64 SHA256withRSA {@code signature} of {@code payload} with the keys named; throws unless one of them verifies it. */
    public static void verify(String payload, String signature, long key, U[] keys) throws E {
        for (U option : keys) {
            try {
                Signature check = Signature.getInstance("SHA256withRSA");
                check.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(option.publicKey())));
                check.update(payload.getBytes(StandardCharsets.UTF_8));
                if (check.verify(Base64.getDecoder().decode(signature))) return;
            } catch (GeneralSecurityException | IllegalArgumentException ignored) {
                // a key that can't be read, or a signature that is not Base64, verifies nothing
            }
        }
        throw new E("The license server's answer is not signed with a known key");
    }

    /** Asks the license server at {@code address} for a license of the product, for the user of {@code userCode} (or none). */
    public static ObtainLicenseResponse obtainLicense(String address, String userCode, String productCode) throws IOException {
        return new ObtainLicenseResponse(post(address, "obtainLicense", null, "userCode", userCode, "productCode", productCode));
    }

    /** Posts the request's fields (name, value, ...; null values left out) to the server and reads its answer. */
    private static Properties send(String request, Proxy proxy, Object... fields) throws IOException {
        return post(address(), request, proxy, fields);
    }

    private static Properties post(String address, String request, Proxy proxy, Object... fields) throws IOException {
        Properties body = new Properties();
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) body.setProperty((String) fields[i], String.valueOf(fields[i + 1]));
        }
        URL url = new URL(address + "/" + request);
        HttpURLConnection connection = (HttpURLConnection) (proxy == null ? url.openConnection() : url.openConnection(proxy));
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            body.store(out, null);
        }
        Properties answer = new Properties();
        try (InputStream in = connection.getInputStream()) {
            answer.load(in);
        }
        return answer;
    }
}
