// Stand-in for the vendor's sign-in library, which no registry serves: only what this project calls.
package com.jetbrains.r.q;

/** An identity provider that the vendor account can be logged in with. */
public final class M {

    private final String id;
    private final String name;

    public M(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The address of the provider's icon; the stand-in providers have none. */
    public String getIconUrl() {
        return "";
    }

    public String getDarkIconUrl() {
        return "";
    }
}
