package com.plugin.core.licensing;

/** The vendor's services that the licensing talks to: the pages of its web site. */
public final class PluginServices {

    private static final PluginServices INSTANCE = new PluginServices();

    private final Endpoints endpoints = new Endpoints();

    private PluginServices() {
    }

    public static PluginServices getInstance() {
        return INSTANCE;
    }

    public Endpoints getEndpoints() {
        return endpoints;
    }

    /** The addresses of the vendor's services. */
    public static final class Endpoints {

        private final SiteLinks store = new SiteLinks();

        /** The pages of the vendor's web site. */
        public SiteLinks getStore() {
            return store;
        }
    }
}
