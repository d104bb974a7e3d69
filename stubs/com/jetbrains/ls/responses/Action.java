// Stand-in for the vendor's license-server protocol, which no registry serves: only what this project calls.
package com.jetbrains.ls.responses;

/** What the server asks the client to do after its answer. */
public enum Action {
    NONE,
    LOGIN
}
