package com.app.core.coroutine.store;

import com.app.license.content.AssetContent;

/** License content whose end date is not shown to the user unless it has expired or ends soon. */
public interface HiddenDateNode extends AssetContent {
}
