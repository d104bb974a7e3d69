package com.q.q.G.provider;

import com.example.asset.store.LicenseTask;
import com.q.q.coroutine.Element2;
import com.q.q.coroutine.Project2;

import java.util.Date;

/** The licensing model of the product that a license task checks: the product by its code and licensed name, checked as of the day the task made it. */
public final class ProviderElement implements Element2 {

    private final Project2 project;
    private final Date date = new Date();

    public ProviderElement(LicenseTask task, long key) {
        String name = task.getName();
        project = new Project2(task.getProductCode(), name, name, true, true);
    }

    @Override
    public Project2 getProject() {
        return project;
    }

    @Override
    public Date getDate() {
        return date;
    }
}
