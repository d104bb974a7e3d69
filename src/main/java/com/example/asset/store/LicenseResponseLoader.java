/*
 * Requests licenses, trials, free licenses and agreement documents for one product, and turns each
 * server response into a LicenseResult or an agreement document. The public entry points read the
 * user code and token from LicenseSettings. resolveLicense then sends the work by LicenseType to
 * one of three request methods. Each response passes through checkResponse before convertAssets
 * and createLicense build one LicenseCode per asset. Many calls go through invoke and readStatic,
 * which resolve members from a numeric id and key, and texts come from decryptString, which
 * decodes protectedStrings into cache. Many branches depend on whether IntegrityProbe.flags()
 * returned null, so both paths must be kept when editing.
 */
package com.example.asset.store;

import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.SmartList;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.Action;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ObtainFreeLicenseResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.ResponseCode;

import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.CoroutineHelper;
import com.q.q.coroutine.LicenseError;
import com.q.q.coroutine.LicenseException;
import com.dalvarel.client.core.LicenseRecord;
import com.dalvarel.client.core.ProductContext;
import com.brabelio.ui.LicenseSettings;
import com.app.license.content.AssetContent;
import com.dalvarel.util.time.Timestamps;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An instance is bound to one product code, channel and start and end date at construction, and
 * every request it sends carries these values; all instance fields are final.
 */
public final class LicenseResponseLoader {
    /**
     * Assigned at the end of the static initializer, because its name comes from decryptString,
     * which needs protectedStrings and cache to be set first.
     */
    static final Logger LOG;
    /**
     * Supplies the ProductContext whose content feeds the trial and agreement requests;
     * fetchAgreementDocument may also cast it to IntegrityProbe.
     */
    @NotNull
    private final ActionState context;
    /**
     * Sent with every request and used in error and agreement texts; the local productCode in
     * requestTrialResponse and fetchAgreementDocument shadows it and holds different data.
     */
    @NotNull
    private final String productCode;
    /**
     * Passed unchanged into every request this loader sends.
     */
    private final int channelId;
    /**
     * Computed once from startDate by Timestamps.encode in the constructor and passed into every
     * request, so it is not recomputed per call.
     */
    private final long dateStamp;
    /**
     * Only createLicense's ProductBoundLicenseCode branch receives startDate and endDate; the
     * other license codes are built without them.
     */
    @NotNull
    private final Date startDate;
    @NotNull
    private final Date endDate;
    /**
     * Encoded texts in the order the static initializer appends them; decryptString decodes an
     * entry by its index.
     */
    private static final String[] protectedStrings;
    /**
     * Decoded texts per index, parallel to protectedStrings and of the same size, so each entry is
     * decoded at most once.
     */
    private static final String[] cache;

    static {
        long key = 39054748355557L;
        // Both blocks write into this one array and count keeps running across them, so the second
        // block's entries follow the first block's.
        String[] strings = new String[56];
        int count = 0;
        // first block of masked strings, each piece prefixed by its length
        String data = "";
        int dataLength = data.length();
        // Only the first piece length comes from this constant; each later length is read from the
        // char that precedes that piece in the data.
        int pieceLength = '?';
        // Starting at -1 makes the first increment land on index 0; later increments step over the
        // length char that was just read.
        int position = -1;
        while (dataLength > 0) {
            position++;
            // Each piece must be non-empty, since unmask touches index 0 before it checks the
            // length.
            String piece = unmask(data.substring(position, position + pieceLength), 61);
            strings[count++] = piece;
            // position now points at the next piece's length char, or past the end of the data,
            // which stops the loop.
            if ((position += pieceLength) >= dataLength) {
                break;
            }
            pieceLength = data.charAt(position);
        }
        // second block, masked with another key
        data = "";
        dataLength = data.length();
        // The second block restarts with its own first length and is unmasked with 115 instead of
        // 61.
        pieceLength = '\u001b';
        position = -1;
        while (dataLength > 0) {
            position++;
            String piece = unmask(data.substring(position, position + pieceLength), 115);
            strings[count++] = piece;
            if ((position += pieceLength) >= dataLength) {
                break;
            }
            pieceLength = data.charAt(position);
        }
        protectedStrings = strings;
        cache = new String[56];
        // Slots are filled up front, so decryptString reads a String rather than null from any
        // slot not yet written.
        java.util.Arrays.fill(LicenseResponseLoader.cache, "");
        // The constant arithmetic only yields the id and seed handed to decryptString; the int
        // cast of key gives the key argument.
        LOG = Logger.getInstance(decryptString(-610786200 - -(char) -20694, -610786200 - -(char) -14085, (int) key));
    }

    /**
     * Delegates to the main constructor, taking the product code, channel and both dates from the
     * record.
     */
    public LicenseResponseLoader(@NotNull ActionState context, @NotNull LicenseRecord record) {
        this(context, record.getProduct().getCode(), record.getChannelId(), record.getStartDate(), record.getEndDate());
    }

