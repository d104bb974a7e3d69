// Stand-in for the vendor's license-server protocol, which no registry serves: only what this project calls.
package com.jetbrains.ls.responses;

import java.util.Properties;

/** The answer to a request for the end-user agreement. */
public final class ObtainAgreementResponse extends AbstractResponse {

    public ObtainAgreementResponse(Properties fields) {
        super(fields);
    }

    public String getDocumentName() {
        return field("documentName");
    }

    public String getDocumentHtml() {
        return field("documentHtml");
    }
}
