package com.brabelio.client.core;

/** A licensed product. */
public final class ProjectInfo {

    private final String code;

    public ProjectInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
