package com.plugin.core.licensing.ui;

/** The trial of a product that the trial dialog is about. */
public final class TrialInfo {
}
