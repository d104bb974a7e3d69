package com.example.asset.store;

import com.brabelio.client.core.ProjectInfo;
import com.plugin.app.ui.value.ValueSource;

/** The product that a license task checks, named by its title, with the code it is given. */
final class ProjectContext implements ValueSource {

    private final String title;
    private final ProjectInfo info;

    ProjectContext(String title, ProjectInfo info) {
        this.title = title;
        this.info = info;
    }

    /** The product's code: the one it is given, else its title. */
    String getCode() {
        return info.getCode() == null ? title : info.getCode();
    }

    @Override
    public String getValue() {
        return title;
    }
}
