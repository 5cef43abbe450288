/*
 * Robolectric tests that drive the scan screen against a LeatherBinServer over real HTTP on
 * loopback. setUp starts the server, stores its URL and logs in user ana of company 1, all before
 * the activity is built. Scans are typed as text ending in a newline, and since replies reach the
 * UI later through the main looper, each scan waits in await() before asserting.
 */
package antara.systemhaus.com.android_leathermaterialsbatchbinlocation;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import antara.systemhaus.com.android_leathermaterialsbatchbinlocation.domain.VolumeRequestDTO;
import antara.systemhaus.com.android_leathermaterialsbatchbinlocation.repository.LeatherBinRepository;
import antara.systemhaus.com.base.request.retrofit.BaseUrlProvider;
import antara.systemhaus.com.base.request.retrofit.ServiceFactory;
import antara.systemhaus.com.base.util.UsuarioSession;
import server.LeatherBinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeatherMaterialBatchBinLocationActivityTest {

    private LeatherBinServer server;
    private LeatherMaterialBatchBinLocationActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back with getPort(); a new server per test
        // reloads the data file, so a transfer made in one test is gone in the next.
        server = new LeatherBinServer(0, "stubs/leather-bins.json");
        // commit() writes synchronously, and the trailing slash is what Retrofit needs in a base
        // URL.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(BaseUrlProvider.KEY_BASE_URL, "http://localhost:" + server.getPort() + "/").commit();
        UsuarioSession.getInstance().logIn("ana", 1);
        activity = Robolectric.buildActivity(LeatherMaterialBatchBinLocationActivity.class).setup().visible().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    private void await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms make the five-second cap; at the cap the loop simply ends, so a
        // timeout surfaces as a failing assertion.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling runs what is queued on the main looper, such as response handlers posted
            // there.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void scanVolume(String barcode) throws InterruptedException {
        view(R.id.tfVolume).setText(barcode + "\n");
        // Waits for either a loaded volume number or a toast, so both a found and an unknown
        // barcode end the wait.
        await(() -> !text(R.id.tfNrVolume).isEmpty() || ShadowToast.getTextOfLatestToast() != null);
    }

    private void scanBin(String bin) throws InterruptedException {
        view(R.id.tfBinLocation).setText(bin + "\n");
        // This ends at the first toast shown in the test, so it relies on the volume scan before
        // it not having shown one.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void scanLoadsVolume() throws Exception {
        scanVolume("vol0001");

        assertEquals("VOL0001", text(R.id.tfVolume));
        assertEquals("1001", text(R.id.tfNrVolume));
        assertEquals("Wet blue, grade A", text(R.id.tfTxObservacaoVolume));
        assertTrue(view(R.id.tfBinLocation).isEnabled());
        assertTrue(view(R.id.tfBinLocation).hasFocus());
    }

    @Test
    public void binScanMovesVolumeAndClearsForm() throws Exception {
        scanVolume("VOL0001");
        // Editing the observation after loading checks that the transfer sends the edited text,
        // not the stored one.
        view(R.id.tfTxObservacaoVolume).setText("Moved by scan");
        scanBin("a01");

        assertEquals("15 - > A01", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.tfNrVolume));
        assertFalse(view(R.id.tfBinLocation).isEnabled());
        VolumeRequestDTO request = new VolumeRequestDTO();
        request.setTxVolumeBarcode("VOL0001");
        request.setCdEmpresa(1);
        // A blocking Retrofit call asks the same server for VOL0001 again, showing that the new
        // bin and observation were stored.
        VolumeRequestDTO moved = ServiceFactory.get(BaseUrlProvider.get(activity)).create(LeatherBinRepository.class)
                .volumeInput(request).execute().body().getResult();
        assertEquals("A01", moved.getCdPosicaoDeposito());
        assertEquals("Moved by scan", moved.getTxObservacao());
    }

    @Test
    public void unknownBarcodeShowsMessageAndClearsForm() throws Exception {
        view(R.id.tfTxObservacaoVolume).setText("left over");
        // The server throws NoSuchElementException for this barcode, answer() turns it into a 404
        // with that text, LazyCall passes the text to onError, and the assert expects the same
        // text in the toast.
        scanVolume("VOL0002X");

        assertEquals("Unknown volume barcode: VOL0002X", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.tfVolume));
        assertEquals("", text(R.id.tfTxObservacaoVolume));
        assertFalse(view(R.id.tfBinLocation).isEnabled());
    }

    @Test
    public void loneNewlineIsWipedAndNothingSent() throws Exception {
        // With nothing to load and no toast, the await condition never holds, so this test waits
        // the full five seconds when it passes.
        scanVolume("");

        assertEquals("", text(R.id.tfVolume));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownBinShowsMessageAndKeepsVolume() throws Exception {
        // Z99 is absent from the server's bin list, so transferInput answers 404 with the expected
        // text.
        scanVolume("VOL0002");
        scanBin("Z99");

        assertEquals("Unknown bin location: Z99", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.tfBinLocation));
        assertEquals("1002", text(R.id.tfNrVolume));
        assertTrue(view(R.id.tfBinLocation).isEnabled());
    }

    @Test
    public void clearButtonEmptiesForm() throws Exception {
        scanVolume("VOL0001");
        activity.findViewById(R.id.btClear).performClick();

        assertEquals("", text(R.id.tfVolume) + text(R.id.tfNrVolume) + text(R.id.tfTxObservacaoVolume));
        assertFalse(view(R.id.tfBinLocation).isEnabled());
    }

    /**
     * Both log-off paths must start MainActivity with FLAG_ACTIVITY_CLEAR_TOP and leave both
     * session fields null.
     */
    private void assertLoggedOffToMain() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(UsuarioSession.getInstance().getUserName());
        assertNull(UsuarioSession.getInstance().getCdEmpresaLogada());
    }

    @Test
    public void logoffButtonReturnsToMain() {
        activity.findViewById(R.id.btLogoff).performClick();
        assertLoggedOffToMain();
    }

    @Test
    public void backLogsOff() {
        activity.onBackPressed();
        assertLoggedOffToMain();
    }
}
