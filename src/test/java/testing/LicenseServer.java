package testing;

import com.jetbrains.ls.LicenseServerStandIn;
import com.jetbrains.r.q.LicenseServerClient;

import java.util.List;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/** Runs the license-server stand-in for a test class, with the client's setting pointing at it. */
public final class LicenseServer implements BeforeAllCallback, AfterAllCallback {

    private LicenseServerStandIn server;

    @Override
    public void beforeAll(ExtensionContext context) throws Exception {
        server = new LicenseServerStandIn();
        System.setProperty(LicenseServerClient.ADDRESS, server.getAddress());
    }

    @Override
    public void afterAll(ExtensionContext context) {
        System.clearProperty(LicenseServerClient.ADDRESS);
        server.close();
    }

    /** The names of the requests the server got. */
    public List<String> received() {
        return server.received;
    }

    public String getAddress() {
        return server.getAddress();
    }
}
