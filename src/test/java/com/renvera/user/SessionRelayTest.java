/*
 * Checks how RetrofitPostCallBack delivers replies through Session. The Screen listener records
 * each service tag and response it is handed. The tests register screens with Session.setRetrofit,
 * fire a call and inspect which screen heard what. One test registers two screens and expects the
 * reply only at the second; the other points a call at a host that cannot be reached and expects
 * the failure tagged "TimeOut" with no response.
 */
package com.renvera.user;

import com.google.gson.JsonObject;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.VendorDetailModel.VendorDetailResponse;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Every reply goes through Session to the screen that registered itself last. */
public class SessionRelayTest extends JobTestBase {

    static class Screen implements RetrofitPostDataListener {
        final List<String> tags = new ArrayList<>();
        /**
         * Stays null for a failed call, as the second test asserts.
         */
        Response<?> last;

        @Override
        public <T> T setApiPostResponse(Response<T> response, String apiServiceName) {
            tags.add(apiServiceName);
            last = response;
            return null;
        }
    }

    private final ApiService api = RestClient.getClient().create(ApiService.class);

    @Test
    public void aReplyReachesOnlyTheScreenRegisteredLast() {
        Screen first = new Screen();
        Screen second = new Screen();
        Session.setRetrofit(first);
        // Registering the second screen displaces the first, so only second should record the
        // reply.
        Session.setRetrofit(second);
        JsonObject body = new JsonObject();
        body.addProperty(Constants.VENDOR_ID, "1");
        RetrofitPostCallBack.callRetrofit(api.vendorDetails(body), "currency", RuntimeEnvironment.getApplication());
        settle();
        assertTrue(first.tags.isEmpty());
        assertEquals(Arrays.asList("currency"), second.tags);
        // The body is cast to VendorDetailResponse because it came from vendorDetails; its
        // currency is expected to be INR.
        assertEquals("INR", ((VendorDetailResponse) second.last.body()).getVendorInfo().getCurrency());
    }

    @Test
    public void aFailedCallReachesItAsTimeOut() {
        final Screen screen = new Screen();
        Session.setRetrofit(screen);
        RetrofitPostCallBack.callRetrofit(api.getVendorList("https://unknown-host.invalid/customerApiv2/vendorColection"),
                "Vendorlist", RuntimeEnvironment.getApplication());
        // The failure arrives asynchronously, so the test polls until a tag is recorded instead of
        // checking right away.
        waitUntil("the failure", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !screen.tags.isEmpty();
            }
        });
        assertEquals(Arrays.asList("TimeOut"), screen.tags);
        assertNull(screen.last);
    }
}
