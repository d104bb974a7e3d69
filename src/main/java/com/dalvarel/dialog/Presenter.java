package com.dalvarel.dialog;

/** Shows the license window of a product, or brings it up to date when it is showing. */
public interface Presenter {

    void refresh(char keyHigh, char keyMid, int keyLow);
}
