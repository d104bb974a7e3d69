package com.example.asset.store;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;
import com.q.q.G.provider.ComponentProvider;
import com.q.q.coroutine.Element2;
import com.q.q.coroutine.Entry;
import com.q.q.coroutine.Project2;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import testing.DialogAnswer;

class StateHolderTest {

    private final ComponentProvider provider = new ComponentProvider();

    private StateHolder holder(boolean licenseServer, boolean activationCode, String key) {
        Project2 product = new Project2("PX", "Product X", key, licenseServer, activationCode);
        return new StateHolder(provider, new Element2() {
            public Project2 getProject() { return product; }
            public Date getDate() { return new Date(); }
        });
    }

    private static List<Class<?>> kinds(StateHolder holder) {
        return holder.getEntries().stream().<Class<?>>map(Entry::getClass).toList();
    }

    @Test
    void sourcesAreThoseTheProductOffers() {
        assertEquals(List.of(LicenseClient.class, PaidLicense.class, AssetCache.class, Notifier.class), kinds(holder(true, true, "PX")));
        assertEquals(List.of(PaidLicense.class, AssetCache.class, Notifier.class), kinds(holder(false, true, "PX")));
        assertEquals(List.of(LicenseClient.class, AssetCache.class, Notifier.class), kinds(holder(true, false, "PX")));
        assertEquals(List.of(), kinds(holder(true, true, null)));
    }

    @Test
    void switchingTheSourceAppliesItsLicenseAndReleasesThePreviousOne() throws Exception {
        StateHolder holder = holder(true, true, "PX");
        Date until = new Date(System.currentTimeMillis() + 86_400_000L);
        LicenseCode code = LicenseResponseLoader.createLicense("Ann", "credential", "PX", new Date(0), until,
                new EncodedAsset("{\"id\":\"L-1\"}", new License(null, until)));
        AssetCache account = holder.findEntry(AssetCache.class);
        account.setCurrent(code);

        holder.setCurrentEntry(account, true);
        assertSame(code, holder.getAssetContent());

        holder.setCurrentEntry(holder.findEntry(LicenseClient.class), true);
        assertNull(account.getAsset());
        assertNull(holder.getAssetContent());
    }

    @Test
    void licenseThatCannotBeAppliedIsReported() throws Exception {
        StateHolder holder = holder(true, true, "PX");
        Date ended = new Date(1000);
        PaidLicense code = holder.findEntry(PaidLicense.class);
        AssetCache account = holder.findEntry(AssetCache.class);
        account.setCurrent(LicenseResponseLoader.createLicense("Ann", "credential", "PX", new Date(0), ended,
                new EncodedAsset("{\"id\":\"L-1\"}", new License(null, ended))));

        DialogAnswer.clickLater(0);
        holder.setCurrentEntry(account, true);

        assertSame(account, holder.getCurrentEntry());
        assertTrue(code.getAsset() == null);
    }
}
