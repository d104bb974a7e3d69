package com.example.asset.store;

import com.brabelio.client.core.ProjectInfo;
import com.plugin.app.ui.value.ValueSource;

/** The product that a license task checks, named by its title. */
final class ProjectContext implements ValueSource {

    private final String title;

    ProjectContext(String title, ProjectInfo info) {
        this.title = title;
    }

    @Override
    public String getValue() {
        return title;
    }
}
