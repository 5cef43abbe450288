/*
 * Login screen: initialize keeps the two input fields, and actionLogin checks them, stores the
 * user in the UsuarioSession singleton and opens LeatherMaterialBatchBinLocationActivity.
 */
package antara.systemhaus.com.android_leathermaterialsbatchbinlocation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import antara.systemhaus.com.base.component.ActionBarActivity;
import antara.systemhaus.com.base.util.UsuarioSession;

/**
 * The start: the user name and company code open the scan screen; log off comes back here.
 */
public class MainActivity extends ActionBarActivity {

    private EditText editTextUsuario;
    private EditText editTextCdEmpresa;

    @Override
    protected void initialize() {
        editTextUsuario = (EditText) findView(R.id.tfUsuario);
        editTextCdEmpresa = (EditText) findView(R.id.tfCdEmpresa);
    }

    public void actionLogin(View view) {
        String usuario = editTextUsuario.getText().toString().trim();
        String cdEmpresa = editTextCdEmpresa.getText().toString().trim();
        // Both texts are trimmed first, so a field holding only spaces counts as empty and shows
        // the msg_login_required toast instead.
        if (usuario.isEmpty() || cdEmpresa.isEmpty()) {
            processNotification(getString(R.string.msg_login_required));
            return;
        }
        // The session is filled before startActivity so the scan screen can read the user;
        // Integer.valueOf needs plain digits here, e.g. "1" gives 1.
        UsuarioSession.getInstance().logIn(usuario, Integer.valueOf(cdEmpresa));
        startActivity(new Intent(this, LeatherMaterialBatchBinLocationActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }
}