    public LicenseResponseLoader(@NotNull ActionState context, @NotNull String productCode, int channelId, @NotNull Date startDate, @NotNull Date endDate) {
        long key = 0x3c6be76a8d1fL ^ 0x780a55d8a35cL;
        this.context = context;
        this.productCode = productCode;
        this.channelId = channelId;
        // The same local key is used for every instance, so equal start dates give equal dateStamp
        // values.
        this.dateStamp = Timestamps.encode(startDate, key);
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @NotNull
    public LicenseResult requestLicense(@NotNull LicenseRequest request) throws LicenseException {
        // Only unpacks the request; all checks happen in loadLicense and further down.
        List<String> userEmails = request.getEmails();
        LicenseType licenseType = request.getLicenseType();
        LicenseSettings licenseSettings = request.getSettings();
        return this.loadLicense(licenseSettings, licenseType, userEmails);
    }

    @NotNull
    public LicenseResult loadLicense(@NotNull LicenseSettings licenseSettings, @NotNull LicenseType licenseType, @NotNull List<String> userEmails) throws LicenseException {
        // With non-null flags a missing user code throws at once and the token comes from the
        // settings; with null flags the user code itself is sent as the token.
        String[] guard = IntegrityProbe.flags();
        String userCode = licenseSettings.getUserCode();
        String userToken = userCode;
        if(guard != null) {
            if(userCode == null)
                throw createError(null);
            userToken = licenseSettings.getUserToken();
        }
        // The user code travels on as the order id argument of resolveLicense.
        return this.resolveLicense(userToken, userCode, licenseType, userEmails);
    }

    @NotNull
    public LicenseResult loadLicenseForProduct(@NotNull LicenseSettings settings) throws LicenseException {
        long key = 138107679407419L;
        // Same user code and token rules as loadLicense.
        String[] guard = IntegrityProbe.flags();
        String userCode = settings.getUserCode();
        String userToken = userCode;
        if(guard != null) {
            if(userCode == null)
                throw createError(null);
            userToken = settings.getUserToken();
        }
        try {
            // Runs before any request is sent; whatever it throws is caught below and wrapped.
            RequestPreconditions.check();
            // The email list comes from a resolved static call, not from the caller.
            List<String> emails = (List<String>) invoke(MemberResolver.noArgs(), -214893670306466323L, key, null);
            // Passing true selects the shorter trial request in requestTrialResponse.
            return this.fetchAssetsForTrial(userToken, userCode, true, emails);
        } catch (Throwable error) {
            // Unlike resolveLicense, this catch also wraps a LicenseException a second time,
            // because it catches every Throwable.
            throw logAndWrapError(error, decryptString(1288942380 + 29210, -1288942380 - 32443, (int) key));
        }
    }

    @NotNull
    public LicenseResult resolveLicense(@Nullable String userToken, @NotNull String orderId, @NotNull LicenseType licenseType, @NotNull List<String> emails) throws LicenseException {
        long key = 93028325930662L;
        try {
            RequestPreconditions.check();
            // LicenseTypeSwitch.ordinals maps each enum ordinal to a case number, so reordering
            // LicenseType does not shift the cases; a constant missing from the map yields 0 and
            // reaches default.
            switch (LicenseTypeSwitch.ordinals[licenseType.ordinal()]) {
                case 1:
                    return this.fetchAssetsForTrial(userToken, orderId, false, emails);
                case 2:
                    return this.fetchAssetsForList(userToken, orderId, emails);
                case 3:
                    return this.fetchAssets(userToken, orderId);
                default:
                    // Reached only when the map and the enum disagree, which the switch treats as
                    // a class mismatch.
                    throw new IncompatibleClassChangeError();
            }
        } catch (LicenseException e) {
            throw e;
        } catch (Throwable e) {
            throw logAndWrapError(e, decryptString(665704530 + 5768, 665704530 - 5070, (int) key));
        }
    }

    /**
     * Logs and returns the wrapped exception rather than throwing it, so callers write throw
     * logAndWrapError(...) and the compiler sees the path end.
     */
    private static LicenseException logAndWrapError(Throwable error, String message) {
        long key = 44983299824644L;
        long wrapKey = key ^ 0x3217efb429aeL;
        String[] guard = IntegrityProbe.flags();
        // The wrapping key is derived from the local key by XOR and is the same on every call.
        LicenseException licenseException = LicenseException.wrap(error, wrapKey);
        String licenseKey = licenseException.getDetails();
        String shownKey = licenseKey;
        // With non-null flags null details become an empty string; with null flags they stay null
        // and the log line shows the text null.
        if(guard != null)
            shownKey = shownKey != null ? licenseKey : "";
        // The log line is the caller's message, then the details, then a decoded separator and the
        // class name of the original error.
        LOG.info(message + shownKey + decryptString(-2107343460 - -1759, 2107343460 - 24766, (int) key) + error.getClass().getName());
        return licenseException;
    }

    /**
     * Plain license path: one request, then the response's own assets through buildResponse.
     */
    @NotNull
    private LicenseResult fetchAssets(@Nullable String token, @NotNull String orderId) throws LicenseException, IOException, com.jetbrains.r.q.E {
        ObtainLicenseResponse response = this.requestLicenseResponse(orderId);
        return this.buildResponse(token, orderId, response, ObtainLicenseResponse::getAssets);
    }

    @NotNull
    private LicenseResult fetchAssetsForTrial(@Nullable String userToken, @NotNull String orderId, boolean ignoreAgreement, @NotNull List<String> emails) throws LicenseException, IOException, com.jetbrains.r.q.E {
        // Boolean.valueOf boxes the flag to match the parameter type of requestTrialResponse.
        ObtainTrialResponse response = this.requestTrialResponse(orderId, Boolean.valueOf(ignoreAgreement), emails);
        // The extractor pulls a single asset from the trial response and builds the asset
        // collection from it through a resolved static call.
        return this.buildResponse(userToken, orderId, response, trialResponse -> {
            long key = 78409111496765L;
            String[] guard = IntegrityProbe.flags();
            EncodedAsset asset = (EncodedAsset) invoke(MemberResolver.noArgs(), -1693890536222909971L, key, trialResponse);
            // With non-null flags a missing asset uses a no-argument static call instead, so a
            // null asset is never passed on.
            if(guard != null && asset == null)
                return (List<EncodedAsset>) invoke(MemberResolver.noArgs(), -1728624058466033429L, key, null);
            return (List<EncodedAsset>) invoke(MemberResolver.args(asset), -1693432658852477619L, key, null);
        });
    }

    /**
     * Free-license path; its extractor uses the same single-asset logic as the trial path, with
     * its own method ids.
     */
    @NotNull
    private LicenseResult fetchAssetsForList(@Nullable String userToken, @NotNull String orderId, @NotNull List<String> emails) throws LicenseException, IOException, com.jetbrains.r.q.E {
        ObtainFreeLicenseResponse response = this.requestFreeLicenseResponse(orderId, emails);
        return this.buildResponse(userToken, orderId, response, freeResponse -> {
            long key = 11781580009046L;
            String[] guard = IntegrityProbe.flags();
            EncodedAsset asset = (EncodedAsset) invoke(MemberResolver.noArgs(), 3320589022247475934L, key, freeResponse);
            if(guard != null && asset == null)
                return (List<EncodedAsset>) invoke(MemberResolver.noArgs(), 3344481776719947392L, key, null);
            return (List<EncodedAsset>) invoke(MemberResolver.args(asset), 3320553836763235110L, key, null);
        });
    }

    /**
     * Every fetch path ends here: validate the response, extract the assets, convert them, then
     * read two long values from the response into the result.
     */
    @NotNull
    private <T extends AbstractResponse> LicenseResult buildResponse(@Nullable String token, @NotNull String orderId, @NotNull T response, @NotNull Function<? super T, ? extends Collection<EncodedAsset>> assetsExtractor) throws LicenseException {
        long key = 113546620107577L;
        // Runs first, so a failed response throws before any asset is read; the text built here is
        // the product text checkResponse puts into its errors.
        checkResponse(response, CoroutineHelper.message(decryptString(-569630220 + -(char) -339, 569630220 + (char) -2856, (int) key), this.productCode), token);
        // The extractor is called through a resolved method with the response as its only
        // argument.
        Object extracted = invoke(MemberResolver.args(response), -325715523888048669L, key, assetsExtractor);
        // Assets that fail to convert are dropped, so the result may hold fewer codes than the
        // response had assets.
        List<LicenseCode> assets = this.convertAssets(token, orderId, (Collection<? extends EncodedAsset>) extracted);
        // These two long values are read from the response and passed into the LicenseResult next
        // to the assets.
        long stamp = (Long) invoke(MemberResolver.noArgs(), -325742578532997972L, key, response);
        long validity = (Long) invoke(MemberResolver.noArgs(), -324972316987303169L, key, response);
        return new LicenseResult(assets, stamp, validity);
    }

    /**
     * Converts each asset through convertAsset and collects the non-null codes in a SmartList.
     */
    @NotNull
    private List<@NotNull LicenseCode> convertAssets(@Nullable String token, @NotNull String orderId, @NotNull Collection<? extends EncodedAsset> assets) {
        long key = 98322976925656L;
        String[] guard = IntegrityProbe.flags();
        // The emptiness check, the iterator and the add below all go through resolved calls keyed
        // by the same local key.
        boolean empty = (Boolean) invoke(MemberResolver.noArgs(), -1736404100464253994L, key, assets);
        if(empty) {
            // An empty input returns the result of a no-argument static call and never builds the
            // SmartList.
            return (List<LicenseCode>) invoke(MemberResolver.noArgs(), -1736225964002627826L, key, null);
        }
        SmartList<LicenseCode> result = new SmartList<>();
        Iterator<?> iterator = (Iterator<?>) invoke(MemberResolver.noArgs(), -1735229694209686257L, key, assets);
        while ((Boolean) invoke(MemberResolver.noArgs(), -1735362550114911092L, key, iterator)) {
            Object element = invoke(MemberResolver.noArgs(), -1735375825604521646L, key, iterator);
            LicenseCode code = this.convertAsset(token, orderId, (EncodedAsset) element);
            // A null from convertAsset means the asset was invalid or failed, so it is skipped and
            // the loop goes on.
            if(code != null)
                invoke(MemberResolver.args(code), -1757864365529443418L, key, result);
            // without the guard only the first asset is taken
            if(guard == null)
                break;
        }
        return result;
    }

    /**
     * Never throws: failures are logged or dropped, and null tells convertAssets to skip this
     * asset.
     */
    @Nullable
    private LicenseCode convertAsset(@Nullable String token, @NotNull String orderId, @NotNull EncodedAsset asset) {
        long key = 108618022691976L;
        String[] guard = IntegrityProbe.flags();
        try {
            // Passes this loader's product code and dates, which only the product-bound branch of
            // createLicense uses.
            LicenseCode code = createLicense(token, orderId, this.productCode, this.startDate, this.endDate, asset);
            // With non-null flags a code marked invalid is dropped; with null flags it is returned
            // as is.
            if(guard == null || !code.isInvalid())
                return code;
            return null;
        } catch (LicenseException e) {
            // The builder is seeded with the exception message so the optional details can be
            // appended after a separator.
            StringBuilder message = new StringBuilder(e.getMessage());
            String details = e.getDetails();
            // With null flags a license error is dropped without logging.
            if(guard == null)
                return null;
            if(details != null)
                message.append(decryptString(1700240040 - 7607, -1700240040 - -21490, (int) key)).append(details);
            LOG.info(message.toString());
        } catch (Throwable e) {
            LOG.info(e.getMessage());
        }
        return null;
    }

    /**
     * Picks the LicenseCode type from the asset's License: product-bound when flags are non-null
     * and a string value on the license is set, otherwise dated or undated by expiration date.
     */
    @NotNull
    static LicenseCode createLicense(@Nullable String token, @NotNull String orderId, @NotNull String productCode, @NotNull Date startDate, @NotNull Date endDate, @NotNull EncodedAsset asset) throws LicenseException, com.jetbrains.r.q.e {
        long key = 38642776189118L;
        String[] guard = IntegrityProbe.flags();
        // The License is read from the asset through a resolved no-argument call.
        License license = (License) invoke(MemberResolver.noArgs(), -6270892493059675725L, key, asset);
        // With null flags the product-bound check is skipped, so only the two date-based types can
        // come out.
        if(guard != null) {
            String licenseValue = (String) invoke(MemberResolver.noArgs(), -6270771320345771736L, key, license);
            if(licenseValue != null)
                return new ProductBoundLicenseCode(orderId, token, productCode, startDate, endDate, asset, license);
        }
        Date expirationDate = (Date) invoke(MemberResolver.noArgs(), -6270754324654431251L, key, license);
        // A null expiration date gives an UndatedLicenseCode; any date gives a DatedLicenseCode.
        if(expirationDate == null)
            return new UndatedLicenseCode(orderId, token, asset, license);
        return new DatedLicenseCode(orderId, token, asset, license);
    }

    /**
     * Sends the plain license request, then runs the shared follow-up on the response's status
     * string.
     */
    @NotNull
    private ObtainLicenseResponse requestLicenseResponse(@NotNull String orderId) throws IOException, com.jetbrains.r.q.E {
        long key = 103852009826719L;
        // Three keys come from the same base by XOR with different constants; each is used once
        // below.
        long requestKey = key ^ 0x38042d7ed108L;
        long digestKey = key ^ 0x3730c5498aceL;
        long verifyKey = key ^ 0x748869982288L;
        String[] guard = IntegrityProbe.flags();
        // A static call gets, in this order, the order id, product code, request key, channel, a
        // null, the date stamp and zero.
        ObtainLicenseResponse response = (ObtainLicenseResponse) invoke(MemberResolver.args(orderId, this.productCode, requestKey, this.channelId, null, this.dateStamp, 0), -6207896088516269862L, key, null);
        // The status string may be null; only non-null flags turn it into an empty string below.
        String status = (String) invoke(MemberResolver.noArgs(), -6207504843195839383L, key, response);
        // The second value is computed from the digest key and the whole response.
        String streamUrl = (String) invoke(MemberResolver.args(digestKey, response), -6207791843077538473L, key, null);
        if(guard != null && status == null)
            status = "";
        // The result of this call is discarded, so it acts only by side effects or by throwing,
        // and its IOException or E reaches the caller.
        invoke(MemberResolver.args(streamUrl, status, verifyKey, new com.jetbrains.r.q.U[]{com.jetbrains.r.q.U.W}), -6207414963821308874L, key, null);
        return response;
    }

    /**
     * Sends one of two trial request shapes, chosen by ignoreAgreement, and then runs the same
     * follow-up as requestLicenseResponse.
     */
    @NotNull
    private ObtainTrialResponse requestTrialResponse(@NotNull String productId, Boolean ignoreAgreement, @NotNull List<String> emails) throws IOException, com.jetbrains.r.q.E {
        long key = 34476312923352L;
        long requestKey = key ^ 0x44078a6ca15dL;
        long packed = key ^ 0x276f8a7f6585L;
        // The packed value is split into a top 16-bit field, the next 16 bits and the low 32 bits;
        // for example 0x0001000200000003 gives high 1, middle 2 and low 3.
        int high = (int) (packed >>> 48);
        int middle = (int) (packed << 16 >>> 48);
        int low = (int) (packed << 32 >>> 32);
        long digestKey = key ^ 0x76180f0caf89L;
        long verifyKey = key ^ 0x35a0a3dd07cfL;
        String[] guard = IntegrityProbe.flags();
        // This local productCode is the string value of the product context's content and may be
        // null; the field this.productCode is still sent separately.
        String productCode = LicenseResponseLoader.readStringValue(this.context.getProductContext().getContent());
        ObtainTrialResponse response;
        // The agreement-skipping shape sends no emails and none of the split fields; the other
        // sends high and middle as chars together with low.
        if(ignoreAgreement) {
            response = (ObtainTrialResponse) invoke(MemberResolver.args(productId, requestKey, this.productCode, this.channelId, null, this.dateStamp, productCode), -8313997780495302639L, key, null);
        } else {
            response = (ObtainTrialResponse) invoke(MemberResolver.args((char) high, productId, this.productCode, this.channelId, null, (char) middle, low, this.dateStamp, emails, productCode), -8313939870385523579L, key, null);
        }
        String status = (String) invoke(MemberResolver.noArgs(), -8314275949834229458L, key, response);
        String streamUrl = (String) invoke(MemberResolver.args(digestKey, response), -8314138467025119216L, key, null);
        // Same status handling as in requestLicenseResponse.
        if(guard != null && status == null)
            status = "";
        invoke(MemberResolver.args(streamUrl, status, verifyKey, new com.jetbrains.r.q.U[]{com.jetbrains.r.q.U.W}), -8314324606777708175L, key, null);
        return response;
    }

    /**
     * Free-license request; it sends the emails and the three split fields but no request key or
     * content string.
     */
    @NotNull
    private ObtainFreeLicenseResponse requestFreeLicenseResponse(@NotNull String productId, @NotNull List<String> emails) throws IOException, com.jetbrains.r.q.E {
        long key = 115227963786687L;
        long packed = key ^ 0x3342f0bd2658L;
        int high = (int) (packed >>> 48);
        int middle = (int) (packed << 16 >>> 48);
        int low = (int) (packed << 32 >>> 32);
        long digestKey = key ^ 0x18fb2b7a6eeL;
        long verifyKey = key ^ 0x42371e660ea8L;
        String[] guard = IntegrityProbe.flags();
        // The argument order differs from the trial request, so each order has to stay matched to
        // its method id.
        ObtainFreeLicenseResponse response = (ObtainFreeLicenseResponse) invoke(MemberResolver.args(productId, this.productCode, this.channelId, null, (char) high, this.dateStamp, emails, (char) middle, low), -8793175235406499997L, key, null);
        String status = (String) invoke(MemberResolver.noArgs(), -8792515741125074871L, key, response);
        String streamUrl = (String) invoke(MemberResolver.args(digestKey, response), -8792917035790790281L, key, null);
        if(guard != null && status == null)
            status = "";
        invoke(MemberResolver.args(streamUrl, status, verifyKey, new com.jetbrains.r.q.U[]{com.jetbrains.r.q.U.W}), -8792466532278814698L, key, null);
        return response;
    }

    /**
     * Always requires a user code, whatever the flags; any failure other than a LicenseException
     * is logged and wrapped.
     */
    @Nullable
    public EndUserAgreement.Document getAgreementDocument(@NotNull LicenseSettings settings, @NotNull String productId, @NotNull Version version) throws LicenseException {
        long key = 133916902323992L;
        String userToken = settings.getUserCode();
        if(userToken == null)
            throw createError(null);
        // LicenseException passes through unchanged; every other Throwable is wrapped with a
        // decoded message.
        try {
            return this.fetchAgreementDocument(settings, productId, version);
        } catch (LicenseException e) {
            throw e;
        } catch (Throwable e) {
            throw logAndWrapError(e, decryptString(177993060 - 17924, 177993060 + 847, (int) key));
        }
    }

    @Nullable
    private EndUserAgreement.Document fetchAgreementDocument(@NotNull LicenseSettings settings, @NotNull String productId, @NotNull Version version) throws IOException, com.jetbrains.r.q.E, LicenseException {
        long key = 138783215018207L;
        long requestKey = key ^ 0x448d694451ebL;
        String[] guard = IntegrityProbe.flags();
        ProductContext localContext = this.context.getProductContext();
        // The flag comes from a static call that gets the context's product code and this loader's
        // product code.
        boolean isEapVersion = (Boolean) invoke(MemberResolver.args(localContext.getProduct().getCode(), this.productCode), 6961223721939443311L, key, null);
        boolean isSnapshot = isEapVersion;
        // With non-null flags the snapshot flag also needs the running application to report
        // itself as EAP.
        if(guard != null)
            isSnapshot = isEapVersion && ApplicationInfoImpl.getShadowInstance().isEAP();
        ProductContext eapContext = null;
        // With null flags the context is cast without a type check; with non-null flags the cast
        // runs only if it is an IntegrityProbe.
        if(!isEapVersion && (guard == null || this.context instanceof IntegrityProbe)) {
            eapContext = ((IntegrityProbe) this.context).productContext(this.productCode);
        }
        ProductContext effectiveContext = eapContext;
        // With non-null flags a missing product context falls back to the local one, so the
        // content read below has a context to come from.
        if(guard != null)
            effectiveContext = eapContext != null ? eapContext : localContext;
        String productCode = LicenseResponseLoader.readStringValue(effectiveContext.getContent());
        // The request carries both product codes, the document id, the version text, the content
        // string, the user code, the date stamp and the snapshot flag.
        ObtainAgreementResponse response = (ObtainAgreementResponse) invoke(MemberResolver.args(requestKey, this.productCode, productId, version.toString(), productCode, settings.getUserCode(), null, this.dateStamp, isSnapshot), 6961427414600370022L, key, null);
        // An unknown version and a known one select different decoded message templates, each
        // formatted with the product code.
        String userAgent = version.isUnknown()
            ? CoroutineHelper.message(decryptString(63175740 + (char) -17304, -63175740 + -(char) -13584, (int) key), this.productCode)
            : CoroutineHelper.message(decryptString(63175740 + (char) -17303, -63175740 + -(char) -4107, (int) key), this.productCode);
        // The token passed here is read from the settings afresh, not taken from the user code
        // checked in getAgreementDocument.
        checkResponse(response, userAgent, settings.getUserToken());
        return LicenseResponseLoader.parseAgreementDocument(response);
    }

    /**
     * Returns null whenever there is nothing to show, so callers must handle a missing document.
     */
    @Nullable
    private static EndUserAgreement.Document parseAgreementDocument(@NotNull ObtainAgreementResponse response) {
        long key = 26002612744749L;
        String[] guard = IntegrityProbe.flags();
        String html = response.getDocumentHtml();
        String docName = html;
        // With non-null flags an empty or missing HTML body returns null, and the name comes from
        // a separate resolved call on the response.
        if(guard != null) {
            if(html == null || html.isEmpty())
                return null;
            docName = (String) invoke(MemberResolver.noArgs(), -980336720519799574L, key, response);
            if(docName == null)
                return null;
        }
        // With null flags the name is the HTML itself, so only an empty string returns null there.
        if(docName.isEmpty())
            return null;
        return new EndUserAgreement.Document(docName, html);
    }

    /**
     * Returns quietly only on the success code; every other path throws, either a LicenseError or
     * an error built from the response.
     */
    private static <T extends AbstractResponse> void checkResponse(@NotNull T response, @NotNull @NlsSafe String productCode, @Nullable String userToken) throws LicenseException {
        long key = 139457179034612L;
        String[] guard = IntegrityProbe.flags();
        // The success code is a static field read by id; this early return exists only when flags
        // are non-null.
        if(guard != null && response.getResponseCode() == (ResponseCode) readStatic(2576766759814818645L, key)) {
            return;
        }
        String errorMessage = response.getMessage();
        // With null flags the action check always runs; with non-null flags it runs only for one
        // specific response code.
        if(guard == null || response.getResponseCode() == (ResponseCode) readStatic(2571960508541152944L, key)) {
            Action action = (Action) invoke(MemberResolver.noArgs(), 2571717352328212067L, key, response);
            // When the response's action equals that static value, the server message becomes a
            // LicenseError and the generic error below is not reached.
            if(action == (Action) readStatic(2571895701826924432L, key))
                throw LicenseResponseLoader.createError(errorMessage);
        }
        String failureText = userToken;
        // With non-null flags the failure text is the passed-in text plus a separator and the
        // token when one exists; with null flags it is the bare token.
        if(guard != null) {
            if(userToken != null)
                productCode = productCode + decryptString(409069470 + 5091, -409069470 - -11238, (int) key) + userToken;
            failureText = productCode;
        }
        // Thrown, not returned, so callers never see a failed response.
        throw ResponseErrors.fromResponse(failureText, response);
    }

    /**
     * Builds, but does not throw, the error; callers throw the result.
     */
    @NotNull
    private static LicenseError createError(@NlsSafe String details) {
        long key = 22583883646458L;
        String[] guard = IntegrityProbe.flags();
        String message;
        // With null flags the details go straight to CoroutineHelper.message; otherwise non-blank
        // details are used verbatim and blank or null ones get a decoded default message.
        if(guard == null)
            message = CoroutineHelper.message(details);
        else if(!StringUtil.isEmptyOrSpaces(details))
            message = details;
        else
            message = CoroutineHelper.message(decryptString(-945670050 - -(char) -6864, -945538980 + -(char) -258, (int) key));

        return new LicenseError(message);
    }

    /**
     * Returns the content's value evaluated as a string, or null when the content or the value has
     * another type.
     */
    @Nullable
    private static String readStringValue(@Nullable AssetContent content) {
        String[] guard = IntegrityProbe.flags();
        // The type check runs only with non-null flags; with null flags the cast below runs
        // unchecked.
        if(guard != null && !(content instanceof LicenseJsonNode))
            return null;
        // The evaluator maps the content to a value through a StringValueMapper.
        Object rawValue = ((LicenseJsonNode)content).getEvaluator().evaluate(new StringValueMapper());
        // A non-string result gives null only with non-null flags.
        if(guard != null && !(rawValue instanceof String))
            return null;
        return (String)rawValue;
    }

    /**
     * XORs each char with key XOR a mask that cycles through seven values by position, then
     * interns the result.
     */
    private static String unmask(String piece, int key) {
        char[] chars = piece.toCharArray();
        int index = 0;
        // A do-while runs its body before checking the length, so the piece must hold at least one
        // char.
        do {
            int mask;
            switch (index % 7) {
                case 0: mask = 57; break;
                case 1: mask = 98; break;
                case 2: mask = 68; break;
                case 3: mask = 121; break;
                case 4: mask = 47; break;
                case 5: mask = 15; break;
                default: mask = 45; break;
            }
            // The char at position 7 uses the same mask as position 0, because the mask is chosen
            // by index % 7.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        // Interning lets equal decoded texts share one String instance.
        return new String(chars).intern();
    }

    /**
     * Returns the cached text for the slot chosen by id and key, and decodes protectedStrings into
     * that slot only when it is null.
     */
    private static String decryptString(int id, int seed, int key) {
        // The index keeps only the low 16 bits of id ^ key ^ the constant, so it always lies from
        // 0 to 65535.
        int index = (id ^ key ^ 0xffffd87d) & 0xffff;
        // A decoded slot is reused on later calls, so each slot is decoded at most once.
        if(LicenseResponseLoader.cache[index] == null) {
            char[] decodedChars = LicenseResponseLoader.protectedStrings[index].toCharArray();
            int tableValue = 0;
            // The low byte of the first encoded char picks a value from a fixed 256-entry table;
            // the value is subtracted from both masks below.
            switch (decodedChars[0] & 255) {
                case 0: tableValue = 30; break;
                case 1: tableValue = 205; break;
                case 2: tableValue = 98; break;
                case 3: tableValue = 12; break;
                case 4: tableValue = 113; break;
                case 5: tableValue = 99; break;
                case 6: tableValue = 179; break;
                case 7: tableValue = 186; break;
                case 8: tableValue = 125; break;
                case 9: tableValue = 11; break;
                case 10: tableValue = 255; break;
                case 11: tableValue = 49; break;
                case 12: tableValue = 144; break;
                case 13: tableValue = 237; break;
                case 14: tableValue = 231; break;
                case 15: tableValue = 189; break;
                case 16: tableValue = 83; break;
                case 17: tableValue = 48; break;
                case 18: tableValue = 46; break;
                case 19: tableValue = 241; break;
                case 20: tableValue = 54; break;
                case 21: tableValue = 161; break;
                case 22: tableValue = 118; break;
                case 23: tableValue = 28; break;
                case 24: tableValue = 165; break;
                case 25: tableValue = 129; break;
                case 26: tableValue = 18; break;
                case 27: tableValue = 65; break;
                case 28: tableValue = 39; break;
                case 29: tableValue = 198; break;
                case 30: tableValue = 122; break;
                case 31: tableValue = 156; break;
                case 32: tableValue = 147; break;
                case 33: tableValue = 221; break;
                case 34: tableValue = 181; break;
                case 35: tableValue = 3; break;
                case 36: tableValue = 37; break;
                case 37: tableValue = 32; break;
                case 38: tableValue = 61; break;
                case 39: tableValue = 251; break;
                case 40: tableValue = 68; break;
                case 41: tableValue = 8; break;
                case 42: tableValue = 71; break;
                case 43: tableValue = 96; break;
                case 44: tableValue = 4; break;
                case 45: tableValue = 64; break;
                case 46: tableValue = 188; break;
                case 47: tableValue = 44; break;
                case 48: tableValue = 218; break;
                case 49: tableValue = 173; break;
                case 50: tableValue = 142; break;
                case 51: tableValue = 151; break;
                case 52: tableValue = 112; break;
                case 53: tableValue = 215; break;
                case 54: tableValue = 9; break;
                case 55: tableValue = 108; break;
                case 56: tableValue = 225; break;
                case 57: tableValue = 63; break;
                case 58: tableValue = 190; break;
                case 59: tableValue = 111; break;
                case 60: tableValue = 79; break;
                case 61: tableValue = 89; break;
                case 62: tableValue = 137; break;
                case 63: tableValue = 92; break;
                case 64: tableValue = 73; break;
                case 65: tableValue = 250; break;
                case 66: tableValue = 175; break;
                case 67: tableValue = 97; break;
                case 68: tableValue = 153; break;
                case 69: tableValue = 183; break;
                case 70: tableValue = 110; break;
                case 71: tableValue = 219; break;
                case 72: tableValue = 203; break;
                case 73: tableValue = 77; break;
                case 74: tableValue = 123; break;
                case 75: tableValue = 238; break;
                case 76: tableValue = 235; break;
                case 77: tableValue = 163; break;
                case 78: tableValue = 222; break;
                case 79: tableValue = 229; break;
                case 80: tableValue = 2; break;
                case 81: tableValue = 155; break;
                case 82: tableValue = 62; break;
                case 83: tableValue = 167; break;
                case 84: tableValue = 72; break;
                case 85: tableValue = 224; break;
                case 86: tableValue = 184; break;
                case 87: tableValue = 74; break;
                case 88: tableValue = 141; break;
                case 89: tableValue = 52; break;
                case 90: tableValue = 126; break;
                case 91: tableValue = 159; break;
                case 92: tableValue = 120; break;
                case 93: tableValue = 227; break;
                case 94: tableValue = 249; break;
                case 95: tableValue = 82; break;
                case 96: tableValue = 35; break;
                case 97: tableValue = 42; break;
                case 98: tableValue = 22; break;
                case 99: tableValue = 223; break;
                case 100: tableValue = 75; break;
                case 101: tableValue = 232; break;
                case 102: tableValue = 66; break;
                case 103: tableValue = 208; break;
                case 104: tableValue = 240; break;
                case 105: tableValue = 36; break;
                case 106: tableValue = 100; break;
                case 107: tableValue = 14; break;
                case 108: tableValue = 1; break;
                case 109: tableValue = 106; break;
                case 110: tableValue = 40; break;
                case 111: tableValue = 104; break;
                case 112: tableValue = 102; break;
                case 113: tableValue = 13; break;
                case 114: tableValue = 127; break;
                case 115: tableValue = 109; break;
                case 116: tableValue = 132; break;
                case 117: tableValue = 101; break;
                case 118: tableValue = 29; break;
                case 119: tableValue = 0; break;
                case 120: tableValue = 69; break;
                case 121: tableValue = 41; break;
                case 122: tableValue = 95; break;
                case 123: tableValue = 86; break;
                case 124: tableValue = 47; break;
                case 125: tableValue = 211; break;
                case 126: tableValue = 244; break;
                case 127: tableValue = 192; break;
                case 128: tableValue = 131; break;
                case 129: tableValue = 105; break;
                case 130: tableValue = 252; break;
                case 131: tableValue = 103; break;
                case 132: tableValue = 31; break;
                case 133: tableValue = 114; break;
                case 134: tableValue = 134; break;
                case 135: tableValue = 130; break;
                case 136: tableValue = 85; break;
                case 137: tableValue = 157; break;
                case 138: tableValue = 19; break;
                case 139: tableValue = 24; break;
                case 140: tableValue = 17; break;
                case 141: tableValue = 26; break;
                case 142: tableValue = 146; break;
                case 143: tableValue = 201; break;
                case 144: tableValue = 143; break;
                case 145: tableValue = 43; break;
                case 146: tableValue = 202; break;
                case 147: tableValue = 176; break;
                case 148: tableValue = 195; break;
                case 149: tableValue = 191; break;
                case 150: tableValue = 94; break;
                case 151: tableValue = 228; break;
                case 152: tableValue = 236; break;
                case 153: tableValue = 117; break;
                case 154: tableValue = 88; break;
                case 155: tableValue = 119; break;
                case 156: tableValue = 38; break;
                case 157: tableValue = 87; break;
                case 158: tableValue = 148; break;
                case 159: tableValue = 138; break;
                case 160: tableValue = 177; break;
                case 161: tableValue = 136; break;
                case 162: tableValue = 150; break;
                case 163: tableValue = 135; break;
                case 164: tableValue = 253; break;
                case 165: tableValue = 140; break;
                case 166: tableValue = 247; break;
                case 167: tableValue = 154; break;
                case 168: tableValue = 7; break;
                case 169: tableValue = 170; break;
                case 170: tableValue = 216; break;
                case 171: tableValue = 10; break;
                case 172: tableValue = 67; break;
                case 173: tableValue = 207; break;
                case 174: tableValue = 182; break;
                case 175: tableValue = 15; break;
                case 176: tableValue = 246; break;
                case 177: tableValue = 194; break;
                case 178: tableValue = 169; break;
                case 179: tableValue = 23; break;
                case 180: tableValue = 242; break;
                case 181: tableValue = 152; break;
                case 182: tableValue = 254; break;
                case 183: tableValue = 217; break;
                case 184: tableValue = 206; break;
                case 185: tableValue = 209; break;
                case 186: tableValue = 213; break;
                case 187: tableValue = 53; break;
                case 188: tableValue = 243; break;
                case 189: tableValue = 58; break;
                case 190: tableValue = 171; break;
                case 191: tableValue = 50; break;
                case 192: tableValue = 81; break;
                case 193: tableValue = 199; break;
                case 194: tableValue = 230; break;
                case 195: tableValue = 162; break;
                case 196: tableValue = 45; break;
                case 197: tableValue = 180; break;
                case 198: tableValue = 27; break;
                case 199: tableValue = 197; break;
                case 200: tableValue = 214; break;
                case 201: tableValue = 20; break;
                case 202: tableValue = 59; break;
                case 203: tableValue = 115; break;
                case 204: tableValue = 168; break;
                case 205: tableValue = 248; break;
                case 206: tableValue = 16; break;
                case 207: tableValue = 116; break;
                case 208: tableValue = 172; break;
                case 209: tableValue = 51; break;
                case 210: tableValue = 166; break;
                case 211: tableValue = 25; break;
                case 212: tableValue = 76; break;
                case 213: tableValue = 196; break;
                case 214: tableValue = 55; break;
                case 215: tableValue = 174; break;
                case 216: tableValue = 234; break;
                case 217: tableValue = 158; break;
                case 218: tableValue = 5; break;
                case 219: tableValue = 200; break;
                case 220: tableValue = 193; break;
                case 221: tableValue = 56; break;
                case 222: tableValue = 185; break;
                case 223: tableValue = 245; break;
                case 224: tableValue = 139; break;
                case 225: tableValue = 80; break;
                case 226: tableValue = 78; break;
                case 227: tableValue = 226; break;
                case 228: tableValue = 239; break;
                case 229: tableValue = 93; break;
                case 230: tableValue = 133; break;
                case 231: tableValue = 128; break;
                case 232: tableValue = 70; break;
                case 233: tableValue = 91; break;
                case 234: tableValue = 124; break;
                case 235: tableValue = 187; break;
                case 236: tableValue = 160; break;
                case 237: tableValue = 90; break;
                case 238: tableValue = 178; break;
                case 239: tableValue = 33; break;
                case 240: tableValue = 57; break;
                case 241: tableValue = 6; break;
                case 242: tableValue = 149; break;
                case 243: tableValue = 21; break;
                case 244: tableValue = 60; break;
                case 245: tableValue = 212; break;
                case 246: tableValue = 204; break;
                case 247: tableValue = 164; break;
                case 248: tableValue = 84; break;
                case 249: tableValue = 233; break;
                case 250: tableValue = 34; break;
                case 251: tableValue = 220; break;
                case 252: tableValue = 107; break;
                case 253: tableValue = 145; break;
                case 254: tableValue = 210; break;
                default: tableValue = 121; break;
            }
            int shift = tableValue;
            // The two starting masks come from the low and the second byte of seed XOR key.
            int mixed = seed ^ key;
            int evenMask = mixed & 255;
            // Subtraction can go negative and is wrapped into 0 to 255; for example a low byte of
            // 3 with a table value of 10 gives -7, then 249.
            evenMask -= shift;
            if(evenMask < 0) {
                evenMask += 256;
            }
            // Masking with 0xffff before shifting keeps only the second byte, so the odd mask also
            // starts from 0 to 255.
            int oddMask = (mixed & '\uffff') >>> 8;
            oddMask -= shift;
            if(oddMask < 0) {
                oddMask += 256;
            }
            // Even and odd positions use separate masks, so the two halves of the text change
            // independently.
            for (int position = 0; position < decodedChars.length; ++position) {
                if(position % 2 == 0) {
                    decodedChars[position] = (char)(decodedChars[position] ^ evenMask);
                    // After each char the mask is rotated right by three bits within a byte and
                    // XORed with the char just decoded, so every char depends on the ones before
                    // it at the same parity.
                    evenMask = (evenMask >>> 3 | evenMask << 5) & 255;
                    evenMask ^= decodedChars[position] & 255;
                    continue;
                }
                decodedChars[position] = (char)(decodedChars[position] ^ oddMask);
                oddMask = (oddMask >>> 3 | oddMask << 5) & 255;
                oddMask ^= decodedChars[position] & 255;
            }
            // Interned before caching, like the results of unmask.
            LicenseResponseLoader.cache[index] = new String(decodedChars).intern();
        }
        return LicenseResponseLoader.cache[index];
    }

    // Calls a method resolved by id, passing on whatever the target throws
    private static Object invoke(Object[] arguments, long methodId, long key, Object target) {
        try {
            // The method is looked up from the id and key on every call; nothing is cached here.
            Method method = MemberResolver.resolveMethod(methodId, key);
            try {
                return method.invoke(target, arguments);
            } catch (InvocationTargetException e) {
                // Unwrapping here makes callers see the target's own exception, not the reflection
                // wrapper.
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            // Lookup failures and rethrown target exceptions alike leave through rethrow without
            // being wrapped.
            throw rethrow(t);
        }
    }

    // Reads a static field resolved by id
    private static Object readStatic(long fieldId, long key) {
        try {
            // A null target reads the field as a static; lookup and access failures are rethrown
            // unchanged.
            return MemberResolver.resolveField(fieldId, key).get(null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Never returns: the generic cast lets a checked Throwable leave a method that does not
     * declare it, and the RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
