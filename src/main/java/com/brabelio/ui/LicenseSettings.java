package com.brabelio.ui;

/** The settings of the vendor account that licenses are asked for. */
public final class LicenseSettings {
}
