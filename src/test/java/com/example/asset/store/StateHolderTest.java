/*
 * Checks that a StateHolder built from a product description lists only the license sources that
 * the product's two flags allow, in a fixed order, and that choosing a source makes it the current
 * one. The holder helper builds a Project2 from the flags and the key and wraps it in an Element2
 * stub. All holders share one ComponentProvider. kinds reduces the holder's entries to their
 * classes so whole lists can be compared at once.
 */
package com.example.asset.store;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.q.q.G.provider.ComponentProvider;
import com.q.q.coroutine.Element2;
import com.q.q.coroutine.Entry;
import com.q.q.coroutine.Project2;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class StateHolderTest {

    private final ComponentProvider provider = new ComponentProvider();

    private StateHolder holder(boolean licenseServer, boolean activationCode, String key) {
        Project2 product = new Project2("PX", "Product X", key, licenseServer, activationCode);
        // The anonymous Element2 returns a new Date on each call, so the holder always sees the
        // current time.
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
        // With both flags set, four sources appear. Clearing the first flag drops LicenseClient,
        // and clearing the second drops PaidLicense. A null key leaves no sources at all, whatever
        // the flags.
        assertEquals(List.of(LicenseClient.class, PaidLicense.class, AssetCache.class, Notifier.class), kinds(holder(true, true, "PX")));
        assertEquals(List.of(PaidLicense.class, AssetCache.class, Notifier.class), kinds(holder(false, true, "PX")));
        assertEquals(List.of(LicenseClient.class, AssetCache.class, Notifier.class), kinds(holder(true, false, "PX")));
        assertEquals(List.of(), kinds(holder(true, true, null)));
    }

    @Test
    void switchingTheSourceMakesItCurrentAndAppliesWhatItHolds() {
        StateHolder holder = holder(true, true, "PX");
        LicenseClient server = holder.findEntry(LicenseClient.class);
        // In both switches the source becomes current and the content stays null, because nothing
        // has been loaded into these sources.
        holder.setCurrentEntry(server, true);
        assertSame(server, holder.getSource());
        assertNull(holder.getContent());

        holder.setCurrentEntry(holder.findEntry(AssetCache.class), true);
        assertSame(holder.findEntry(AssetCache.class), holder.getSource());
        assertNull(holder.getContent());
    }
}
