package com.brabelio.client.core;

import com.intellij.openapi.application.ApplicationNamesInfo;

/** A licensed product as the IDE names it: its code and its name. */
public final class ProjectInfo {

    /** The IDE that runs this plug-in. */
    public static final ProjectInfo CURRENT = new ProjectInfo(null, ApplicationNamesInfo.getInstance().getFullProductName());

    private final String code;
    private final String name;

    public ProjectInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
