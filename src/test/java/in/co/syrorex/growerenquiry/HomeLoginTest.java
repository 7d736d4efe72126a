/*
 * Checks the launch routing and the login flow against the session data. Home forwards to Login
 * when no grower is stored and to Dashboard once one is. Login looks up a grower by society,
 * village and grower code, shows the name and an OTP field, and stores the grower only after the
 * right OTP. Several attempts run on one Login activity in sequence, so each starts from the state
 * the one before left.
 */
package in.co.syrorex.growerenquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.view.Dashboard;
import in.co.syrorex.growerenquiry.view.Home;
import in.co.syrorex.growerenquiry.view.Login;

@RunWith(RobolectricTestRunner.class)
public class HomeLoginTest {

    @Test
    public void homeOpensLoginWithoutGrowerAndDashboardWithOne() throws Exception {
        // Starting the session without logging in leaves no grower stored, so Home must go to
        // Login.
        MillSession.start();
        MillSession.next(Robolectric.buildActivity(Home.class).setup().get(), Login.class);
        MillSession.login();
        // After login a grower is stored, so a new Home must go straight to Dashboard.
        MillSession.next(Robolectric.buildActivity(Home.class).setup().get(), Dashboard.class);
    }

    @Test
    public void loginVerifiesCodesThenOtpAndStoresGrower() throws Exception {
        Login login = MillSession.openLogin();
        Spinner societies = login.findViewById(R.id.factory_code);
        assertEquals(4, societies.getCount());
        // Four societies are loaded, and position 2 holds society 14.
        assertEquals("14 - Khatauli Sahkari Ganna Vikas Samiti", societies.getItemAtPosition(2));
        assertTrue(MillSession.screen(login).contains("Season(2022-2023)"));

        // A found grower's name is shown, and the code form gives way to the OTP form.
        MillSession.enterCodes(login, "12", "101", "25");
        assertEquals("Ramesh Kumar", ((TextView) login.findViewById(R.id.g_name)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.otp_layout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_details).getVisibility());

        MillSession.enterOtp(login, "4826");
        // The filter "1" returns the default grower; the first grower stored after a correct OTP
        // is that default.
        UserDetailsModel grower = new DBHelper(login).getUserDetailsModel("1").get(0);
        assertEquals("Ramesh Kumar", grower.getGrowerName());
        assertEquals(12, grower.getG_soc_cd());
        assertEquals(101, grower.getVillageCode());
        assertEquals(25, grower.getGrowerCode());
        assertEquals("Rampur", grower.getVillageName());
        assertEquals("9812345670", grower.getSupMobile());
        assertEquals("2022-2023", grower.getSeason());
        assertEquals("32145698712", grower.getGaccount());
        assertEquals("1", grower.getIsDefault());
        MillSession.next(login, Dashboard.class);
    }

    @Test
    public void loginRefusesMissingSocietyUnknownGrowerAndWrongOtp() throws Exception {
        Login login = MillSession.openLogin();
        MillSession.enterCodes(login, "", "101", "25");
        assertEquals("Please  select society Name", ShadowToast.getTextOfLatestToast());

        // Grower code 99 is not in the session data, so the OTP form stays hidden.
        MillSession.enterCodes(login, "12", "101", "99");
        assertEquals("Grower not found, check the society, village and grower code", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.otp_layout).getVisibility());

        MillSession.enterCodes(login, "12", "101", "25");
        MillSession.enterOtp(login, "1111");
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        // The filter "" returns every stored grower, so an empty list means the wrong OTP saved
        // nothing, and no screen is started.
        assertTrue(new DBHelper(login).getUserDetailsModel("").isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Without network the society list stays empty; Login then asks for a society instead of failing. */
    @Test
    public void loginWithoutSocietyListAsksForSociety() throws Exception {
        MillSession.start();
        MillSession.offline();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Idling lets the failed society fetch finish before the login button is pressed.
        MillSession.idle();
        // The first touchable view inside the login button layout is the one that takes the press.
        login.findViewById(R.id.ll_login_btn).getTouchables().get(0).performClick();
        assertEquals("Please  select society Name", ShadowToast.getTextOfLatestToast());
    }
}
