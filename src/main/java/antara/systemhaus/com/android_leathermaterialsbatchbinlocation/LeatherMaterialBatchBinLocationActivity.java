/*
 * Runs a two-scan screen. The operator scans a volume barcode, which is sent with the session's
 * company code to the volume service, and the returned number and observation are shown before the
 * bin-location field is enabled. Scanning a bin then posts the loaded volume's id, the location,
 * the user name and the observation to the transfer service. Each field reacts only to text ending
 * in a newline, and volumeDTO is the state that links the two steps.
 */
package antara.systemhaus.com.android_leathermaterialsbatchbinlocation;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import antara.systemhaus.com.android_leathermaterialsbatchbinlocation.domain.LeatherMaterialBinLocationDTO;
import antara.systemhaus.com.android_leathermaterialsbatchbinlocation.domain.VolumeRequestDTO;
import antara.systemhaus.com.android_leathermaterialsbatchbinlocation.repository.LeatherBinRepository;
import antara.systemhaus.com.base.component.ActionBarActivity;
import antara.systemhaus.com.base.request.retrofit.BaseUrlProvider;
import antara.systemhaus.com.base.request.retrofit.LazyCall;
import antara.systemhaus.com.base.request.retrofit.RequestResult;
import antara.systemhaus.com.base.request.retrofit.ServiceFactory;
import antara.systemhaus.com.base.util.UsuarioSession;

public class LeatherMaterialBatchBinLocationActivity extends ActionBarActivity{


    private EditText editTextBinLocation;
    private EditText editTextVolume;
    private TextView textViewNumeroVolume;
    private EditText editObservacaoVolume;
    /**
     * The volume from the last successful lookup, or null when none is loaded; the bin field is
     * enabled only while it is set, and transfer reads its id.
     */
    private VolumeRequestDTO volumeDTO;



    /**
     * Listeners are attached before clearForm runs; its empty setText calls do reach the watchers,
     * but empty text has no trailing newline, so nothing is sent.
     */
    @Override
    protected void initialize() {
        TextView textViewUsuario = findViewById(R.id.tfUsuarioStamp);
        editTextBinLocation = findViewById(R.id.tfBinLocation);
        editTextVolume = findViewById(R.id.tfVolume);
        editObservacaoVolume = (EditText) findView(R.id.tfTxObservacaoVolume);
        textViewNumeroVolume = findViewById(R.id.tfNrVolume);
        textViewUsuario.setText(UsuarioSession.getInstance().getUserName());
        assignListeners();
        clearForm();
    }



    /**
     * AllCaps upper-cases all input, so a lowercase code arrives in capitals; setFilters replaces
     * any filters these fields already had.
     */
    private void assignListeners() {
        editTextBinLocation.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        editTextBinLocation.addTextChangedListener(getBinLocationTextWatcher());
        editTextVolume.addTextChangedListener(getVolumeTextWatcher());
        editTextVolume.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }


    /**
     * On error the notification is shown and volumeDTO is nulled, so the form resets; on success
     * the result becomes the loaded volume. Both paths finish in handleFromVolumeDTO.
     */
    private void sendVolume(){
        if(editTextVolume.getText().toString() != null){
            String code = editTextVolume.getText().toString();
            VolumeRequestDTO dto = new VolumeRequestDTO();
            dto.setTxVolumeBarcode(code);
            dto.setCdEmpresa(UsuarioSession.getInstance().getCdEmpresaLogada());
            getRequestManager().lazyCall(ServiceFactory.get(BaseUrlProvider.get(this)).create(LeatherBinRepository.class).volumeInput(dto))
                    .onError(new LazyCall.Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            processNotification(s);
                            volumeDTO = null;
                            handleFromVolumeDTO();
                        }
                    }).onResponse(new LazyCall.Consumer<RequestResult<VolumeRequestDTO>>() {
                @Override
                public void accept(RequestResult<VolumeRequestDTO> volumeRequestDTORequestResult) {
                    volumeDTO = volumeRequestDTORequestResult.getResult();
                    handleFromVolumeDTO();
                }
            }).execute();
        }
    }


    /**
     * View changes run on the UI thread: a loaded volume fills the number and observation and
     * moves to the bin field, while a null one clears the form. Focus is requested again 200 ms
     * later, but only if a volume is still loaded.
     */
    private void handleFromVolumeDTO() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (volumeDTO != null){
                    textViewNumeroVolume.setText(String.valueOf(volumeDTO.getNrVolume()));
                    editObservacaoVolume.setText(volumeDTO.getTxObservacao());
                    editTextBinLocation.setEnabled(true);
                    editTextBinLocation.requestFocus();
                }else{
                    clearForm();
                }
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (volumeDTO != null){
                    editTextBinLocation.requestFocus();
                }
            }
        }, 200);
    }


    /**
     * The id is null when no volume is loaded, and the observation is whatever the field holds
     * now, including edits by the user.
     */
    private void transfer() {
        String usuarioStamp = UsuarioSession.getInstance().getUserName();
        LeatherMaterialBinLocationDTO dto = new LeatherMaterialBinLocationDTO();
        dto.setIdVolume(this.volumeDTO != null ? this.volumeDTO.getIdVolume() : null);
        dto.setPosicaoDepositoIdentifier(editTextBinLocation.getText().toString());
        dto.setUsuarioStamp(usuarioStamp);
        dto.setTxObservacao(editObservacaoVolume.getText().toString());
        getRequestManager().lazyCall(ServiceFactory.get(BaseUrlProvider.get(this)).create(LeatherBinRepository.class).transferInput(dto))
                .onError(new LazyCall.Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // Only the bin field is cleared on error, so the same volume stays loaded
                        // for another location scan.
                        processNotification(s);
                        editTextBinLocation.setText("");
                        editTextBinLocation.requestFocus();
                    }
                }).onResponse(new LazyCall.Consumer<RequestResult<LeatherMaterialBinLocationDTO>>() {
            @Override
            public void accept(RequestResult<LeatherMaterialBinLocationDTO> leatherMaterialBinLocationDTORequestResult) {
                // Volume id 42 and position A01 show as "42 - > A01"; the form is then reset for
                // the next volume.
                Toast.makeText(LeatherMaterialBatchBinLocationActivity.this, leatherMaterialBinLocationDTORequestResult.getResult().getIdVolume() + " - > " + leatherMaterialBinLocationDTORequestResult.getResult().getPosicaoDepositoIdentifier(), Toast.LENGTH_LONG).show();
                clearForm();
            }
        }).execute();
    }

    /**
     * Back logs off instead of returning to the previous activity.
     */
    @Override
    public void onBackPressed() {
        logoff();
    }

    public void actionLogoff(View view) {
        logoff();
    }

    /**
     * The session ends before MainActivity starts; CLEAR_TOP drops any activities above an
     * existing MainActivity in the task.
     */
    private void logoff() {
        Intent it = new Intent(this, MainActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        UsuarioSession.getInstance().logOut();
        startActivity(it);

    }

    public void actionClear(View view) {
        clearForm();
    }

    /**
     * Start state: all fields empty, bin field locked, volume field enabled and focused, and no
     * volume loaded.
     */
    private void clearForm() {
        editTextBinLocation.setText(null);
        editTextBinLocation.setEnabled(false);
        textViewNumeroVolume.setText(null);
        editObservacaoVolume.setText(null);
        editTextVolume.setText(null);
        editTextVolume.setEnabled(true);
        editTextVolume.requestFocus();
        volumeDTO = null;
    }


    private TextWatcher getBinLocationTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input counts as complete once it ends in a newline; the newline is stripped and
                // transfer starts. Rewriting the field re-enters this watcher, but the new text
                // has no newline, so it stops there.
                if (s.length() != 0 && s.charAt(s.length() - 1) == '\n') {
                    String result = s.subSequence(0, s.length() - 1).toString();
                    editTextBinLocation.setText(result);
                    transfer();
                }
            };
        };
    }

    private TextWatcher getVolumeTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone newline is erased from the field; the length check below also stops an
                // empty code from being sent.
                if (s.length() == 1 && '\n' == s.charAt(s.length() - 1)) {
                    editTextVolume.setText("");
                }

                // For VOL123 plus a newline, the field becomes VOL123 and sendVolume runs once;
                // the rewrite re-enters the watcher without a newline and does nothing.
                if (s.length() != 0 && s.charAt(s.length() - 1) == '\n') {
                    String result = s.subSequence(0, s.length() - 1).toString();
                    if (result.length() > 0){
                        editTextVolume.setText(result);
                        sendVolume();
                    }
                }
            };
        };
    }


    /**
     * Função que prove o layout do activity
     */
    @Override
    public int getLayout() {
        return R.layout.activity_leather_material_batch_bin_location;
    }
}
