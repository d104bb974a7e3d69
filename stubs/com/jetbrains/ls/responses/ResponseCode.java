// Stand-in for the vendor's license-server protocol, which no registry serves: only what this project calls.
package com.jetbrains.ls.responses;

/** Whether the server granted a request. */
public enum ResponseCode {
    OK,
    ERROR,
    NOT_AUTHORIZED
}
