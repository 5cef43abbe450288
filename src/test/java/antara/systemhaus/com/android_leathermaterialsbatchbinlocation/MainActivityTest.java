/*
 * Robolectric tests of the login screen: login() sets up a MainActivity, fills both fields and
 * clicks the login button, then each test checks the next started intent, the UsuarioSession
 * singleton and the latest toast.
 */
package antara.systemhaus.com.android_leathermaterialsbatchbinlocation;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import antara.systemhaus.com.base.util.UsuarioSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity login(String usuario, String cdEmpresa) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.tfUsuario)).setText(usuario);
        ((EditText) activity.findViewById(R.id.tfCdEmpresa)).setText(cdEmpresa);
        // performClick runs the listener synchronously, so the session and intent are ready when
        // it returns.
        activity.findViewById(R.id.btLogin).performClick();
        return activity;
    }

    @Test
    public void loginOpensScanScreenWithTheUser() {
        Intent next = shadowOf(login("ana", "1")).getNextStartedActivity();

        assertEquals(LeatherMaterialBatchBinLocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Integer.valueOf(1), UsuarioSession.getInstance().getCdEmpresaLogada());
        // The scan screen is built from the captured intent to show that it stamps the session's
        // user name.
        LeatherMaterialBatchBinLocationActivity scan = Robolectric.buildActivity(LeatherMaterialBatchBinLocationActivity.class, next).setup().get();
        assertEquals("ana", ((TextView) scan.findViewById(R.id.tfUsuarioStamp)).getText().toString());
    }

    @Test
    public void emptyFieldShowsMessageAndStays() {
        // The singleton keeps its values across tests, so it is emptied first; otherwise a login
        // left by another test would fail the null check below.
        UsuarioSession.getInstance().logOut();
        MainActivity activity = login("ana", "");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(UsuarioSession.getInstance().getUserName());
        assertEquals(activity.getString(R.string.msg_login_required), ShadowToast.getTextOfLatestToast());
    }
}
