package co.braviria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.content.offer.model.OfferSearchCriteria;
import co.braviria.sdk.network.AccessTokenUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VMobStartTest {

    @Test
    public void initOpensADeviceSessionAndSendsHeldRequests() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = TestSupport.startServer();
        Result<Void> init = new Result<>();
        VMob.init(app, init);
        Result<List<Offer>> offers = new Result<>();
        VMob.getInstance().getOffersManager().getOffers(new OfferSearchCriteria.Builder().create(), offers);
        assertEquals(VMob.InitStatus.IN_PROGRESS, VMob.getInitStatus());
        init.get();
        assertEquals(VMob.InitStatus.SUCCESS, VMob.getInitStatus());
        assertFalse(offers.get().isEmpty());
        System.out.println("TOKEN " + AccessTokenUtils.getDeviceToken());
    }
}
