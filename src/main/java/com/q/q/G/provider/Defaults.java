/*
 * Holds the shared ConstantProvider, created when this interface initializes.
 */
package com.q.q.G.provider;

import com.plugin.app.ui.value.ValueSource;

interface Defaults {

    ValueSource instance = new ConstantProvider();

}
