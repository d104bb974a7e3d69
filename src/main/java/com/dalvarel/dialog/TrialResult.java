package com.dalvarel.dialog;

import com.app.license.content.AssetContent;
import com.example.asset.store.AssetCache;
import com.example.asset.store.LicenseCode;
import com.example.asset.store.PaidLicense;
import com.q.q.coroutine.Entry;

/** What a trial request gave: the license source it was asked of, and its license, or null when it gave none. */
final class TrialResult {

    final Entry<?> source;
    final AssetContent license;

    TrialResult(AssetCache source, LicenseCode license) {
        this.source = source;
        this.license = license;
    }

    TrialResult(PaidLicense source, AssetContent license) {
        this.source = source;
        this.license = license;
    }
}
